/*
 * Parses the required "scene_id" navigation argument from a Bundle into an immutable holder of an
 * ObjectIdParcelable. fromBundle is the only factory and rejects a missing or null value, so
 * getSceneId is non-null for every instance. Equality and hashing depend on that one value.
 */
package editor.scene;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

public class OverlayFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private OverlayFragmentArgs() {
    }

    public static OverlayFragmentArgs fromBundle(Bundle bundle) {
        OverlayFragmentArgs __result = new OverlayFragmentArgs();
        // Lets the Bundle resolve app classes when it unparcels the stored ObjectIdParcelable.
        bundle.setClassLoader(OverlayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("scene_id")) {
            ObjectIdParcelable sceneId;
            // Tests the declared class, not the value. A stored value of another type fails at the
            // cast with ClassCastException.
            if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                sceneId = (ObjectIdParcelable) bundle.get("scene_id");
            } else {
                throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (sceneId == null) {
                throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
            } else {
                __result.arguments.put("scene_id", sceneId);
            }
        } else {
            // Thrown when the key is absent, because there is no default to fall back on.
            throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public ObjectIdParcelable getSceneId() {
        return (ObjectIdParcelable) arguments.get("scene_id");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        OverlayFragmentArgs that = (OverlayFragmentArgs) object;

        if (arguments.containsKey("scene_id") != that.arguments.containsKey("scene_id")) {
            return false;
        }
        // Null-aware comparison: two ids are equal when both are null or when equals holds between
        // them.
        if (getSceneId() != null ? !getSceneId().equals(that.getSceneId()) : that.getSceneId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 + id.hashCode(), or 31 when the id is null.
        result = 31 * result + (getSceneId() != null ? getSceneId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OverlayFragmentArgs{" +
                "sceneId=" + getSceneId() +
                "}";
    }
}
