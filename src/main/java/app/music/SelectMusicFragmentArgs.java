/*
 * Turns the Bundle handed to the select-music screen into a holder for two required arguments, an
 * int request_id and a non-null SelectMusicData. fromBundle, the only way to build one, checks
 * request_id first, so a bundle missing both keys is reported for request_id. equals, hashCode and
 * toString all cover both values.
 */
package app.music;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.android.features.main.projects.music.SelectMusicData;

import java.io.Serializable;
import java.util.HashMap;

public class SelectMusicFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SelectMusicFragmentArgs() {
  }

  public static SelectMusicFragmentArgs fromBundle(Bundle bundle) {
    SelectMusicFragmentArgs __result = new SelectMusicFragmentArgs();
    bundle.setClassLoader(SelectMusicFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("request_id")) {
      // The containsKey check above is what makes this argument required; getInt alone would
      // return 0 for a missing key.
      int requestId = bundle.getInt("request_id");
      __result.arguments.put("request_id", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("data")) {
      if (Parcelable.class.isAssignableFrom(SelectMusicData.class) || Serializable.class.isAssignableFrom(SelectMusicData.class)) {
        // A null stored under the key still passes containsKey, so it is rejected separately here.
        SelectMusicData data = (SelectMusicData) bundle.get("data");
        if (data == null) {
          throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("data", data);
      } else {
        throw new UnsupportedOperationException(SelectMusicData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public SelectMusicData getData() {
    return (SelectMusicData) arguments.get("data");
  }

  public int getRequestId() {
    // Unboxes the stored Integer; fromBundle always stores request_id, so every built instance has
    // it.
    return (int) arguments.get("request_id");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectMusicFragmentArgs that = (SelectMusicFragmentArgs) object;
    if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
      return false;
    }
    if (getRequestId() != that.getRequestId()) {
      return false;
    }
    if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
      return false;
    }
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Same 31-multiplier scheme over both values: for request_id 7 and data hashing to 0, (31 * 1
    // + 7) * 31 + 0 = 1178.
    result = 31 * result + getRequestId();
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectMusicFragmentArgs{"
        + "requestId=" + getRequestId()
        + ", data=" + getData()
        + "}";
  }
}
