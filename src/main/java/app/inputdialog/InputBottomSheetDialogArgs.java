/*
 * Rebuilds the typed arguments of the input bottom sheet dialog from a navigation Bundle. The
 * constructor is private, so fromBundle is the only way to get an instance. It either stores both
 * "request_id" and "data" in the values map or throws, so the getters can read those keys without
 * a presence check. equals, hashCode and toString all read through the same getters, so two
 * instances with the same request id and equal models are interchangeable.
 */
package app.inputdialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel;

import java.io.Serializable;
import java.util.HashMap;

public class InputBottomSheetDialogArgs implements NavArgs {

    /**
     * Holds arguments under their Bundle key names; values are boxed, so request_id is stored here
     * as an Integer.
     */
    private final HashMap values = new HashMap();

    private InputBottomSheetDialogArgs() {
    }

    @NonNull
    public static InputBottomSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
        InputBottomSheetDialogArgs __result = new InputBottomSheetDialogArgs();
        // Set before any read so the Parcelable model is unmarshalled with the app's class loader
        // rather than the framework's.
        bundle.setClassLoader(InputBottomSheetDialogArgs.class.getClassLoader());
        if (bundle.containsKey("request_id")) {
            int requestId;
            requestId = bundle.getInt("request_id");
            __result.values.put("request_id", requestId);
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("data")) {
            InputBottomSheetDialogModel data;
            // The check depends only on the model class, not on the bundle contents; a value of
            // another type stored under "data" fails at the cast with ClassCastException.
            if (Parcelable.class.isAssignableFrom(InputBottomSheetDialogModel.class) || Serializable.class.isAssignableFrom(InputBottomSheetDialogModel.class)) {
                data = (InputBottomSheetDialogModel) bundle.get("data");
            } else {
                throw new UnsupportedOperationException(InputBottomSheetDialogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("data", data);
        } else {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InputBottomSheetDialogModel getData() {
        return (InputBottomSheetDialogModel) values.get("data");
    }

    @SuppressWarnings("unchecked")
    public int getRequestId() {
        // Unboxes the stored Integer; fromBundle always stores request_id before returning, so the
        // value is never null here.
        return (int) values.get("request_id");
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InputBottomSheetDialogArgs that = (InputBottomSheetDialogArgs) object;
        if (values.containsKey("request_id") != that.values.containsKey("request_id")) {
            return false;
        }
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (values.containsKey("data") != that.values.containsKey("data")) {
            return false;
        }
        if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields with the 31 multiplier: request id 5 and a data hash of 0 give 31 * (31
        // + 5) + 0 = 1116.
        int result = 1;
        result = 31 * result + getRequestId();
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InputBottomSheetDialogFragmentArgs{"
                + "requestId=" + getRequestId()
                + ", data=" + getData()
                + "}";
    }
}
