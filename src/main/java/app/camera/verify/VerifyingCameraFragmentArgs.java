/*
 * Reads the verifying camera screen's navigation arguments from a Bundle into a typed holder.
 * fromBundle is the only way to get an instance, because the constructor is private. It requires
 * both an int request id and non-null CameraData, and throws IllegalArgumentException if either is
 * missing. The getters then cast the values back from an internal map, and equality and hashing
 * combine both values.
 */
package app.camera.verify;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import blog.selmetec.android.features.main.projects.camera.CameraData;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Represents the container used to inject the verifying camera fragment arguments.
 */
public class VerifyingCameraFragmentArgs implements NavArgs {  //NOPMD: MethodCount

    /**
     * Raw map from argument name to value; a successful fromBundle always fills both "request_id"
     * and "data".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private so that every instance passes through the validation in fromBundle.
     */
    private VerifyingCameraFragmentArgs() {
    }

    /**
     * Parse the verifying camera arguments bundle.
     *
     * @param bundle to parse.
     * @return the parsed arguments.
     */
    @NonNull
    public static VerifyingCameraFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VerifyingCameraFragmentArgs storyArgs = new VerifyingCameraFragmentArgs();
        // Sets the app's class loader so the bundle can unmarshal the CameraData class when "data"
        // is read.
        bundle.setClassLoader(VerifyingCameraFragmentArgs.class.getClassLoader());
        // request_id has no default, so a missing key aborts parsing before data is examined.
        if (bundle.containsKey("request_id")) {
            int requestId = bundle.getInt("request_id");
            storyArgs.arguments.put("request_id", requestId);
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and "
                + "does not have an android:defaultValue");
        }
        if (bundle.containsKey("data")) {
            // The check depends only on the CameraData class; it passes whenever CameraData is
            // Parcelable or Serializable, and otherwise every call with data throws.
            if (Parcelable.class.isAssignableFrom(CameraData.class) || Serializable.class
                .isAssignableFrom(
                    CameraData.class)) {
                CameraData data = (CameraData) bundle.get("data");
                // The key can be present with a null value; that is rejected so getData never
                // returns null.
                if (data == null) {
                    throw new IllegalArgumentException(
                        "Argument \"data\" is marked as non-null "
                            + "but was passed a null value.");
                }
                storyArgs.arguments.put("data", data);
            } else {
                throw new UnsupportedOperationException(
                    CameraData.class.getName() + " must implement Parcelable or " + "Serializable "
                        + "or must be an Enum.");
            }
        } else {
            // Missing data is an error, like a missing request_id; neither argument has a
            // fallback.
            throw new IllegalArgumentException("Required argument \"data\" is missing and "
                + "does not have an android:defaultValue");
        }
        return storyArgs;
    }

    /**
     * Get the data.
     *
     * @return the data.
     */
    @NonNull
    public CameraData getData() {
        return (CameraData) arguments.get("data");
    }

    /**
     * Get the request ID.
     *
     * @return the request ID.
     */
    public int getRequestId() {
        // Unboxes the stored Integer; safe from null because fromBundle always stores this key.
        return (int) arguments.get("request_id");
    }

    @SuppressWarnings("CyclomaticComplexity")
    @Override
    public boolean equals(Object object) {  //NOPMD: CyclomaticComplexity
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VerifyingCameraFragmentArgs that = (VerifyingCameraFragmentArgs) object;
        if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
            return false;
        }
        // Compares the primitive ids directly; the containsKey checks above always agree, since
        // both instances come from fromBundle.
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
            return false;
        }
        // Null-tolerant comparison of data, delegating to CameraData.equals when this side is
        // non-null.
        return getData() == null ? that.getData() == null : getData().equals(that.getData());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With request id 3 and a data hash of 10, result goes 31*1+3 = 34, then 31*34+10 = 1064.
        result = 31 * result + getRequestId();
        result = 31 * result + (getData() != null ? getData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VerifyingCamera2SupportFragmentArgs{"
            + "requestId=" + getRequestId()
            + ", data=" + getData()
            + "}";
    }
}
