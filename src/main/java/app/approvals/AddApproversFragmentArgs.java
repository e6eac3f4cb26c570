/*
 * Parses and holds the single required navigation argument of the add-approvers screen, a Video
 * read from a Bundle under the key "video". fromBundle is the only way to build an instance, since
 * the constructor is private, and it either stores a non-null video or throws. getVideo reads the
 * value back, and equals, hashCode and toString all go through getVideo.
 */
package app.approvals;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;
import blog.selmetec.data.cdm.video.Video;

import java.io.Serializable;
import java.util.HashMap;

public class AddApproversFragmentArgs implements NavArgs
{
    /**
     * Keyed by argument name; only "video" is ever stored, and getVideo casts its value back.
     */
    private final HashMap arguments;
    
    private AddApproversFragmentArgs() {
        this.arguments = new HashMap();
    }
    
    public static AddApproversFragmentArgs fromBundle(final Bundle bundle) {
        final AddApproversFragmentArgs addApproversFragmentArgs = new AddApproversFragmentArgs();
        // Sets the class loader so that a Parcelable Video inside the bundle can be unparcelled
        // with this app's classes.
        bundle.setClassLoader(AddApproversFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("video")) {
            throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
        }
        // A run-time type check on Video that fails only if the class is neither Parcelable nor
        // Serializable.
        if (!Parcelable.class.isAssignableFrom(Video.class) && !Serializable.class.isAssignableFrom(Video.class)) {
            throw new UnsupportedOperationException(Video.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        final Video video = (Video)bundle.get("video");
        if (video == null) {
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        }
        addApproversFragmentArgs.arguments.put("video", video);
        return addApproversFragmentArgs;
    }
    
    public Video getVideo() {
        return (Video)this.arguments.get("video");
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
        final AddApproversFragmentArgs addApproversFragmentArgs = (AddApproversFragmentArgs)o;
        if (this.arguments.containsKey("video") != addApproversFragmentArgs.arguments.containsKey("video")) {
            return false;
        }
        // Video equality decides the result, and a null getVideo matches only another null.
        if ((this.getVideo() != null) ? this.getVideo().equals(addApproversFragmentArgs.getVideo()) : (addApproversFragmentArgs.getVideo() == null)) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.getVideo() != null) {
            hashCode = this.getVideo().hashCode();
        }
        else {
            hashCode = 0;
        }
        // Example: a video hash of 5 gives 36, and a missing video gives 31.
        return 31 + hashCode;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AddApproversFragmentArgs{");
        sb.append("video=");
        sb.append(this.getVideo());
        sb.append("}");
        return sb.toString();
    }
}
