/*
 * Builds the arguments of the request-approval screen from a Bundle: one video and two string
 * arrays of approvers. The constructor is private, so fromBundle is the only way to get an
 * instance. It checks the keys in a fixed order (video, lvl1Approvers, lvl2Approvers) and throws
 * on the first one that is missing or null, so every instance it returns holds all three. The
 * getters cast values back out of one untyped map, and equals and hashCode compare the arrays by
 * content.
 */
package app.approval.state;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.data.cdm.video.Video;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class RequestApprovalFragmentArgs implements NavArgs {

    /**
     * Keyed by argument name; values are stored as Object, so each getter casts back to its own
     * type.
     */
    private final HashMap values = new HashMap();

    private RequestApprovalFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RequestApprovalFragmentArgs fromBundle(Bundle bundle) {
        RequestApprovalFragmentArgs __result = new RequestApprovalFragmentArgs();
        // Set before any read so the parcelled or serialized Video can be rebuilt with this
        // class's loader.
        bundle.setClassLoader(RequestApprovalFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("video")) {
            // The result depends only on the Video class, not on the bundle, so for a given build
            // either every call takes the first branch or every call throws below.
            if (Parcelable.class.isAssignableFrom(Video.class) || Serializable.class.isAssignableFrom(Video.class)) {
                Video video = (Video) bundle.get("video");
                if (video == null) {
                    throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
                }
                __result.values.put("video", video);
            } else {
                throw new UnsupportedOperationException(Video.class.getName() + " must implement Parcelable or Serializable or must" + " be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("lvl1Approvers")) {
            // Bundle.getStringArray gives null both for a stored null and for a value that is not
            // a String array, and both are rejected just below.
            String[] lvl1Approvers = bundle.getStringArray("lvl1Approvers");
            if (lvl1Approvers == null) {
                throw new IllegalArgumentException("Argument \"lvl1Approvers\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("lvl1Approvers", lvl1Approvers);
        } else {
            throw new IllegalArgumentException("Required argument \"lvl1Approvers\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("lvl2Approvers")) {
            String[] lvl2Approvers = bundle.getStringArray("lvl2Approvers");
            if (lvl2Approvers == null) {
                throw new IllegalArgumentException("Argument \"lvl2Approvers\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("lvl2Approvers", lvl2Approvers);
        } else {
            throw new IllegalArgumentException("Required argument \"lvl2Approvers\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String[] getLvl1Approvers() {
        // Returns the stored array itself, so changes the caller makes to it show in this object
        // and in equals and hashCode.
        return (String[]) values.get("lvl1Approvers");
    }

    @SuppressWarnings("unchecked")
    public String[] getLvl2Approvers() {
        return (String[]) values.get("lvl2Approvers");
    }

    @SuppressWarnings("unchecked")
    public Video getVideo() {
        return (Video) values.get("video");
    }

    /**
     * Each key must be present in both instances or in neither, and the values must match: the
     * video by Video.equals, the arrays element by element through Arrays.equals.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RequestApprovalFragmentArgs that = (RequestApprovalFragmentArgs) object;
        if (values.containsKey("video") != that.values.containsKey("video")) {
            return false;
        }
        if (getVideo() != null ? !getVideo().equals(that.getVideo()) : that.getVideo() != null) {
            return false;
        }
        if (values.containsKey("lvl1Approvers") != that.values.containsKey("lvl1Approvers")) {
            return false;
        }
        if (!Arrays.equals(getLvl1Approvers(), that.getLvl1Approvers())) {
            return false;
        }
        if (values.containsKey("lvl2Approvers") != that.values.containsKey("lvl2Approvers")) {
            return false;
        }
        if (!Arrays.equals(getLvl2Approvers(), that.getLvl2Approvers())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-multiplier combination; the arrays are hashed by content to agree with
        // equals, and a null video adds 0.
        result = 31 * result + (getVideo() != null ? getVideo().hashCode() : 0);
        result = 31 * result + Arrays.hashCode(getLvl1Approvers());
        result = 31 * result + Arrays.hashCode(getLvl2Approvers());
        return result;
    }

    @Override
    public String toString() {
        // Concatenating a String array prints its type and identity hash, so the approver lists
        // appear in that form rather than as their elements.
        return "RequestApprovalFragmentArgs{" +
            "video=" + getVideo() +
            ", lvl1Approvers=" + getLvl1Approvers() +
            ", lvl2Approvers=" + getLvl2Approvers() +
        "}";
    }

}
