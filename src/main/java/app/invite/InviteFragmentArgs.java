/*
 * Holds the invite screen's navigation argument, a required non-null InviteData stored under the
 * "data" key. Because the constructor is private, fromBundle is the only way to build an instance.
 * It throws when the key is missing, when the value is null, or when InviteData is neither
 * Parcelable nor Serializable. equals, hashCode and toString all read the value through getData.
 */
package app.invite;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteData;

import java.io.Serializable;
import java.util.HashMap;

public class InviteFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private InviteFragmentArgs() {
  }

  public static InviteFragmentArgs fromBundle(Bundle bundle) {
    InviteFragmentArgs __result = new InviteFragmentArgs();
    // Setting the class loader before bundle.get lets a Parcelable InviteData be unmarshalled from
    // this app's classes.
    bundle.setClassLoader(InviteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("data")) {
      // This checks the InviteData class itself, not the bundle contents, so it either always
      // passes or always throws.
      if (!Parcelable.class.isAssignableFrom(InviteData.class) && !Serializable.class.isAssignableFrom(InviteData.class))
        throw new UnsupportedOperationException(InviteData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      InviteData data = (InviteData) bundle.get("data");
      if (data == null) {
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      }
//noinspection ConstantConditions
      __result.arguments.put("data", data);
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public InviteData getData() {
    return (InviteData) arguments.get("data");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    InviteFragmentArgs that = (InviteFragmentArgs) object;
    // fromBundle either stores "data" or throws, so every instance holds the key; a mismatch here
    // only matters in principle.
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
    // Starting from 1, a null data gives 31*1+0 = 31; otherwise the result is 31 plus data's hash.
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InviteFragmentArgs{"
        + "data=" + getData()
        + "}";
  }
}
