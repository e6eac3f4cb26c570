/*
 * Holds the two arguments a disclaimer dialog is opened with, an int request id and a non-null
 * DisclaimerData, and reads them once from a Bundle in fromBundle. The constructor is private, so
 * fromBundle is the only way to get an instance. It throws as soon as either key is absent or the
 * data is null, which lets the getters assume both entries exist. equals, hashCode and toString
 * then work on those two values.
 */
package app.disclaimer2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DisclaimerDialogFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private DisclaimerDialogFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DisclaimerDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DisclaimerDialogFragmentArgs __result = new DisclaimerDialogFragmentArgs();
    // Sets the class loader so that bundle.get can rebuild the app's own DisclaimerData class from
    // the bundle.
    bundle.setClassLoader(DisclaimerDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("request_id")) {
      // getInt is only reached once containsKey has confirmed the key, so a missing id raises the
      // exception below rather than silently reading 0.
      int requestId = bundle.getInt("request_id");
      __result.arguments.put("request_id", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("data")) {
      // Depends only on the class, so it gives the same result on every call: DisclaimerData must
      // be Parcelable or Serializable to have been stored in a Bundle.
      if (!Parcelable.class.isAssignableFrom(DisclaimerData.class) && !Serializable.class.isAssignableFrom(DisclaimerData.class)) {
        throw new UnsupportedOperationException(DisclaimerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if some other type was stored under data.
      DisclaimerData data = (DisclaimerData) bundle.get("data");
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("data", data);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getRequestId() {
    // Unboxes the stored Integer; fromBundle guarantees the key, so the value is present.
    return (int)this.arguments.get("request_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DisclaimerData getData() {
    return (DisclaimerData) this.arguments.get("data");
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DisclaimerDialogFragmentArgs that = (DisclaimerDialogFragmentArgs) object;
    // For instances built by fromBundle these key checks always match, so equality comes down to
    // the request id and data.equals.
    if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
      return false;
    }
    if (getRequestId() != that.getRequestId()) {
      return false;
    }
    if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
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
    // Folds the fields in order: requestId 2 with a data hash of 5 gives 31 * (31 * 1 + 2) + 5 =
    // 1028.
    result = 31 * result + getRequestId();
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @NonNull
  @SuppressLint("CheckResult")
  @Override
  public String toString() {
    return "DisclaimerDialogFragmentArgs{"
        + "requestId=" + getRequestId()
        + ", data=" + getData()
        + "}";
  }
}
