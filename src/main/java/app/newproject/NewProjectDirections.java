/*
 * Builds the navigation actions that leave the new-project dialog: to the bottom sheet options
 * dialog with a request id and option data, to the project screen with a project id and title, and
 * one action with no arguments. Each argument class keeps its values in a private HashMap keyed by
 * argument name and only turns them into a Bundle when getArguments is called. Constructors reject
 * null for non-null arguments, so a bad call fails where the direction is built rather than at the
 * destination. equals and hashCode cover both the arguments and the action id.
 */
package app.newproject;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.selmetec.data.common.ObjectIdParcelable;

import java.io.Serializable;
import java.util.HashMap;

import app.injection.ViewIds;

public abstract class NewProjectDirections {

    /**
     * The request id is a plain int, so only data needs a null check in the constructor.
     */
    @NonNull
    public static NewProjectToBottomSheetOptionsArgs toBottomSheetOptions(int requestId, @NonNull BottomSheetOptionData data) {
        return new NewProjectToBottomSheetOptionsArgs(requestId, data);
    }

    @NonNull
    public static NewProjectToProjectArgs toProject(@NonNull ObjectIdParcelable projectId, @NonNull String title) {
        return new NewProjectToProjectArgs(projectId, title);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static NavDirections toEmptyAction() {
        // ActionOnlyNavDirections carries only the action id and supplies an empty argument
        // Bundle.
        return new ActionOnlyNavDirections(ViewIds.newProjectEmptyAction);
    }

    public static class NewProjectToBottomSheetOptionsArgs implements NavDirections {

        /**
         * The argument store is keyed by the destination's argument names, and getArguments reuses
         * those names as Bundle keys.
         */
        private final HashMap values = new HashMap();

        private NewProjectToBottomSheetOptionsArgs(int requestId, @NonNull BottomSheetOptionData data) {
            // No null check is needed here because the int is autoboxed into a non-null Integer.
            this.values.put("request_id", requestId);
            if (data == null) {
                throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
            }
            this.values.put("data", data);
        }

        @Override
        public int getActionId() {
            return ViewIds.actionNewProjectDialogFragmentToBottomSheetOptionsDialogFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public BottomSheetOptionData getData() {
            return (BottomSheetOptionData) values.get("data");
        }

        @SuppressWarnings("unchecked")
        public int getRequestId() {
            // Unboxing is safe because the constructor always stores request_id.
            return (int) values.get("request_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NewProjectToBottomSheetOptionsArgs that = (NewProjectToBottomSheetOptionsArgs) object;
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
            // The action id takes part in equality, so two instances with equal arguments but
            // different actions would not be equal.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Only stored keys are written to the Bundle; the constructor always stores both
            // request_id and data.
            if (values.containsKey("request_id")) {
                int requestId = (int) values.get("request_id");
                __result.putInt("request_id", requestId);
            }
            if (values.containsKey("data")) {
                BottomSheetOptionData data = (BottomSheetOptionData) values.get("data");
                // The class check is constant, so a Parcelable type always goes through
                // putParcelable. The null clause sends a null value down the parcelable path
                // instead of to the Serializable or throwing branches.
                if (Parcelable.class.isAssignableFrom(BottomSheetOptionData.class) || data == null) {
                    __result.putParcelable("data", Parcelable.class.cast(data));
                } else if (Serializable.class.isAssignableFrom(BottomSheetOptionData.class)) {
                    __result.putSerializable("data", Serializable.class.cast(data));
                } else {
                    throw new UnsupportedOperationException(BottomSheetOptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For request id 7, data hash h and action id a, the result is 31 * (31 * (31 + 7) +
            // h) + a = 36518 + 31h + a.
            result = 31 * result + getRequestId();
            result = 31 * result + (getData() != null ? getData().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNewProjectDialogFragmentToBottomSheetOptionsDialogFragment(actionId="
                    + getActionId() + "){"
                    + "requestId=" + getRequestId()
                    + ", data=" + getData()
                    + "}";
        }
    }

    /**
     * Directions to the project screen; they carry a non-null project id, a non-null title and an
     * optional preview flag that defaults to false.
     */
    public static class NewProjectToProjectArgs implements NavDirections {

        private final HashMap values = new HashMap();

        /**
         * The arguments are checked in order, so a null projectId is reported even when title is
         * also null.
         */
        private NewProjectToProjectArgs(@NonNull ObjectIdParcelable projectId, @NonNull String title) {
            if (projectId == null) {
                throw new IllegalArgumentException("Argument \"project_id\" is marked as non-null but was passed a null value.");
            }
            this.values.put("project_id", projectId);
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.values.put("title", title);
        }

        @Override
        public int getActionId() {
            return ViewIds.actionNewProjectDialogFragmentToProjectFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean isPreview() {
            // Falls back to false when no preview entry is stored; the constructor stores none, so
            // instances built here report false.
            return values.containsKey("preview") ? (boolean) values.get("preview") : false;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ObjectIdParcelable getProjectId() {
            return (ObjectIdParcelable) values.get("project_id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle() {
            return (String) values.get("title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NewProjectToProjectArgs that = (NewProjectToProjectArgs) object;
            if (values.containsKey("project_id") != that.values.containsKey("project_id")) {
                return false;
            }
            if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
                return false;
            }
            // Preview presence is compared before its value, so a stored false and a missing key
            // count as different.
            if (values.containsKey("preview") != that.values.containsKey("preview")) {
                return false;
            }
            if (isPreview() != that.isPreview()) {
                return false;
            }
            if (values.containsKey("title") != that.values.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (values.containsKey("project_id")) {
                ObjectIdParcelable projectId = (ObjectIdParcelable) values.get("project_id");
                // Same Parcelable-first rule as the options arguments: an ObjectIdParcelable that
                // implements Parcelable is written with putParcelable.
                if (Parcelable.class.isAssignableFrom(ObjectIdParcelable.class) || projectId == null) {
                    __result.putParcelable("project_id", Parcelable.class.cast(projectId));
                } else if (Serializable.class.isAssignableFrom(ObjectIdParcelable.class)) {
                    __result.putSerializable("project_id", Serializable.class.cast(projectId));
                } else {
                    throw new UnsupportedOperationException(ObjectIdParcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The destination always receives a preview entry: the stored value if there is one,
            // otherwise false.
            if (values.containsKey("preview")) {
                boolean preview = (boolean) values.get("preview");
                __result.putBoolean("preview", preview);
            } else {
                __result.putBoolean("preview", false);
            }
            // title is written only when stored; the constructor always stores a non-null title.
            if (values.containsKey("title")) {
                String title = (String) values.get("title");
                __result.putString("title", title);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
            // A boolean contributes 1 or 0, matching the false default of isPreview.
            result = 31 * result + (isPreview() ? 1 : 0);
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNewProjectDialogFragmentToProjectFragment(actionId="
                    + getActionId() + "){"
                    + "projectId=" + getProjectId()
                    + ", preview=" + isPreview()
                    + ", title=" + getTitle()
                    + "}";
        }
    }
}
