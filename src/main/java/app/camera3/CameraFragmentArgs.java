/*
 * Reads one required argument, a CameraData under the key "data", out of a Bundle and keeps it in
 * a private map. fromBundle is the only way to build an instance. It either returns one whose data
 * is non-null or throws. It throws IllegalArgumentException when the key is absent or maps to
 * null, and UnsupportedOperationException when CameraData implements neither Parcelable nor
 * Serializable. equals, hashCode and toString all read through getData, so two instances match
 * exactly when their data objects are equal.
 */
package app.camera3;

import android.os.Bundle;
import android.os.Parcelable;

import blog.selmetec.android.features.main.projects.camera.CameraData;

import java.io.Serializable;
import java.util.HashMap;

public class CameraFragmentArgs implements androidx.navigation.NavArgs {
    private final HashMap arguments = new HashMap();

    private CameraFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CameraFragmentArgs fromBundle(Bundle bundle) {
        CameraFragmentArgs __result = new CameraFragmentArgs();
        // Set before bundle.get so that a CameraData stored in the bundle is unparcelled with the
        // app's class loader rather than the framework default.
        bundle.setClassLoader(CameraFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("data")) {
            // The test is on the class, not on the value, so for a given build this branch is
            // fixed and the Unsupported exception can never appear once CameraData implements
            // either interface.
            if (Parcelable.class.isAssignableFrom(CameraData.class) || Serializable.class.isAssignableFrom(CameraData.class)) {
                CameraData data = (CameraData) bundle.get("data");
                if (data == null) {
                    throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
                } else {
                    __result.arguments.put("data", data);
                    return __result;
                }
            } else {
                throw new UnsupportedOperationException(CameraData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue");
        }
    }

    @SuppressWarnings("unchecked")
    public CameraData getData() {
        return (CameraData) arguments.get("data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CameraFragmentArgs that = (CameraFragmentArgs) object;
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        return getData() != null ? getData().equals(that.getData()) : that.getData() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: data with hash 5 gives 31 * 1 + 5 = 36, and null data gives 31.
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CameraFragmentArgs{"
                + "data=" + getData()
                + "}";
    }
}
