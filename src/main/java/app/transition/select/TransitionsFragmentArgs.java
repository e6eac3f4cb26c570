/*
 * Reads the transitions screen's navigation arguments from a Bundle, in which scene_id is required
 * and must not be null. fromBundle is the only way to build an instance, because the constructor
 * is private. It puts the value into a map that getSceneId, equals, hashCode and toString all
 * read. Two instances are equal when their scene ids are equal or both absent.
 */
package app.transition.select;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.data.common.ObjectIdParcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class TransitionsFragmentArgs implements NavArgs {
    @SuppressWarnings("rawtypes")
    private final HashMap arguments = new HashMap();

    private TransitionsFragmentArgs() {
    }

    @SuppressWarnings("unused")
    public static TransitionsFragmentArgs fromBundle(Bundle bundle) {
        TransitionsFragmentArgs __result = new TransitionsFragmentArgs();
        // The bundle needs this class loader to unmarshal the ObjectIdParcelable value from its
        // parcel data.
        bundle.setClassLoader(TransitionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("scene_id")) {
            // This depends only on the ObjectIdParcelable type, so it gives the same result on
            // every call. It throws if that type implements neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key can be present with a null value, which is why the next check follows.
            ObjectIdParcelable sceneId = (ObjectIdParcelable) bundle.get("scene_id");
            if (sceneId == null) {
                throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("scene_id", sceneId);
        } else {
            // The argument has no default value, so a missing key is an error rather than falling
            // back to null.
            throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unused")
    public ObjectIdParcelable getSceneId() {
        return (ObjectIdParcelable) arguments.get("scene_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TransitionsFragmentArgs that = (TransitionsFragmentArgs) object;
        // Key presence is compared first, so a stored null value and a missing key count as
        // different.
        if (arguments.containsKey("scene_id") != that.arguments.containsKey("scene_id")) {
            return false;
        }
        if (getSceneId() != null ? !getSceneId().equals(that.getSceneId()) : that.getSceneId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with 1 as the seed, the result is 31 plus the id's hash, and a null id gives
        // 31.
        result = 31 * result + (getSceneId() != null ? getSceneId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransitionsFragmentArgs{"
                + "sceneId=" + getSceneId()
                + "}";
    }

}
