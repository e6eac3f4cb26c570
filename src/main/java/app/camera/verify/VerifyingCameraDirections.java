/*
 * Builds the navigation action that leads from the verifying camera screen to the camera screen,
 * carrying the camera data as its only argument. The static factory passes the data to the
 * action's private constructor, which stores it in a map. When navigation runs, the library reads
 * the action id and calls getArguments to turn that map into a Bundle. Equality and hashing
 * combine the data with the action id, so two actions with equal data and the same id count as the
 * same.
 */
package app.camera.verify;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import blog.selmetec.android.features.main.projects.camera.CameraData;

import java.io.Serializable;
import java.util.HashMap;

import app.injection.ViewIds;

/**
 * Navigation directions from the verifying camera screen.
 */
public abstract class VerifyingCameraDirections {

    /**
     * Navigate to the camera screen.
     *
     * @param data to open.
     * @return the navigation action.
     */
    @NonNull
    public static ActionToCameraFragment actionToCamera(@NonNull CameraData data) {
        return new ActionToCameraFragment(data);
    }

    /**
     * Represents the action to the camera screen and holds its arguments.
     */
    @SuppressWarnings("PMD.MethodCount")
    public static class ActionToCameraFragment implements NavDirections {

        /**
         * Raw map from argument name to value; the constructor fills the "data" key, and it is the
         * only key ever stored.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Only reachable through actionToCamera, so every instance holds non-null data in its map.
         */
        private ActionToCameraFragment(@NonNull CameraData data) {
            // The @NonNull annotation does not stop a null at run time, so this explicit check
            // keeps getData from ever returning null.
            if (data == null) {
                throw new IllegalArgumentException(
                    "Argument \"data\" is marked as non-null but was passed a null value.");
            }
            arguments.put("data", data);
        }

        @Override
        public int getActionId() {
            // The same id is returned for every instance, so the action id never makes two
            // instances differ in equals or hashCode.
            return ViewIds.actionVerifyingCamera2SupportDialogFragmentToCameraFragment;
        }

        /**
         * Get the data.
         *
         * @return the camera data.
         */
        @NonNull
        public CameraData getData() {
            // Unchecked cast back from the raw map; it cannot fail because the constructor only
            // stores a CameraData under this key.
            return (CameraData) arguments.get("data");
        }

        @Override
        @SuppressWarnings("CyclomaticComplexity")
        public boolean equals(Object object) {  //NOPMD: CyclomaticComplexity
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToCameraFragment that = (ActionToCameraFragment) object;
            // A key present in one map and missing from the other makes the actions unequal.
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            // Null-tolerant comparison of the stored data, delegating to CameraData.equals when
            // this side is non-null.
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        /**
         * It returns the bundle of action arguments.
         *
         * @return the fragment arguments for the action.
         */
        @SuppressWarnings("CyclomaticComplexity")
        @NonNull
        @Override
        public Bundle getArguments() { //NOPMD: CyclomaticComplexity
            Bundle bundle = new Bundle();
            if (arguments.containsKey("data")) {
                CameraData data = (CameraData) arguments.get("data");
                // The branch is chosen from the declared CameraData class, not the runtime object,
                // so every call takes the same branch. Parcelable is checked first and wins if
                // CameraData implements both interfaces.
                if (Parcelable.class.isAssignableFrom(CameraData.class) || data == null) {
                    bundle.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(CameraData.class)) {
                    bundle.putSerializable("data", Serializable.class.cast(data));
                } else {
                    // Reached only when CameraData implements neither interface, and then on every
                    // call that has data.
                    throw new UnsupportedOperationException(
                        CameraData.class.getName() + " must implement Parcelable or " + "Serializable "
                            + "or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Standard 31-multiplier combination: with a data hash of 7 and an action id of 5,
            // result becomes 31*1+7 = 38, then 31*38+5 = 1183.
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label names the verifying dialog fragment action, which matches the id returned
            // by getActionId.
            return "ActionVerifyingCamera2SupportDialogFragmentToCameraFragment(actionId="
                + getActionId() + "){"
                + "data=" + getData()
                + "}";
        }
    }
}
