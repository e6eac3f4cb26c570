/*
 * Holds the single argument a LUT fragment is opened with, a non-null ObjectIdParcelable scene id,
 * read once from a Bundle in fromBundle. The constructor is private, so fromBundle is the only way
 * to get an instance. It throws when scene_id is absent or null, so getSceneId can assume a value.
 * equals, hashCode and toString use only that id.
 */
package app.lut;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class LutFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  private LutFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LutFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LutFragmentArgs __result = new LutFragmentArgs();
    // Sets the class loader so that bundle.get can rebuild ObjectIdParcelable, which is an app
    // class.
    bundle.setClassLoader(LutFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scene_id")) {
      // Depends only on the class, so it gives the same result on every call; a type that is
      // neither Parcelable nor Serializable could not have been stored in a Bundle.
      if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
        throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The cast throws ClassCastException if some other type was stored under scene_id.
      ObjectIdParcelable sceneId = (ObjectIdParcelable) bundle.get("scene_id");
      if (sceneId == null) {
        throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("scene_id", sceneId);
    } else {
      // There is no default value, so a bundle without scene_id makes the fragment arguments
      // unusable.
      throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ObjectIdParcelable getSceneId() {
    return (ObjectIdParcelable) this.arguments.get("scene_id");
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    LutFragmentArgs that = (LutFragmentArgs) object;
    if (this.arguments.containsKey("scene_id") != that.arguments.containsKey("scene_id")) {
      return false;
    }
    // Compares by value with equals, so two separately unparcelled copies of the same id count as
    // equal.
    if (getSceneId() != null ? !getSceneId().equals(that.getSceneId()) : that.getSceneId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a scene id hash of 7 the result is 31 * 1 + 7 = 38.
    result = 31 * result + (getSceneId() != null ? getSceneId().hashCode() : 0);
    return result;
  }

  @NonNull
  @SuppressLint("CheckResult")
  @Override
  public String toString() {
    return "LutFragmentArgs{"
        + "sceneId=" + getSceneId()
        + "}";
  }
}
