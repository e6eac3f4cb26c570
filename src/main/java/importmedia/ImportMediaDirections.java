/*
 * Builds the navigation direction from the import-media screen to the options dialog. The static
 * factory validates the arguments and stores them in a map. A navigator then reads the action id
 * and converts the map to a Bundle through getArguments. The direction also has value equality, so
 * two directions with the same request id, data and action id compare equal.
 */
package importmedia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import blog.selmetec.android.features.options.OptionData;

import app.injection.ViewIds;
import app.nav.NavDirection;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public abstract class ImportMediaDirections {

    /**
     * Only entry point, because the constructor is private; it throws IllegalArgumentException
     * when data is null.
     */
    @NonNull
    public static ActionToOptionsDialog actionToOptions(int requestId, @NonNull OptionData data) {
        return new ActionToOptionsDialog(requestId, data);
    }

    public static class ActionToOptionsDialog implements NavDirection {
        /**
         * Raw map of argument name to boxed value; both keys are always present after construction
         * succeeds.
         */
        private final HashMap arguments = new HashMap();

        private ActionToOptionsDialog(int requestId, @NonNull OptionData data) {
            // request_id is stored before the null check on data, but the half-built object is
            // discarded when the check throws.
            this.arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("data", data);
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outArgs = new Bundle();
            if (this.arguments.containsKey("request_id")) {
                __outArgs.putInt("request_id", ((Integer) this.arguments.get("request_id")).intValue());
            }
            if (this.arguments.containsKey("data")) {
                OptionData data = (OptionData) this.arguments.get("data");
                // Chooses the Bundle encoding from OptionData's declared type: Parcelable if it
                // implements it, then Serializable. A null value also takes the Parcelable branch,
                // because casting null always succeeds.
                if (Parcelable.class.isAssignableFrom(OptionData.class) || data == null) {
                    __outArgs.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(OptionData.class)) {
                    __outArgs.putSerializable("data", Serializable.class.cast(data));
                } else {
                    // Reached only when OptionData implements neither interface, so every call on
                    // such a type fails.
                    throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outArgs;
        }

        @Override
        public int getActionId() {
            return ViewIds.action_importMediaFragment_to_optionsDialogFragment;
        }

        public int getRequestId() {
            // Unboxes the stored Integer; this is safe because the constructor always stores
            // request_id.
            return ((Integer) this.arguments.get("request_id")).intValue();
        }

        @NonNull
        public OptionData getData() {
            return (OptionData) this.arguments.get("data");
        }

        public boolean equals(Object __other) {
            if (this == __other) {
                return true;
            }
            if (__other == null || getClass() != __other.getClass()) {
                return false;
            }
            ActionToOptionsDialog that = (ActionToOptionsDialog) __other;
            // Compares key presence before values, so a missing key on one side cannot be mistaken
            // for a default value.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Mixes in the fields with factor 31. For example, requestId 2 and null data give
            // (2+31)*31 = 1023, and the method then returns 31*1023 + actionId.
            int result = ((getRequestId() + 31) * 31) + (getData() != null ? getData().hashCode() : 0);
            return (31 * result) + getActionId();
        }

        public String toString() {
            return "ActionImportMediaFragmentToOptionsDialogFragment(actionId=" + getActionId() + "){requestId=" + getRequestId() + ", data=" + getData() + "}";
        }
    }
}
