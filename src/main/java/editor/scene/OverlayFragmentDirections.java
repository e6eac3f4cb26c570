/*
 * Builds the three navigation actions that leave the overlay screen: bottom sheet options, the
 * TeldeDex edit dialog, and an options dialog. Each pairs an int request id with a non-null
 * payload. The static factories call private constructors, which store both values in a per-action
 * map and reject a null payload. getArguments copies the map into a Bundle under "request_id" and
 * "data", choosing putParcelable or putSerializable by the payload's declared class. getActionId
 * supplies the resource id of the navigation action. equals and hashCode cover the request id, the
 * payload and the action id.
 */
package editor.scene;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.injection.AppResources;
import androidx.navigation.NavDirections;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogData;
import blog.selmetec.android.features.options.OptionData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class OverlayFragmentDirections {
    @NonNull
    public static ToBottomSheetOptionsAction toBottomSheetOptionsAction(int requestId, @NonNull BottomSheetOptionData data) {
        return new ToBottomSheetOptionsAction(requestId, data);
    }

    @NonNull
    public static ToTeldeDexEditDialogAction toTeldeDexEditDialogAction(int requestId, @NonNull TeldeDexEditDialogData data) {
        return new ToTeldeDexEditDialogAction(requestId, data);
    }

    /**
     * A null OptionData throws IllegalArgumentException from the constructor instead of yielding
     * an action.
     */
    @NonNull
    public static ToOptionsDialogAction toOptionsDialogAction(int requestId, @NonNull OptionData data) {
        return new ToOptionsDialogAction(requestId, data);
    }

    public static class ToBottomSheetOptionsAction implements NavDirections {
        /**
         * Holds "request_id" as a boxed Integer and "data" as the payload. The constructor always
         * fills both, so the getters never see an absent key.
         */
        private final HashMap arguments = new HashMap();

        /**
         * request_id is stored before data is checked. When data is null the constructor throws,
         * and the half-filled object is never returned.
         */
        private ToBottomSheetOptionsAction(int requestId, @NonNull BottomSheetOptionData data) {
            arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle is built from the map on each call.
            Bundle __result = new Bundle();
            if (arguments.containsKey("request_id")) {
                __result.putInt("request_id", (Integer) arguments.get("request_id"));
            }
            if (arguments.containsKey("data")) {
                BottomSheetOptionData data = (BottomSheetOptionData) arguments.get("data");
                // data is never null here because the constructor rejects it, so the branch
                // depends only on whether BottomSheetOptionData is declared Parcelable.
                if (Parcelable.class.isAssignableFrom(BottomSheetOptionData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(BottomSheetOptionData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    // Reached only when the payload type is neither Parcelable nor Serializable.
                    throw new UnsupportedOperationException(BottomSheetOptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * Resource id of the navigation action, the same constant for every instance of this
         * class.
         */
        @Override
        public int getActionId() {
            return AppResources.ViewIds.action_overlayFragment_to_bottomSheetOptionsDialogFragment;
        }

        /**
         * Unboxes the stored Integer. The constructor always stores it, so this does not throw
         * NullPointerException.
         */
        public int getRequestId() {
            return (Integer) arguments.get("request_id");
        }

        @SuppressWarnings("unchecked")
        public BottomSheetOptionData getData() {
            return (BottomSheetOptionData) arguments.get("data");
        }

        /**
         * Checks identity, then exact class, then key presence, request id, the payload with a
         * null-aware equals, and finally the action id. The first mismatch returns false.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ToBottomSheetOptionsAction that = (ToBottomSheetOptionsAction) object;

            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            // Both sides are the same class by this point, so this comparison matches whenever the
            // earlier ones did.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds request id, payload hash and action id with multiplier 31. For request id 5,
         * payload hash 7 and action id A it gives ((31 + 5) * 31 + 7) * 31 + A = 34813 + A,
         * wrapping on int overflow.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Puts the action id in parentheses and the arguments in braces, reading each value
         * through its getter.
         */
        @Override
        public String toString() {
            return "ActionOverlayFragmentToBottomSheetOptionsDialogFragment(actionId=" + getActionId() + "){" +
                    "requestId=" + getRequestId() +
                    ", data=" + getData() +
                    "}";
        }
    }

    /**
     * Action to the TeldeDex edit dialog carrying a TeldeDexEditDialogData payload. It has the
     * same shape as the bottom sheet action and differs only in payload type and action id.
     */
    public static class ToTeldeDexEditDialogAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Boxes requestId into the map before checking data. A null data throws
         * IllegalArgumentException, and no action is returned.
         */
        private ToTeldeDexEditDialogAction(int requestId, @NonNull TeldeDexEditDialogData data) {
            arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Copies the two map entries into a new Bundle under the same keys.
            Bundle __result = new Bundle();
            if (arguments.containsKey("request_id")) {
                __result.putInt("request_id", (Integer) arguments.get("request_id"));
            }
            if (arguments.containsKey("data")) {
                TeldeDexEditDialogData data = (TeldeDexEditDialogData) arguments.get("data");
                // data cannot be null after construction, so only the declared Parcelable status
                // of TeldeDexEditDialogData decides on putParcelable.
                if (Parcelable.class.isAssignableFrom(TeldeDexEditDialogData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(TeldeDexEditDialogData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(TeldeDexEditDialogData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed per class, so two instances of this class never differ on it.
            return AppResources.ViewIds.action_overlayFragment_to_teldeDexEditDialogFragment;
        }

        public int getRequestId() {
            return (Integer) arguments.get("request_id");
        }

        @SuppressWarnings("unchecked")
        public TeldeDexEditDialogData getData() {
            return (TeldeDexEditDialogData) arguments.get("data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ToTeldeDexEditDialogAction that = (ToTeldeDexEditDialogAction) object;

            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            // Compares unboxed ints, so equal request ids match even when their Integer objects
            // differ.
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same 31-based fold as the other actions. Every hashed field is also
            // compared in equals, so equal actions give equal hashes.
            int result = 1;
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOverlayFragmentToTeldeDexEditDialogFragment(actionId=" + getActionId() + "){" +
                    "requestId=" + getRequestId() +
                    ", data=" + getData() +
                    "}";
        }
    }

    /**
     * Action to the options dialog with an OptionData payload, using the same two argument keys as
     * the other actions.
     */
    public static class ToOptionsDialogAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only data is validated; any int, negative values included, is accepted as the request
         * id.
         */
        private ToOptionsDialogAction(int requestId, @NonNull OptionData data) {
            arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // request_id is written with putInt, so it lands in the Bundle as a primitive int.
            Bundle __result = new Bundle();
            if (arguments.containsKey("request_id")) {
                __result.putInt("request_id", (Integer) arguments.get("request_id"));
            }
            if (arguments.containsKey("data")) {
                OptionData data = (OptionData) arguments.get("data");
                // With data non-null after construction, OptionData's declared type alone decides
                // between putParcelable and putSerializable. The exception branch fires only for a
                // type that is neither.
                if (Parcelable.class.isAssignableFrom(OptionData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(OptionData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppResources.ViewIds.action_overlayFragment_to_optionsDialogFragment;
        }

        /**
         * Unboxing cannot fail here, since the constructor always stores request_id.
         */
        public int getRequestId() {
            return (Integer) arguments.get("request_id");
        }

        @SuppressWarnings("unchecked")
        public OptionData getData() {
            return (OptionData) arguments.get("data");
        }

        /**
         * Two options actions are equal when their request ids match and their OptionData payloads
         * are equal. The action id check always passes within this class.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ToOptionsDialogAction that = (ToOptionsDialogAction) object;

            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For request id 0 and payload hash h, result goes from 1 to 31, then to 961 + h, then
            // to (961 + h) * 31 + action id.
            int result = 1;
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionOverlayFragmentToOptionsDialogFragment(actionId=" + getActionId() + "){" +
                    "requestId=" + getRequestId() +
                    ", data=" + getData() +
                    "}";
        }
    }
}
