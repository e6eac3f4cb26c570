/*
 * Records a short test clip to decide which recording screen to use, with no action from the user.
 * Once the preview reports it is ready, recording starts at once. When the clip is saved,
 * isNewCameraSupported scans its video sample timestamps and stores the verdict in the default
 * shared preferences, then navigates to the new or the older recording screen for the same scene
 * and the project's orientation. A camera error stores false and goes to the older screen.
 * onViewCreated reads project and orientation, so p0 must have set them first; the check is
 * started in M0 and torn down in F0.
 */
package blog.storybox.android.ui.videorecording;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaExtractor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import blog.storybox.android.R;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.databinding.DialogCheckingCameraBinding;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.processing.android.MediaTracks;
import blog.storybox.android.ui.common.navigation.Navigator;

import java.io.File;
import java.io.IOException;

public class CheckingCameraDialogFragment extends BaseCameraFragment {

    Navigator navigator;
    ProjectDao repository;
    private DialogCheckingCameraBinding binding;
    private CameraPreview cameraView;
    private Scene scene;
    private Project project;
    private Orientation orientation;

    @Override
    protected String getLogTag() {
        return "CCF";
    }

    @Override
    protected boolean isFullscreen() {
        return false;
    }

    /**
     * The listener drives the whole check: readiness triggers recording, and the saved clip ends
     * the check by leaving this screen.
     */
    private void startCameraCheck() {
        CameraPreview.Listener checkingListener = new CameraPreview.Listener() {

            @Override
            public void onCameraReady(String path) {
                cameraView.startRecording();
            }

            @Override
            public void onRecordingEnded() {

            }

            @Override
            public void onVideoSaved(File file) {
                // The verdict comes from the clip that was just written, not from any device
                // property.
                boolean newSupported = isNewCameraSupported(file);

                // Both keys are written through one editor, so they are applied together;
                // "has-checked-camera" becomes true on this path and on the error path alike.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(k().getApplicationContext()).edit();
                editor.putBoolean("has-checked-camera", true);
                editor.putBoolean("use-new-camera", newSupported);
                editor.apply();

                // The scene is read again from the arguments here, not taken from the field.
                Scene scene = (Scene) p().getSerializable("scene");
                if (newSupported) {
                    navigator.getNavController().r(RecordingDirections.toNewVideoRecording(scene, project.videoProject.getOrientation()));
                } else {
                    navigator.getNavController().r(RecordingDirections.toVideoRecording(scene, project.videoProject.getOrientation()));
                }
            }

            @Override
            public void onError(Exception e) {
                // Any camera error counts as a finished check, but it records false so that the
                // older recording screen is used.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(k().getApplicationContext()).edit();
                editor.putBoolean("has-checked-camera", true);
                editor.putBoolean("use-new-camera", false);
                editor.apply();

                Scene scene = (Scene) p().getSerializable("scene");
                navigator.getNavController().r(RecordingDirections.toVideoRecording(scene, project.videoProject.getOrientation()));
            }

            @Override
            public void onRecordingStarted() {

            }

            @Override
            public boolean isActive() {
                return true;
            }
        };

        cameraView.setListener(checkingListener);
        cameraView.startPreview();
    }

    private void stopCameraCheck() {
        // The preview is stopped before the listener from startCameraCheck is detached.
        cameraView.stopPreview();
        cameraView.setListener(null);
    }

    // The new camera is usable when the recorded samples show no long gaps and only a few short ones.
    private boolean isNewCameraSupported(File file) {
        MediaExtractor mediaExtractor = new MediaExtractor();
        boolean supported = false;
        try {
            mediaExtractor.setDataSource(file.getPath());
            int videoTrackIndex = MediaTracks.findVideoTrack(mediaExtractor);
            if (videoTrackIndex > -1) {
                long microsInSecond = 1000000;
                boolean allGood = true;
                // The -1 start is only a placeholder, because the first difference is never
                // judged.
                long presentationTime = -1;
                long lastPresentationTime;
                int timePointCounter = 0;
                int laggingCount = 0;
                do {
                    lastPresentationTime = presentationTime;
                    presentationTime = mediaExtractor.getSampleTime();
                    long timeDiff = presentationTime - lastPresentationTime;
                    // The first sample is skipped since there is no earlier timestamp to compare
                    // with.
                    if (timePointCounter > 0) {
                        // A single gap over 1,000,000 microseconds (one second) fails the check at
                        // once.
                        if (timeDiff > microsInSecond) {
                            allGood = false;
                            break;
                        } else if (timeDiff > microsInSecond / 20) {
                            if (++laggingCount > 3) {
                                allGood = false;
                                break;
                            }
                        }
                    }
                    timePointCounter++;
                } while (mediaExtractor.advance());
                // A clip that ends without breaking passes, including one with a single sample.
                if (allGood) {
                    supported = true;
                }
            }
            // The extractor is released on both the normal and the IOException path. An
            // IOException or a missing video track leaves supported false.
            mediaExtractor.release();
        } catch (IOException e) {
            mediaExtractor.release();
        }
        return supported;
    }

    @Override
    public void F0() {
        // The check is stopped before the superclass method runs, and M0 restarts it after its own
        // super call.
        stopCameraCheck();
        super.F0();
    }

    @Override
    public void M0() {
        super.M0();
        startCameraCheck();
    }

    @Override
    public void N0() {
        super.N0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The preview is built on the layout's preview view and prepared before the data folder
        // and orientation are set.
        cameraView = new CameraPreview(k(), view.findViewById(R.id.preview));
        cameraView.prepare();
        cameraView.setDataFolder(project.getDataFolder(), 1000);
        cameraView.setOrientation(orientation);
    }

    @Override
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        scene = (Scene) p().getSerializable("scene");
        // The project is looked up by the scene's project id, and onViewCreated later relies on
        // it.
        project = repository.findProjectById(scene.getProjectId()).c();
        boolean forGDPR = p().getBoolean("consent_video");
        orientation = (Orientation) p().getSerializable("orientation");
        // LANDSCAPE locks the activity to landscape, and any other value, null included, locks it
        // to portrait.
        o1().setRequestedOrientation(orientation == Orientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_checking_camera, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }
}
