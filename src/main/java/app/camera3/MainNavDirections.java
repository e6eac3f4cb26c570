/*
 * Builds three navigation actions as NavDirections objects. Each keeps its arguments in a private
 * map and turns them into a fresh Bundle on request. Every constructor is private, so the static
 * factories are the only entry points. Each constructor rejects null data with
 * IllegalArgumentException, so a built action always carries data. ActionToFinishedRecording and
 * ActionToVirtualBackground also carry an int request id, while ActionToImportMedia carries data
 * alone. equals and hashCode cover the same fields plus the action id, which keeps the two
 * consistent.
 */
package app.camera3;

import android.os.Bundle;
import android.os.Parcelable;

import app.injection.ViewIds;
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData;
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingData;
import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundData;

import java.io.Serializable;
import java.util.HashMap;

public abstract class MainNavDirections {

    /**
     * Pairs the request id with the recording data. A null data throws IllegalArgumentException
     * here, before any navigation can happen.
     */
    public static ActionToFinishedRecording toFinishedRecordingDialog(int
                                                                              requestId, FinishedRecordingData data) {
        return new ActionToFinishedRecording(requestId, data);
    }

    public static ActionToVirtualBackground toVirtualBackground(int requestId, VirtualBackgroundData data) {
        return new ActionToVirtualBackground(requestId, data);
    }

    /**
     * The only factory without a request id, so its action's Bundle holds just the "data" key.
     */
    public static ActionToImportMedia toImportMedia(ImportMediaData data) {
        return new ActionToImportMedia(data);
    }

    public static class ActionToFinishedRecording implements androidx.navigation.NavDirections {
        /**
         * Keys are the argument names later written into the Bundle. Values are a boxed Integer
         * for "request_id" and the data object.
         */
        private final HashMap arguments = new HashMap();

        private ActionToFinishedRecording(int requestId, FinishedRecordingData data) {
            // Stored first and boxed to Integer. If the data check below throws, the half-filled
            // map is discarded along with the object.
            arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @Override
        public int getActionId() {
            // Returns the ViewIds constant for this action, which both equals and hashCode fold
            // in.
            return ViewIds.ACTION_TO_FINISHED_RECORDING;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // A new Bundle on every call, so a caller that changes it leaves this action
            // untouched.
            Bundle __result = new Bundle();
            if (arguments.containsKey("request_id")) {
                int requestId = (Integer) arguments.get("request_id");
                __result.putInt("request_id", requestId);
            }
            if (arguments.containsKey("data")) {
                FinishedRecordingData data = (FinishedRecordingData) arguments.get("data");
                // The type test picks the branch once per class, and Parcelable wins if the type
                // implements both interfaces. The data == null clause would send a null through
                // putParcelable, though the constructor keeps null out.
                if (Parcelable.class.isAssignableFrom(FinishedRecordingData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(FinishedRecordingData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    // Reached only if FinishedRecordingData implements neither interface, so the
                    // error surfaces when the Bundle is built, not when the action is created.
                    throw new UnsupportedOperationException(FinishedRecordingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public FinishedRecordingData getData() {
            return (FinishedRecordingData) arguments.get("data");
        }

        public int getRequestId() {
            // Unboxing cannot hit null because the constructor always stores the id.
            return (Integer) arguments.get("request_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToFinishedRecording that = (ActionToFinishedRecording) object;
            // The private constructor always stores both keys, so this presence check alone never
            // decides the result between two built actions.
            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            // Compared as unboxed ints, so two ids of 7 match even when held as different Integer
            // objects.
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            // Null-tolerant comparison; data equality is delegated to
            // FinishedRecordingData.equals.
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: request id 7, data hash h and action id A give ((31 + 7) * 31 + h) * 31 + A
            // = 36518 + 31h + A.
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The label is fixed text, not taken from the class name, so renaming the class leaves
            // the output unchanged.
            return "ActionCameraFragmentToFinishedRecordingDialogFragment(actionId="
                    + getActionId()
                    + "){"
                    + "requestId="
                    + getRequestId()
                    + ", data="
                    + getData()
                    + "}";
        }
    }

    /**
     * Same layout and rules as ActionToFinishedRecording, with VirtualBackgroundData as the data
     * and the virtual background action id.
     */
    public static class ActionToVirtualBackground implements androidx.navigation.NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToVirtualBackground(int requestId, VirtualBackgroundData data) {
            arguments.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @Override
        public int getActionId() {
            return ViewIds.ACTION_TO_VIRTUAL_BACKGROUND;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("request_id")) {
                int requestId = (Integer) arguments.get("request_id");
                __result.putInt("request_id", requestId);
            }
            if (arguments.containsKey("data")) {
                VirtualBackgroundData data = (VirtualBackgroundData) arguments.get("data");
                // Parcelable is tried before Serializable, so a type implementing both is always
                // written with putParcelable.
                if (Parcelable.class.isAssignableFrom(VirtualBackgroundData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(VirtualBackgroundData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(VirtualBackgroundData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public VirtualBackgroundData getData() {
            return (VirtualBackgroundData) arguments.get("data");
        }

        public int getRequestId() {
            return (Integer) arguments.get("request_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToVirtualBackground that = (ActionToVirtualBackground) object;
            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            // Unboxed int comparison, as in the finished recording action.
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same 31-based fold as the finished recording action: request id, then data hash,
            // then action id.
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCameraFragmentToVirtualBackgroundFragment(actionId="
                    + getActionId()
                    + "){"
                    + "requestId="
                    + getRequestId()
                    + ", data="
                    + getData()
                    + "}";
        }
    }

    /**
     * Carries only ImportMediaData, so this action has no request id and no getRequestId.
     */
    public static class ActionToImportMedia implements androidx.navigation.NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionToImportMedia(ImportMediaData data) {
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("data", data);
            }
        }

        @Override
        public int getActionId() {
            return ViewIds.ACTION_TO_IMPORT_MEDIA;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("data")) {
                ImportMediaData data = (ImportMediaData) arguments.get("data");
                // The same per-class choice as the other two actions: Parcelable first, then
                // Serializable, else an exception.
                if (Parcelable.class.isAssignableFrom(ImportMediaData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(ImportMediaData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(ImportMediaData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        public ImportMediaData getData() {
            return (ImportMediaData) arguments.get("data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToImportMedia that = (ActionToImportMedia) object;
            if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: data hash h and action id A give (31 + h) * 31 + A = 961 + 31h + A.
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCameraFragmentToImportMediaFragment(actionId="
                    + getActionId()
                    + "){"
                    + "data="
                    + getData()
                    + "}";
        }
    }
}
