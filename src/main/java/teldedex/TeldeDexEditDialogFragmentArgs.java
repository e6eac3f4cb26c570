/*
 * Reads the edit dialog's navigation arguments, an int request id and a TeldeDexEditDialogData,
 * out of a Bundle. fromBundle is the only way to create an instance; it checks both keys and
 * stores them in a map. The getters, equals, hashCode and toString all read that map afterwards.
 */
package teldedex;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class TeldeDexEditDialogFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private TeldeDexEditDialogFragmentArgs() {
    }

    @SuppressWarnings("unused")
    @NonNull
    public static TeldeDexEditDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TeldeDexEditDialogFragmentArgs __outArgs = new TeldeDexEditDialogFragmentArgs();
        // Sets the Bundle's class loader so the data object can be rebuilt with app classes.
        bundle.setClassLoader(TeldeDexEditDialogFragmentArgs.class.getClassLoader());
        // request_id is checked first, so a Bundle missing both keys reports request_id as
        // missing.
        if (bundle.containsKey("request_id")) {
            // getInt is read only after containsKey succeeds, so a missing key never turns
            // silently into 0.
            int requestId = bundle.getInt("request_id");
            __outArgs.arguments.put("request_id", requestId);
            if (bundle.containsKey("data")) {
                // A type check on the declared class; if the data type is neither Parcelable nor
                // Serializable, every call throws.
                if (Parcelable.class.isAssignableFrom(TeldeDexEditDialogData.class) || Serializable.class.isAssignableFrom(TeldeDexEditDialogData.class)) {
                    TeldeDexEditDialogData data = (TeldeDexEditDialogData) bundle.get("data");
                    // A present key holding null is rejected as if the argument were null.
                    if (data == null) {
                        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                    }
                    __outArgs.arguments.put("data", data);
                } else {
                    throw new UnsupportedOperationException(TeldeDexEditDialogData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
        }
        return __outArgs;
    }

    @NonNull
    public TeldeDexEditDialogData getData() {
        return (TeldeDexEditDialogData) this.arguments.get("data");
    }

    /**
     * Unboxing never fails on instances from fromBundle, which always stores request_id.
     */
    public int getRequestId() {
        return ((Integer) this.arguments.get("request_id")).intValue();
    }

    public boolean equals(Object __other) {
        if (this == __other) {
            return true;
        }
        if (__other == null || getClass() != __other.getClass()) {
            return false;
        }
        TeldeDexEditDialogFragmentArgs that = (TeldeDexEditDialogFragmentArgs) __other;
        // Compares key presence before values, so a missing key on one side cannot be mistaken for
        // a default value.
        if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
            return false;
        }
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        if ((getData() != null ? !getData().equals(that.getData()) : that.getData() != null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, requestId 1 and null data give 31*(1+31) + 0 = 992.
        return ((31 * (getRequestId() + 31)) + (getData() != null ? getData().hashCode() : 0));
    }

    public String toString() {
        return "TeldeDexEditDialogFragmentArgs{requestId=" + getRequestId() + ", data=" + getData() + "}";
    }
}
