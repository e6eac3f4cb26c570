/*
 * Reads the required scene_id navigation argument out of a Bundle and holds it in a map.
 * fromBundle is the only way to build an instance, so any object that exists has passed its
 * checks: the key is present and the value is non-null. getSceneId reads the stored value back,
 * and equals, hashCode and toString are all derived from it.
 */
package app.fenvotra;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.common.ObjectIdParcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class FenvoTraFragmentArgs implements NavArgs {
    private final HashMap arguments;

    @SuppressWarnings("unchecked")
    private FenvoTraFragmentArgs() {
        arguments = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static FenvoTraFragmentArgs fromBundle(Bundle bundle) {
        FenvoTraFragmentArgs __result = new FenvoTraFragmentArgs();
        // Sets this class's loader on the bundle before reading, so the stored ObjectIdParcelable
        // can be unmarshalled.
        bundle.setClassLoader(FenvoTraFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("scene_id")) {
            if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                ObjectIdParcelable sceneId = (ObjectIdParcelable) bundle.get("scene_id");
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // just like a missing key.
                if (sceneId == null) {
                    throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("scene_id", sceneId);
            } else {
                throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ObjectIdParcelable getSceneId() {
        return (ObjectIdParcelable) arguments.get("scene_id");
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
        FenvoTraFragmentArgs that = (FenvoTraFragmentArgs) object;
        if (arguments.containsKey("scene_id") != that.arguments.containsKey("scene_id")) {
            return false;
        }
        // Null-safe comparison: two null scene ids count as equal, otherwise
        // ObjectIdParcelable.equals decides.
        if (getSceneId() != null ? !getSceneId().equals(that.getSceneId()) : that.getSceneId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a scene id hashing to 5 gives 31 * 1 + 5 = 36, and a null id gives 31.
        result = 31 * result + (getSceneId() != null ? getSceneId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FenvoTraFragmentArgs{" +
                "sceneId=" + getSceneId() +
                "}";
    }
}
