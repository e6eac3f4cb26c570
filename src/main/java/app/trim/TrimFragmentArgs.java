/*
 * Holds the navigation arguments for the trim screen. fromBundle requires a non-null "scene_id"
 * and stores it in a map. getSceneId, equals, hashCode and toString all read that one entry.
 */
package app.trim;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class TrimFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TrimFragmentArgs() {
  }

  public static TrimFragmentArgs fromBundle(Bundle bundle) {
    TrimFragmentArgs __result = new TrimFragmentArgs();
    // The bundle's class loader is set to this class's loader so the stored object can be
    // unmarshalled when it is read.
    bundle.setClassLoader(TrimFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scene_id")) {
      // This type check runs each time the key is present and throws UnsupportedOperationException
      // if ObjectIdParcelable is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
        throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      ObjectIdParcelable __sceneId;
      // If the stored value is not an ObjectIdParcelable, the cast throws ClassCastException.
      __sceneId = (ObjectIdParcelable) bundle.get("scene_id");
      // The key is present but maps to null: rejected as a null required argument.
      if (__sceneId == null) {
        throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
      }

      __result.arguments.put("scene_id", __sceneId);
    } else {
      // A missing key is rejected, since the argument has no default.
      throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
    }

    return __result;
  }

  public ObjectIdParcelable getSceneId() {
    return (ObjectIdParcelable) arguments.get("scene_id");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    @SuppressWarnings("unchecked")
    TrimFragmentArgs that = (TrimFragmentArgs) object;

    // Key presence is compared before the values are.
    if (arguments.containsKey("scene_id") != that.arguments.containsKey("scene_id")) {
      return false;
    }

    // Values are compared with equals, and two null scene ids count as equal.
    return getSceneId() != null
            ? getSceneId().equals(that.getSceneId())
            : that.getSceneId() == null;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null scene id gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the id's
    // hashCode.
    result = 31 * result + (getSceneId() != null ? getSceneId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TrimFragmentArgs{"
        + "sceneId=" + getSceneId()
        + "}";
  }
}
