/*
 * Reads the bottom-sheet options dialog's navigation arguments from a Bundle into a private map,
 * and the getters and equals, hashCode and toString read them back from it. The constructor is
 * private, so fromBundle is the only way to build an instance, and it either stores both
 * "request_id" and "data" or throws.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;

import java.io.Serializable;
import java.util.HashMap;

public class BottomSheetOptionsArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private BottomSheetOptionsArgs() {
    }

    public static BottomSheetOptionsArgs fromBundle(Bundle bundle) {
        BottomSheetOptionsArgs bottomSheetOptionDialogFragmentArgs = new BottomSheetOptionsArgs();
        // Sets this class's loader on the bundle before get("data"), so the Parcelable or
        // Serializable value can be rebuilt with the app's classes.
        bundle.setClassLoader(BottomSheetOptionsArgs.class.getClassLoader());
        // Checks run in order: a missing "request_id" throws before "data" is looked at, and a
        // missing "data" throws before its type or value is checked.
        if (bundle.containsKey("request_id")) {
            bottomSheetOptionDialogFragmentArgs.arguments.put("request_id", Integer.valueOf(bundle.getInt("request_id")));
            if (bundle.containsKey("data")) {
                // Reflection check on the data class: if it is neither Parcelable nor
                // Serializable, this throws UnsupportedOperationException rather than casting.
                if (Parcelable.class.isAssignableFrom(BottomSheetOptionData.class) || Serializable.class.isAssignableFrom(BottomSheetOptionData.class)) {
                    BottomSheetOptionData data = (BottomSheetOptionData) bundle.get("data");
                    // A present but null "data" entry is rejected, so getData never returns null
                    // on an instance built by fromBundle.
                    if (data != null) {
                        bottomSheetOptionDialogFragmentArgs.arguments.put("data", data);
                    } else {
                        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new UnsupportedOperationException(BottomSheetOptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
        }
        return bottomSheetOptionDialogFragmentArgs;
    }

    public int getRequestId() {
        // Unboxes without a null check; this holds because fromBundle always stores "request_id"
        // or throws.
        return ((Integer) this.arguments.get("request_id")).intValue();
    }

    public BottomSheetOptionData getData() {
        return (BottomSheetOptionData) this.arguments.get("data");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BottomSheetOptionsArgs that = (BottomSheetOptionsArgs) obj;
        // Two instances differ if either key is present in only one of them or if the request ids
        // differ; data is compared after that.
        if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id") || getRequestId() != that.getRequestId() || this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        if (getData() == null ? that.getData() == null : getData().equals(that.getData())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Mixes the request id with the data's hash, and uses 0 when data is null; for example,
        // request id 2 with null data gives (2 + 31) * 31 = 1023.
        return ((getRequestId() + 31) * 31) + (getData() != null ? getData().hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "BottomSheetOptionsDialogFragmentArgs{requestId=" + getRequestId() + ", data=" + getData() + "}";
    }
}
