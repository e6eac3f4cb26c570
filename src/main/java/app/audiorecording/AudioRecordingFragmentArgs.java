/*
 * Holds the navigation arguments for one fragment in a map with a single "project_id" entry. The
 * private constructor makes fromBundle the only way to build an instance, and fromBundle accepts
 * only a Bundle with a non-null ObjectIdParcelable under that key. equals, hashCode and toString
 * all derive from that one entry.
 */
package app.audiorecording;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavArgs;

import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

public class AudioRecordingFragmentArgs implements NavArgs {
    @SuppressWarnings("unused")
    private final HashMap arguments;

    private AudioRecordingFragmentArgs() {
        this.arguments = new HashMap();
    }

    @SuppressWarnings("unused")
    @NonNull
    public static AudioRecordingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AudioRecordingFragmentArgs audioRecordingFragmentArgs = new AudioRecordingFragmentArgs();
        // Set so that the Bundle can find the ObjectIdParcelable class while unpacking the
        // parceled value.
        bundle.setClassLoader(AudioRecordingFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("project_id")) {
            // Depends only on the declared class, not on the bundle, so it gives the same result
            // on every call.
            if (!Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) && !Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            ObjectIdParcelable objectIdParcelable = (ObjectIdParcelable) bundle.get("project_id");
            if (objectIdParcelable == null) {
                throw new IllegalArgumentException("Argument \"project_id\" is marked as non-null but was passed a null value.");
            }
            audioRecordingFragmentArgs.arguments.put("project_id", objectIdParcelable);
            return audioRecordingFragmentArgs;
        }
        // Reached only when the key is absent; there is no fallback value.
        throw new IllegalArgumentException("Required argument \"project_id\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public ObjectIdParcelable getProjectId() {
        return (ObjectIdParcelable) this.arguments.get("project_id");
    }

    @SuppressWarnings("unused")
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AudioRecordingFragmentArgs audioRecordingFragmentArgs = (AudioRecordingFragmentArgs) obj;
        // An instance with the key and one without are unequal, even if both would return null
        // from getProjectId.
        if (this.arguments.containsKey("project_id") != audioRecordingFragmentArgs.arguments.containsKey("project_id")) {
            return false;
        }
        //noinspection EqualsReplaceableByObjectsCall
        if (getProjectId() == null ? audioRecordingFragmentArgs.getProjectId() == null : getProjectId().equals(audioRecordingFragmentArgs.getProjectId())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based scheme for one field: a null id hashes to 31, and an id whose
        // hash is 5 gives 36.
        return 31 + (getProjectId() != null ? getProjectId().hashCode() : 0);
    }

    @SuppressWarnings("unused")
    @Override
    public String toString() {
        return "AudioRecordingFragmentArgs{projectId=" + getProjectId() + "}";
    }
}
