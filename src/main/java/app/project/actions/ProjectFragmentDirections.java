/*
 * Builds the project editor's navigation directions: each static factory makes a Direction from
 * one action id and fills its private Bundle with the arguments that destination reads.
 * Direction.put rejects null values, and Direction.request adds an integer request_id before
 * putting the payload under "data". Some pairs of factories share an action id and build identical
 * directions, for example toImportMedia and actionProjectFragmentToImportMediaFragment. The
 * argument key varies by destination ("data", "scene_id", "project_id", "id", "previousScene"), so
 * a factory must keep the key its destination reads.
 */
package app.project.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.nav.NavDirection;
import blog.selmetec.android.R;
import blog.selmetec.android.features.bottomsheetoptions.BottomSheetOptionData;
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogModel;
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorData;
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoData;
import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageData;
import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaData;
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryData;
import blog.selmetec.android.features.main.projects.camera.CameraData;
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerData;
import blog.selmetec.android.features.options.OptionData;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.common.ObjectIdParcelable;
import blog.storybox.android.features.main.projects.collaboration.sceneselect.SceneSelectData;

/**
 * Where the project editor leads: each direction is an action of the project graph (or of a graph
 * that holds it) with the arguments its destination reads. Written from its callers.
 */
public class ProjectFragmentDirections {

    /**
     * The private constructor leaves the static factories as the only entry points; the class is
     * never instantiated.
     */
    private ProjectFragmentDirections() {
    }

    /** One action id with the destination's arguments. */
    public static class Direction implements NavDirection {
        /**
         * The navigation action resource id, fixed when the Direction is built.
         */
        private final int actionId;

        /**
         * Filled only by put, request or the opener/closer factory before the Direction is
         * returned; callers only ever see copies through getArguments.
         */
        private final Bundle arguments = new Bundle();

        /**
         * Private, so every Direction comes from one of the factories below.
         */
        private Direction(int actionId) {
            this.actionId = actionId;
        }

        private Direction put(String key, Parcelable value) {
            if (value == null) {
                throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
            }
            arguments.putParcelable(key, value);
            return this;
        }

        /**
         * Writes request_id first and then the payload under "data"; if data is null, put throws
         * and the half-filled Direction is never returned.
         */
        private Direction request(int requestId, Parcelable data) {
            arguments.putInt("request_id", requestId);
            return put("data", data);
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // Returns a new Bundle, so keys a caller adds to or removes from the result do not
            // change this Direction, and each call starts again from the stored arguments.
            return new Bundle(arguments);
        }
    }

    // Adding scenes: the new scene goes after the given one.
    @NonNull
    public static Direction toNewBlankScene(@NonNull Scene previousScene) {
        // The scene goes under "previousScene" rather than "data", so this destination must read
        // that key.
        return new Direction(R.id.toNewBlankScene).put("previousScene", previousScene);
    }

    @NonNull
    public static Direction actionProjectFragmentToBackgroundColorFragment(@NonNull BackgroundColorData data) {
        return new Direction(R.id.actionProjectFragmentToBackgroundColorFragment).put("data", data);
    }

    @NonNull
    public static Direction actionProjectFragmentToBackgroundImageFragment(@NonNull BackgroundImageData data) {
        return new Direction(R.id.actionProjectFragmentToBackgroundImageFragment).put("data", data);
    }

    @NonNull
    public static Direction actionProjectFragmentToBackgroundVideoFragment(@NonNull BackgroundVideoData data) {
        return new Direction(R.id.actionProjectFragmentToBackgroundVideoFragment).put("data", data);
    }

    @NonNull
    public static Direction actionProjectFragmentToRecoveryFragment(@NonNull RecoveryData data) {
        return new Direction(R.id.actionProjectFragmentToRecoveryFragment).put("data", data);
    }

    @NonNull
    public static Direction toImportMedia(@NonNull ImportMediaData data) {
        return new Direction(R.id.toImportMedia).put("data", data);
    }

    @NonNull
    public static Direction actionProjectFragmentToImportMediaFragment(@NonNull ImportMediaData data) {
        // Uses R.id.toImportMedia, the same as toImportMedia, so both names lead to the same
        // destination with the same argument.
        return new Direction(R.id.toImportMedia).put("data", data);
    }

    // Dialogs: request_id is an integer resource naming the request; the result comes back with it.
    @NonNull
    public static Direction actionProjectFragmentToOptionsDialogFragment(int requestId, @NonNull OptionData data) {
        return new Direction(R.id.actionProjectFragmentToOptionsDialogFragment).request(requestId, data);
    }

    @NonNull
    public static Direction toOptions(int requestId, @NonNull OptionData data) {
        // Same action and arguments as actionProjectFragmentToOptionsDialogFragment.
        return new Direction(R.id.actionProjectFragmentToOptionsDialogFragment).request(requestId, data);
    }

    @NonNull
    public static Direction toBottomSheetOptions(int requestId, @NonNull BottomSheetOptionData data) {
        return new Direction(R.id.actionToBottomSheetOptions).request(requestId, data);
    }

    @NonNull
    public static Direction toInputBottomSheet(int requestId, @NonNull InputBottomSheetDialogModel data) {
        return new Direction(R.id.actionToInputBottomSheet).request(requestId, data);
    }

    @NonNull
    public static Direction actionProjectFragmentToInputBottomSheetDialogFragment(int requestId, @NonNull InputBottomSheetDialogModel data) {
        // Same action and arguments as toInputBottomSheet.
        return new Direction(R.id.actionToInputBottomSheet).request(requestId, data);
    }

    // The opener/closer sheet for an opener or closer scene.
    @NonNull
    public static Direction toOpenerCloserBottomsheet(int requestId, @NonNull ObjectIdParcelable sceneId, @NonNull blog.selmetec.data.entity.common.Orientation orientation) {
        // Only the scene id goes through put's null check, under "id" rather than "data";
        // request_id and the orientation are written straight into the bundle, so a null
        // orientation is stored without an error.
        Direction direction = new Direction(R.id.toOpenerCloserBottomsheet).put("id", sceneId);
        direction.arguments.putInt("request_id", requestId);
        direction.arguments.putSerializable("orientation", orientation);
        return direction;
    }

    @NonNull
    public static Direction toDisclaimer(int requestId, @NonNull DisclaimerData data) {
        return new Direction(R.id.toDisclaimer).request(requestId, data);
    }

    @NonNull
    public static Direction toVerifyingCamera(int requestId, @NonNull CameraData data) {
        return new Direction(R.id.toVerifyingCamera).request(requestId, data);
    }

    @NonNull
    public static Direction actionProjectFragmentToCameraFragment(@NonNull CameraData data) {
        // Goes to the camera without a request_id, unlike toVerifyingCamera, which uses its own
        // action and returns its result under a request id.
        return new Direction(R.id.actionProjectFragmentToCameraFragment).put("data", data);
    }

    @NonNull
    public static Direction toSceneSelect(@NonNull SceneSelectData data) {
        return new Direction(R.id.toSceneSelect).put("data", data);
    }

    // Screens of one scene.
    @NonNull
    public static Direction toFenvoTra(@NonNull ObjectIdParcelable sceneId) {
        // Scene screens read the id under "scene_id".
        return new Direction(R.id.toFenvoTra).put("scene_id", sceneId);
    }

    @NonNull
    public static Direction actionProjectFragmentToTransitionsFragment(@NonNull ObjectIdParcelable sceneId) {
        return new Direction(R.id.actionProjectFragmentToTransitionsFragment).put("scene_id", sceneId);
    }

    @NonNull
    public static Direction actionProjectFragmentToOverlayFragment(@NonNull ObjectIdParcelable sceneId) {
        return new Direction(R.id.actionProjectFragmentToOverlayFragment).put("scene_id", sceneId);
    }

    // Screens of the whole project.
    @NonNull
    public static Direction actionProjectFragmentToUsersFragment(@NonNull ObjectIdParcelable projectId) {
        // Users and audio recording read the project id under "project_id".
        return new Direction(R.id.actionProjectFragmentToUsersFragment).put("project_id", projectId);
    }

    @NonNull
    public static Direction actionProjectFragmentToAudioRecordingFragment(@NonNull ObjectIdParcelable projectId) {
        return new Direction(R.id.actionProjectFragmentToAudioRecordingFragment).put("project_id", projectId);
    }

    @NonNull
    public static Direction actionProjectFragmentToRenderPreviewFragment(@NonNull ObjectIdParcelable projectId) {
        // Render preview and project settings read the project id under "id", not "project_id".
        return new Direction(R.id.actionProjectFragmentToRenderPreviewFragment).put("id", projectId);
    }

    @NonNull
    public static Direction actionProjectFragmentToProjectSettingsFragment(@NonNull ObjectIdParcelable projectId) {
        return new Direction(R.id.actionProjectFragmentToProjectSettingsFragment).put("id", projectId);
    }
}
