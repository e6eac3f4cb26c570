/*
 * Parses and holds the one required navigation argument of the face-detected screen, an
 * ObjectIdParcelable stored in a Bundle under "scene_id" and exposed as getSceneId. Instances come
 * only from fromBundle because the constructor is private. fromBundle either stores a non-null
 * value or throws IllegalArgumentException. equals, hashCode and toString all read the value
 * through getSceneId.
 */
package app.facedetect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

public class FaceDetectedFragmentArgs implements NavArgs
{
    /**
     * Holds only the "scene_id" entry; getSceneId casts it back.
     */
    private final HashMap arguments;
    
    private FaceDetectedFragmentArgs() {
        this.arguments = new HashMap();
    }
    
    public static FaceDetectedFragmentArgs fromBundle(final Bundle bundle) {
        final FaceDetectedFragmentArgs faceDetectedFragmentArgs = new FaceDetectedFragmentArgs();
        // The class loader must be set before bundle.get so that the parcelled ObjectIdParcelable
        // can be rebuilt from this app's classes.
        bundle.setClassLoader(FaceDetectedFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("scene_id")) {
            throw new IllegalArgumentException("Required argument \"scene_id\" is missing and does not have an android:defaultValue");
        }
        // Checked at run time: throws UnsupportedOperationException only when ObjectIdParcelable
        // implements neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
            throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        final ObjectIdParcelable objectIdParcelable = (ObjectIdParcelable)bundle.get("scene_id");
        if (objectIdParcelable == null) {
            throw new IllegalArgumentException("Argument \"scene_id\" is marked as non-null but was passed a null value.");
        }
        faceDetectedFragmentArgs.arguments.put("scene_id", objectIdParcelable);
        return faceDetectedFragmentArgs;
    }
    
    public ObjectIdParcelable getSceneId() {
        return (ObjectIdParcelable)this.arguments.get("scene_id");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final FaceDetectedFragmentArgs faceDetectedFragmentArgs = (FaceDetectedFragmentArgs)o;
        // Both sides come from fromBundle, so both hold the key; the check still guards the
        // comparison that follows.
        if (this.arguments.containsKey("scene_id") != faceDetectedFragmentArgs.arguments.containsKey("scene_id")) {
            return false;
        }
        if ((this.getSceneId() != null) ? this.getSceneId().equals(faceDetectedFragmentArgs.getSceneId()) : (faceDetectedFragmentArgs.getSceneId() == null)) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.getSceneId() != null) {
            hashCode = this.getSceneId().hashCode();
        }
        else {
            hashCode = 0;
        }
        // Example: a scene id hashing to 7 gives 38, and an absent one gives 31, so equal ids give
        // equal hashes.
        return 31 + hashCode;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FaceDetectedFragmentArgs{");
        sb.append("sceneId=");
        sb.append(this.getSceneId());
        sb.append("}");
        return sb.toString();
    }
}
