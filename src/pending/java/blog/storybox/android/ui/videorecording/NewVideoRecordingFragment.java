/*
 * Records a scene take and passes the file to the matching result screen. RecordingView supplies
 * the record, stop and pause buttons, and CameraPreview does the recording and reports through the
 * listener set in startCamera. When recording starts, a 16 ms ticker feeds elapsed time to the
 * progress bar. When the video is saved, the ticker is dropped and navigation goes to the consent
 * or the regular finished screen, based on the consent_video argument. One progressSubscription
 * field is shared by every path that starts or stops the ticker. p0 must set scene, project and
 * orientation before onCreateView and onViewCreated read them.
 */
package blog.storybox.android.ui.videorecording;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import blog.storybox.android.R;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.databinding.FragmentVideoRecordingNewBinding;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NewVideoRecordingFragment extends BaseRecordingFragment {

    ProjectDao repository;
    Navigator navigator;

    private Scene scene;
    private Project project;
    private FragmentVideoRecordingNewBinding binding;
    private RecordingView recordingView;
    private CameraPreview cameraView;
    private Disposable progressSubscription;
    private boolean consentGiven;
    private Orientation orientation;

    @Override
    protected String getLogTag() {
        return "VRF";
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    /**
     * Calling this repeatedly does no harm. The field is cleared only when something was actually
     * disposed, so an already disposed subscription stays in it.
     */
    private void disposeProgressSubscription() {
        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
            progressSubscription = null;
        }
    }

    /**
     * A null file only clears the binding and the ticker; no navigation happens.
     */
    private void onRecordingStopped(File file) {
        try {
            binding.A();
            disposeProgressSubscription();
            if (file != null) {
                if (consentGiven) {
                    navigator.getNavController().r(NewVideoRecordingDirections.toConsentRecordingFinished(scene, file.getAbsolutePath()));
                } else {
                    // The regular result screen also receives true, the preview's recording time
                    // and the orientation.
                    navigator.getNavController().r(NewVideoRecordingDirections.toVideoRecordingFinished(scene, true, file.getAbsolutePath(), cameraView.getRecordingTime(), orientation));
                }
            }
        } catch (Exception ex) {
            k.a.a.d(ex, "Error stopping recording");
        }
    }

    private void startCamera() {
        CameraPreview.Listener checkingListener = new CameraPreview.Listener() {

            @Override
            public void onCameraReady(String path) {
            }

            @Override
            public void onVideoSaved(File file) {
                onRecordingStopped(file);
                recordingView.processing.set(false);
            }

            @Override
            public void onError(Exception e) {
                Snackbar.make(k().findViewById(android.R.id.content), R.string.error_camera, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onRecordingStarted() {
                // Ticks are counted, not measured, so the value is tick times 16; the tenth tick
                // gives 160 ms. Observable.interval emits on RxJava's computation scheduler by
                // default.
                progressSubscription = Observable.interval(16L, TimeUnit.MILLISECONDS)
                        .map(l -> l * 16L)
                        .map(Long::intValue)
                        .subscribe(time -> {
                            // While timerSwitch is off, each tick resets the bar to 0 instead of
                            // advancing it.
                            if (recordingView.timerSwitch.get()) {
                                recordingView.progressBar.set(time);
                            } else {
                                recordingView.progressBar.set(0);
                            }
                        });
            }

            @Override
            public void onRecordingEnded() {
                // processing stays true from the end of recording until onVideoSaved sets it
                // false.
                recordingView.processing.set(true);
                recordingView.timerSwitch.set(false);
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };

        cameraView.setListener(checkingListener);
        cameraView.startPreview();
    }

    private void startRecording() {
        try {
            cameraView.startRecording();
            // This clears any ticker left from an earlier take; onRecordingStarted creates a new
            // one.
            disposeProgressSubscription();
        } catch (Exception e) {
            k.a.a.d(e, "Error starting recording");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.start_recording_error, Snackbar.LENGTH_LONG).show();
        }
    }

    private void stopCamera() {
        cameraView.stopPreview();
        cameraView.setListener(null);
    }

    @Override
    public void F0() {
        stopCamera();
        super.F0();
    }

    @Override
    public void M0() {
        super.M0();
        startCamera();
    }

    @Override
    public void N0() {
        super.N0();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraView = new CameraPreview(k(), view.findViewById(R.id.preview));
        // Dynamic scenes pass -1. Other scenes pass their expected duration times 1000, so 4.5
        // gives 4500.
        cameraView.setDataFolder(project.getDataFolder(), scene.isDynamic ? -1L : (long) (scene.getExpectedDuration() * 1000));
        cameraView.setMuted(false);
        cameraView.setOrientation(orientation);
    }

    @Override
    protected Orientation getOrientation() {
        return orientation;
    }

    @Override
    protected void onUserVisibilityChanged(boolean visible) {
        super.onUserVisibilityChanged(visible);
        // The rotation is 0 while visible and 270 otherwise, matching the 270 set in onCreateView.
        recordingView.rotation.set(visible ? 0 : 270);
    }

    @Override
    public void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        scene = (Scene) p().getSerializable("scene");
        project = repository.findProjectById(scene.getProjectId()).c();
        orientation = (Orientation) p().getSerializable("orientation");
        o1().setRequestedOrientation(orientation == Orientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_recording_new, container, false);
        // This local scene shadows the field. RecordingView gets the copy read from the arguments,
        // while onStopClicked checks the field.
        Scene scene = (Scene) p().getSerializable("scene");
        consentGiven = p().getBoolean("consent_video");
        recordingView = new RecordingView(r(), new RecordingView.Listener() {

            @Override
            public void onStopClicked() {
                // A dynamic scene stops and keeps the take, which leads to onVideoSaved. Any other
                // scene cancels it, resets the timer and bar, and drops the ticker.
                if (NewVideoRecordingFragment.this.scene.isDynamic) {
                    cameraView.stopRecording();
                } else {
                    recordingView.timerSwitch.set(false);
                    recordingView.progressBar.set(0);
                    cameraView.cancelRecording();
                    disposeProgressSubscription();
                }
            }

            @Override
            public void onRecordClicked() {
                startRecording();
            }

            @Override
            public void onPauseClicked() {
                cameraView.pauseRecording();
            }
        }, scene, binding.recordingLayout, orientation, consentGiven, project);
        binding.setRecordingView(recordingView);
        recordingView.rotation.set(270);
        return binding.getRoot();
    }

    @Override
    public void u0() {
        super.u0();
        // Disposing here keeps the ticker from writing to recordingView after this point.
        disposeProgressSubscription();
    }
}
