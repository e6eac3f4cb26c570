/*
 * Turns the Bundle handed to the background-colour screen into a holder for its one required
 * argument, "data". fromBundle is the only way to build an instance, since the constructor is
 * private. It either stores a non-null BackgroundColorData or throws, so getData on any built
 * instance returns non-null. equals, hashCode and toString all work from that one value.
 */
package app.addscene;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData;

import java.io.Serializable;
import java.util.HashMap;

public class BackgroundColorFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BackgroundColorFragmentArgs() {
  }

  public static BackgroundColorFragmentArgs fromBundle(Bundle bundle) {
    BackgroundColorFragmentArgs __result = new BackgroundColorFragmentArgs();
    // Set before the get below so the bundle can resolve the BackgroundColorData class while
    // unmarshalling.
    bundle.setClassLoader(BackgroundColorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("data")) {
      // Checks the class, not the value, so the else branch throws only when BackgroundColorData
      // implements neither interface.
      if (Parcelable.class.isAssignableFrom(BackgroundColorData.class) || Serializable.class.isAssignableFrom(BackgroundColorData.class)) {
        BackgroundColorData data = (BackgroundColorData) bundle.get("data");
        if (data == null) {
          throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("data", data);
      } else {
        throw new UnsupportedOperationException(BackgroundColorData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public BackgroundColorData getData() {
    return (BackgroundColorData) arguments.get("data");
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
    BackgroundColorFragmentArgs that = (BackgroundColorFragmentArgs) object;
    // Presence is compared before values, so two holders differ if only one has the key; hashCode
    // uses the same value, so equal holders hash alike.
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
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BackgroundColorFragmentArgs{"
        + "data=" + getData()
        + "}";
  }
}
