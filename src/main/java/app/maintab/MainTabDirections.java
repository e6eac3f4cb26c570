/*
 * Creates the navigation actions that leave the main tab. The static factories return either
 * argument-free ActionOnlyNavDirections for the home and feed tabs or one of six nested
 * NavDirection classes that carry arguments. Each nested class checks its arguments in a private
 * constructor, keeps them in a raw HashMap keyed by the destination's argument names, and converts
 * them into a new Bundle whenever getArguments is called. equals, hashCode and toString read that
 * same map plus the fixed action id, so two actions built from equal arguments compare equal and
 * hash alike.
 */
package app.maintab;

import android.os.Bundle;
import android.os.Parcelable;

import app.injection.ActionIds;

import androidx.navigation.ActionOnlyNavDirections;
import app.nav.NavDirection;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel;
import blog.selmetec.android.features.options.OptionData;
import blog.selmetec.data.cdm.video.Video;
import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public abstract class MainTabDirections {
    /**
     * Fails with IllegalArgumentException when data is null; requestId has no range check and is
     * passed through unchanged under the request_id key.
     */
    public static ToBottomSheetOptionsAction actionToBottomSheetOptions(int requestId, BottomSheetOptionData data) {
        return new ToBottomSheetOptionsAction(requestId, data);
    }

    /**
     * The Video must be non-null, otherwise the constructor throws IllegalArgumentException.
     */
    public static ToBottomSheetShareAction actionToBottomSheetShare(Video video) {
        return new ToBottomSheetShareAction(video);
    }

    public static ToInputBottomSheetAction actionToInputBottomSheet(int requestId, InputBottomSheetDialogModel data) {
        return new ToInputBottomSheetAction(requestId, data);
    }

    /**
     * Carries only the action id, so the home tab destination receives an empty argument Bundle.
     */
    public static androidx.navigation.NavDirections actionToHomeTab() {
        return new ActionOnlyNavDirections(ActionIds.actionToHomeTab);
    }

    /**
     * Same contract as the bottom sheet factory: null data throws, and requestId is kept as given.
     */
    public static ToOptionsDialogAction actionToOptionsDialog(int requestId, OptionData data) {
        return new ToOptionsDialogAction(requestId, data);
    }

    /**
     * Both projectId and title are required; there is no parameter for preview, which the Bundle
     * then reports as false.
     */
    public static ToProjectAction actionToProject(ObjectIdParcelable projectId, String title) {
        return new ToProjectAction(projectId, title);
    }

    /**
     * Like actionToHomeTab, produces an action with no arguments.
     */
    public static androidx.navigation.NavDirections actionToFeedTab() {
        return new ActionOnlyNavDirections(ActionIds.actionToFeedTab);
    }

    /**
     * A null File throws; a non-null one travels as a Serializable, because java.io.File is
     * Serializable and not Parcelable.
     */
    public static ToVideoFullScreenAction actionToVideoFullScreen(File video) {
        return new ToVideoFullScreenAction(video);
    }

    /**
     * Action to the bottom sheet options dialog with a request_id int and a non-null
     * BottomSheetOptionData under data.
     */
    public static class ToBottomSheetOptionsAction implements NavDirection {
        /**
         * Raw map from argument name to value; only the constructor writes to it, so keys present
         * after construction stay present for the instance's lifetime.
         */
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToBottomSheetOptions;
        }

        /**
         * request_id is put before data is checked, but a null data throws before the instance is
         * returned, so no caller ever holds an action that is missing data.
         */
        private ToBottomSheetOptionsAction(int requestId, BottomSheetOptionData data) {
            this.arguments = new HashMap();
            this.arguments.put("request_id", Integer.valueOf(requestId));
            if (data != null) {
                this.arguments.put("data", data);
                return;
            }
            throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }

        /**
         * The constructor always stores request_id, so the map lookup is never null and the
         * unboxing always has a value.
         */
        public int getRequestId() {
            return ((Integer) this.arguments.get("request_id")).intValue();
        }

        /**
         * Returns the same object that was handed to the constructor.
         */
        public BottomSheetOptionData getData() {
            return (BottomSheetOptionData) this.arguments.get("data");
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so callers may modify the result without
            // affecting this action's map.
            Bundle result = new Bundle();
            if (this.arguments.containsKey("request_id")) {
                result.putInt("request_id", ((Integer) this.arguments.get("request_id")).intValue());
            }
            if (this.arguments.containsKey("data")) {
                BottomSheetOptionData data = (BottomSheetOptionData) this.arguments.get("data");
                // Picks the storage call from the declared class BottomSheetOptionData rather than
                // the runtime object: Parcelable goes through putParcelable, else Serializable
                // through putSerializable, else an UnsupportedOperationException naming the class.
                if (Parcelable.class.isAssignableFrom(BottomSheetOptionData.class) || data == null) {
                    result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(BottomSheetOptionData.class)) {
                    result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(BottomSheetOptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // getClass() rather than instanceof makes a subclass instance unequal to a base
            // instance, even with identical arguments.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToBottomSheetOptionsAction that = (ToBottomSheetOptionsAction) object;
            if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id") || getRequestId() != that.getRequestId() || this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() == null ? that.getData() != null : !getData().equals(that.getData())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Folds request id, data hash and action id with multiplier 31; for example, requestId
            // 1 and a data hash of 5 give (32 * 31 + 5) * 31 = 30907, plus the action id, and
            // large values wrap in int arithmetic.
            return (31 * (((getRequestId() + 31) * 31) + (getData() != null ? getData().hashCode() : 0))) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToBottomSheetOptionsDialogFragment(actionId=" + getActionId() + "){requestId=" + getRequestId() + ", data=" + getData() + "}";
        }
    }

    /**
     * Action to the share bottom sheet whose only argument is a non-null Video under the video
     * key.
     */
    public static class ToBottomSheetShareAction implements NavDirection {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToBottomSheetShare;
        }

        /**
         * Throws before storing anything when video is null.
         */
        private ToBottomSheetShareAction(Video video) {
            this.arguments = new HashMap();
            if (video != null) {
                this.arguments.put("video", video);
                return;
            }
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        }

        /**
         * Returns the Video stored by the constructor, which is never null for a constructed
         * action.
         */
        public Video getVideo() {
            return (Video) this.arguments.get("video");
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("video")) {
                Video video = (Video) this.arguments.get("video");
                // Same class-based dispatch as above, keyed on Video: Parcelable first, then
                // Serializable, otherwise UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Video.class) || video == null) {
                    result.putParcelable("video", Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(Video.class)) {
                    result.putSerializable("video", Serializable.class.cast(video));
                } else {
                    throw new UnsupportedOperationException(Video.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToBottomSheetShareAction that = (ToBottomSheetShareAction) object;
            // Two actions are equal when both hold the video key with equal Video values and share
            // the action id.
            if (this.arguments.containsKey("video") != that.arguments.containsKey("video")) {
                return false;
            }
            if (getVideo() == null ? that.getVideo() != null : !getVideo().equals(that.getVideo())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // With one field the formula reduces to 31 * (videoHash + 31) + actionId; a video hash
            // of 7 gives 31 * 38 = 1178, plus the action id.
            return (31 * ((getVideo() != null ? getVideo().hashCode() : 0) + 31)) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToBottomSheetShareDialogFragment(actionId=" + getActionId() + "){video=" + getVideo() + "}";
        }
    }

    /**
     * Action to the input bottom sheet, shaped like ToBottomSheetOptionsAction but carrying an
     * InputBottomSheetDialogModel under data.
     */
    public static class ToInputBottomSheetAction implements NavDirection {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToInputBottomSheet;
        }

        /**
         * As in the options action, request_id goes in first and a null model aborts construction
         * with IllegalArgumentException.
         */
        private ToInputBottomSheetAction(int requestId, InputBottomSheetDialogModel data) {
            this.arguments = new HashMap();
            this.arguments.put("request_id", Integer.valueOf(requestId));
            if (data != null) {
                this.arguments.put("data", data);
                return;
            }
            throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }

        public int getRequestId() {
            return ((Integer) this.arguments.get("request_id")).intValue();
        }

        public InputBottomSheetDialogModel getData() {
            return (InputBottomSheetDialogModel) this.arguments.get("data");
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("request_id")) {
                result.putInt("request_id", ((Integer) this.arguments.get("request_id")).intValue());
            }
            if (this.arguments.containsKey("data")) {
                InputBottomSheetDialogModel data = (InputBottomSheetDialogModel) this.arguments.get("data");
                // The declared type InputBottomSheetDialogModel decides between putParcelable,
                // putSerializable or an UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(InputBottomSheetDialogModel.class) || data == null) {
                    result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(InputBottomSheetDialogModel.class)) {
                    result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(InputBottomSheetDialogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToInputBottomSheetAction that = (ToInputBottomSheetAction) object;
            // Equality mirrors the options action: request id, data presence, data equality, then
            // action id.
            if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id") || getRequestId() != that.getRequestId() || this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() == null ? that.getData() != null : !getData().equals(that.getData())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Same formula as the options action; requestId 0 with a data hash of 3 yields (31 *
            // 31 + 3) * 31 = 29884, plus the action id.
            return (31 * (((getRequestId() + 31) * 31) + (getData() != null ? getData().hashCode() : 0))) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToInputBottomSheetDialogFragment(actionId=" + getActionId() + "){requestId=" + getRequestId() + ", data=" + getData() + "}";
        }
    }

    /**
     * Action to the options dialog with a request_id int and a non-null OptionData under data.
     */
    public static class ToOptionsDialogAction implements NavDirection {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToOptionsDialog;
        }

        /**
         * Null OptionData throws IllegalArgumentException; the request id needs no check because a
         * primitive int cannot be null.
         */
        private ToOptionsDialogAction(int requestId, OptionData data) {
            this.arguments = new HashMap();
            this.arguments.put("request_id", Integer.valueOf(requestId));
            if (data != null) {
                this.arguments.put("data", data);
                return;
            }
            throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
        }

        public int getRequestId() {
            return ((Integer) this.arguments.get("request_id")).intValue();
        }

        public OptionData getData() {
            return (OptionData) this.arguments.get("data");
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("request_id")) {
                result.putInt("request_id", ((Integer) this.arguments.get("request_id")).intValue());
            }
            if (this.arguments.containsKey("data")) {
                OptionData data = (OptionData) this.arguments.get("data");
                // The declared type OptionData picks the Bundle call, as in the other actions that
                // carry a request id.
                if (Parcelable.class.isAssignableFrom(OptionData.class) || data == null) {
                    result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(OptionData.class)) {
                    result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToOptionsDialogAction that = (ToOptionsDialogAction) object;
            // Returns early on a request_id mismatch, before OptionData.equals is reached; that
            // call runs only when the ids and key presence agree.
            if (this.arguments.containsKey("request_id") != that.arguments.containsKey("request_id") || getRequestId() != that.getRequestId() || this.arguments.containsKey("data") != that.arguments.containsKey("data")) {
                return false;
            }
            if (getData() == null ? that.getData() != null : !getData().equals(that.getData())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            return (31 * (((getRequestId() + 31) * 31) + (getData() != null ? getData().hashCode() : 0))) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToOptionsDialogFragment(actionId=" + getActionId() + "){requestId=" + getRequestId() + ", data=" + getData() + "}";
        }
    }

    /**
     * Action to the project screen with required project_id and title, plus an optional preview
     * flag that reads as false when absent.
     */
    public static class ToProjectAction implements NavDirection {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToProject;
        }

        /**
         * project_id is validated first, so when both are null the exception names project_id;
         * only when it is set does a null title raise the title message.
         */
        private ToProjectAction(ObjectIdParcelable projectId, String title) {
            this.arguments = new HashMap();
            if (projectId != null) {
                this.arguments.put("project_id", projectId);
                if (title != null) {
                    this.arguments.put("title", title);
                    return;
                }
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"project_id\" is marked as non-null but was passed a null value.");
        }

        /**
         * Short-circuits to false when the preview key is absent, so the Boolean cast and unboxing
         * happen only for a stored value.
         */
        public boolean getPreview() {
            return this.arguments.containsKey("preview") && ((Boolean) this.arguments.get("preview")).booleanValue();
        }

        /**
         * The project_id and title getters return the constructor's values, and neither is null
         * for a constructed action.
         */
        public ObjectIdParcelable getProjectId() {
            return (ObjectIdParcelable) this.arguments.get("project_id");
        }

        public String getTitle() {
            return (String) this.arguments.get("title");
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("project_id")) {
                ObjectIdParcelable projectId = (ObjectIdParcelable) this.arguments.get("project_id");
                // The declared type ObjectIdParcelable picks the storage call, as with the other
                // argument objects.
                if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || projectId == null) {
                    result.putParcelable("project_id", Parcelable.class.cast(projectId));
                } else if (Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                    result.putSerializable("project_id", Serializable.class.cast(projectId));
                } else {
                    throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // preview is always written, as the stored value when present or false otherwise, so
            // the destination always finds a boolean under this key.
            if (this.arguments.containsKey("preview")) {
                result.putBoolean("preview", ((Boolean) this.arguments.get("preview")).booleanValue());
            } else {
                result.putBoolean("preview", false);
            }
            if (this.arguments.containsKey("title")) {
                // title is a String, so it goes straight in with putString and needs no type
                // dispatch.
                result.putString("title", (String) this.arguments.get("title"));
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToProjectAction that = (ToProjectAction) object;
            // Compares project_id presence and value first, then preview presence and value, then
            // title presence and value, and finally the action id.
            if (this.arguments.containsKey("project_id") != that.arguments.containsKey("project_id")) {
                return false;
            }
            if (getProjectId() == null ? that.getProjectId() != null : !getProjectId().equals(that.getProjectId())) {
                return false;
            }
            if (this.arguments.containsKey("preview") != that.arguments.containsKey("preview") || getPreview() != that.getPreview() || this.arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() == null ? that.getTitle() != null : !getTitle().equals(that.getTitle())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Folds the project id hash, preview as 1 or 0, and the title hash with multiplier 31;
            // a project hash of 1, preview false and a title hash of 2 give ((32 * 31 + 0) * 31 +
            // 2) * 31 = 953374, plus the action id.
            return (31 * ((((((getProjectId() != null ? getProjectId().hashCode() : 0) + 31) * 31) + (getPreview() ? 1 : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0))) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToProjectFragment(actionId=" + getActionId() + "){projectId=" + getProjectId() + ", preview=" + getPreview() + ", title=" + getTitle() + "}";
        }
    }

    /**
     * Action to the full-screen video destination holding a non-null java.io.File under the video
     * key.
     */
    public static class ToVideoFullScreenAction implements NavDirection {
        private final HashMap arguments;

        @Override
        public int getActionId() {
            return ActionIds.actionToVideoFullScreen;
        }

        private ToVideoFullScreenAction(File video) {
            this.arguments = new HashMap();
            if (video != null) {
                this.arguments.put("video", video);
                return;
            }
            throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
        }

        public File getVideo() {
            return (File) this.arguments.get("video");
        }

        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("video")) {
                File video = (File) this.arguments.get("video");
                // File is not Parcelable but is Serializable, so this check fails and the next
                // branch stores the file through putSerializable.
                if (Parcelable.class.isAssignableFrom(File.class) || video == null) {
                    result.putParcelable("video", Parcelable.class.cast(video));
                } else if (Serializable.class.isAssignableFrom(File.class)) {
                    result.putSerializable("video", Serializable.class.cast(video));
                } else {
                    throw new UnsupportedOperationException(File.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToVideoFullScreenAction that = (ToVideoFullScreenAction) object;
            if (this.arguments.containsKey("video") != that.arguments.containsKey("video")) {
                return false;
            }
            // File.equals compares pathnames, so two actions built from distinct File objects for
            // the same path are equal.
            if (getVideo() == null ? that.getVideo() != null : !getVideo().equals(that.getVideo())) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Same single-field formula as the share action, using File.hashCode, which is derived
            // from the pathname.
            return (31 * ((getVideo() != null ? getVideo().hashCode() : 0) + 31)) + getActionId();
        }

        @Override
        public String toString() {
            return "ActionMainTabFragmentToVideoFullScreenFragment(actionId=" + getActionId() + "){video=" + getVideo() + "}";
        }
    }
}
