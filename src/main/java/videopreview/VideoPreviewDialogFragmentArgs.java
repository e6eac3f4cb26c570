/*
 * Holds the navigation arguments for the video preview dialog. fromBundle checks that the required
 * video_id entry is present and non-null and copies it into a private map, and getVideoId reads it
 * back. Instances are only built through fromBundle, and equality, hashing and the string form all
 * depend on that single value.
 */
package videopreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class VideoPreviewDialogFragmentArgs implements NavArgs {
	private final HashMap arguments = new HashMap();

	private VideoPreviewDialogFragmentArgs() {
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static VideoPreviewDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
		VideoPreviewDialogFragmentArgs __args = new VideoPreviewDialogFragmentArgs();
		// Sets this class's loader on the bundle before the UUID is read back from it.
		bundle.setClassLoader(VideoPreviewDialogFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("video_id")) {
			UUID videoId;
			if (!Parcelable.class.isAssignableFrom(UUID.class) && !Serializable.class.isAssignableFrom(UUID.class)) {
				throw new UnsupportedOperationException(UUID.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
			// A missing key and an explicit null both end in IllegalArgumentException, so every
			// instance returned holds a non-null id.
			videoId = (UUID) bundle.get("video_id");
			if (videoId == null) {
				throw new IllegalArgumentException("Argument \"video_id\" is marked as non-null but was passed a null value.");
			}
			__args.arguments.put("video_id", videoId);
		} else {
			throw new IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue");
		}
		return __args;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public UUID getVideoId() {
		// Returns null only if the map lacks the key, which fromBundle does not allow.
		return (UUID) arguments.get("video_id");
	}

	@SuppressWarnings("unchecked")
	public boolean equals(@Nullable Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		VideoPreviewDialogFragmentArgs that = (VideoPreviewDialogFragmentArgs) object;
		// Two instances are equal when both hold the key or both lack it, and their UUIDs are
		// equal or both null.
		if (arguments.containsKey("video_id") != that.arguments.containsKey("video_id")) {
			return false;
		}
		if (getVideoId() != null ? !getVideoId().equals(that.getVideoId()) : that.getVideoId() != null) {
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	public int hashCode() {
		int result = 1;
		// The result is 31 plus the id's hash, or 31 when there is no id, so equal ids give equal
		// hashes as equals requires.
		result = 31 * result + (getVideoId() != null ? getVideoId().hashCode() : 0);
		return result;
	}

	@SuppressWarnings("unchecked")
	public String toString() {
		return "VideoPreviewDialogFragmentArgs{"
		        + "videoId=" + getVideoId()
		        + "}";
	}
}
