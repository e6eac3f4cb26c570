/*
 * Records one video take for a scene using the legacy Camera API and a MediaRecorder, with a live
 * preview on the binding's SurfaceView. Each surface size change, camera switch and finished or
 * stopped take goes through restartPreview. That reopens the camera, sets preview size and focus,
 * and prepares a fresh recorder that writes to a new timestamped .mp4 in the project's data
 * folder, so startRecording depends on that preparation having run. Dynamic scenes end through
 * finishRecording, which stops the recorder and then navigates with the file path. Fixed-length
 * scenes reach finishRecording only through the recorder's max-duration callback; the stop button
 * instead tears the take down and restarts the preview. onStop releases the recorder, the timer
 * and the camera.
 */
package blog.storybox.android.ui.videorecording;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import blog.storybox.android.R;
import blog.storybox.android.binding.FragmentVideoRecordingBinding;
import blog.storybox.android.data.sources.room.ProjectDao;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.model.Project;
import blog.storybox.android.model.Scene;
import blog.storybox.android.ui.common.navigation.Navigator;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoRecordingFragment extends BaseOrientationFragment {

    private FragmentVideoRecordingBinding binding;

    Navigator navigator;
    ProjectDao projectDao;

    /**
     * Created in onCreateView, so onCreate and anything before the view exists must not touch it;
     * its recording value is checked by finishRecording and onStop.
     */
    private VideoRecordingController controller;
    private Scene scene;
    private Project project;
    private Orientation orientation;
    private boolean consentVideo;

    private Camera camera;
    private MediaRecorder mediaRecorder;

    /**
     * Starts on the back camera and is flipped by onCameraSwitch; the same id also selects the
     * CamcorderProfile in prepareMediaRecorder.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Replaced on every prepareMediaRecorder call, so each preview restart points the next take at
     * a new file; finishRecording hands this path on when it navigates.
     */
    private File outputFile;

    /**
     * Cleared at each recording start and latched true by the face listener once any frame has a
     * face; it is forwarded only on the non-consent navigation.
     */
    private boolean faceDetected;
    private Disposable durationSubscription;

    /**
     * Only surfaceChanged does any work, so the preview is opened once the surface has a size
     * rather than when it is first created; onStart registers this callback and onStop removes it.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            restartPreview();
        }
    };

    @Override
    protected Orientation getOrientation() {
        return orientation;
    }

    @Override
    protected void applyOrientationLock(boolean alwaysLockVideoLandscape) {
        super.applyOrientationLock(alwaysLockVideoLandscape);
        // Passes 0 to the controller when landscape is forced, otherwise 270, the same value
        // onCreateView starts with.
        controller.orientationRelay.f(alwaysLockVideoLandscape ? 0 : 270);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scene = (Scene)p().getSerializable("scene");
        // The project is looked up through the scene's project id, so the scene must be read
        // first.
        project = (Project) projectDao.getProject(scene.getProjectId()).c();
        orientation = (Orientation) p().getSerializable("orientation");
        consentVideo = p().getBoolean("consent_video");

        // Locks the activity to the orientation that was passed in; any value other than LANDSCAPE
        // gives portrait.
        o1().setRequestedOrientation(
                orientation == Orientation.LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );
    }

    @Override
    protected String getLogTag() {
        return "VRF";
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_recording, container, false);

        // These locals shadow the fields of the same name and are read again from the same source
        // for the controller.
        Scene scene = (Scene)p().getSerializable("scene");
        boolean consent = p().getBoolean("consent_video");
        controller = new VideoRecordingController(r(), new VideoRecordingController.Listener() {

            @Override
            public void onCameraSwitch() {
                // Toggles between front and back; restartPreview then reopens the camera with the
                // new id and builds a recorder for it.
                cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
                restartPreview();
            }

            @Override
            public void onStartRecording() {
                startRecording();
            }

            @Override
            public void onStopRecording() {
                // Face detection was started in startRecording and is stopped before either
                // branch.
                camera.stopFaceDetection();

                // Dynamic scenes keep the take and navigate; fixed-length scenes stopped from here
                // do not navigate and only get a fresh preview.
                if (VideoRecordingFragment.this.scene.isDynamic) {
                    finishRecording();
                } else {
                    if (mediaRecorder != null) {
                        try {
                            mediaRecorder.stop();
                            mediaRecorder.reset();
                            mediaRecorder.release();
                            mediaRecorder = null;
                            // Takes back the camera that startRecording unlocked for the recorder.
                            camera.lock();
                        } catch (Exception e) {
                            k.a.a.d(e, "Error stopping recording");
                        }
                    }
                    disposeDurationTimer();

                    org.apache.commons.io.b.k(outputFile);

                    controller.recording.f(false);
                    // Reopens the camera and prepares a new recorder and output file, so another
                    // take can start.
                    restartPreview();
                }
            }

        }, scene, binding.overlay, orientation, consent, project);
        binding.setController(controller);

        // Initial value for the controller, matching the non-locked case in applyOrientationLock.
        controller.orientationRelay.f(270);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops duration ticks once the view and its controller binding are gone.
        disposeDurationTimer();
    }


    /**
     * Needs a recorder that prepareMediaRecorder has set up; if it is null or unprepared, the
     * exception is caught and the start-error snackbar is shown.
     */
    private void startRecording() {
        try {
            // The camera has to be unlocked before mediaRecorder.start so the recorder can use it;
            // onStopRecording and finishRecording lock it again.
            camera.unlock();

            faceDetected = false;

            mediaRecorder.start();

            // Drops any earlier timer so only one subscription feeds the duration value.
            disposeDurationTimer();

            // Face detection has its own try, so a device that cannot detect faces still records,
            // just with faceDetected left false.
            try {
                camera.startFaceDetection();
                Camera.FaceDetectionListener faceDetectionListener = new Camera.FaceDetectionListener() {

                    @Override
                    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                        if(faces.length > 0) {
                            faceDetected = true;
                        }
                    }
                };
                camera.setFaceDetectionListener(faceDetectionListener);
            } catch (Throwable e) {
                k.a.a.g("FACE_DETECTION").d(e, e.getMessage());
            }

            // Elapsed time is derived from the tick count, not read from a clock: tick n becomes n
            // × 16 ms, so tick 62 gives 992, narrowed to int for controller.durationRelay.
            durationSubscription = Observable.interval(16, TimeUnit.MILLISECONDS)
                    .map(aLong -> aLong * 16)
                    .map(Long::intValue)
                    .subscribe(controller.durationRelay::f, error -> k.a.a.d(error, "duration update error"));

        } catch (Exception e) {
            k.a.a.d(e, "Error starting recording");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.start_recording_error, Snackbar.LENGTH_LONG)
                    .u();
        }
    }

    /**
     * Null-safe and repeatable, because the field is cleared after release; startPreview and
     * onStop both call it.
     */
    private void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            k.a.a.d(e, "Error stopping preview");
        }
    }

    /**
     * Repeatable; the field is cleared after dispose so a later call does nothing.
     */
    private void disposeDurationTimer() {
        if (durationSubscription != null && !durationSubscription.isDisposed()) {
            durationSubscription.dispose();
            durationSubscription = null;
        }
    }


    /**
     * Reached from the stop button for dynamic scenes and from the max-duration callback for
     * fixed-length ones; its body runs only when the check on controller.recording passes.
     */
    private void finishRecording() {
        if (controller.recording.e()) {
            controller.recording.f(false);
            controller.processing.f(true);

            binding.A();

            // A 200 ms timing step comes before the recorder teardown in the mapping step; the
            // results are handled on the Android main thread, where navigation and the preview
            // restart happen.
            Single.just(true)
                .g(200, TimeUnit.MILLISECONDS)
                .r(aBoolean -> {
                    if (mediaRecorder != null) {
                        try {
                            k.a.a.e("finishRecording");
                            mediaRecorder.stop();
                            k.a.a.e("finishRecording - stop");
                            mediaRecorder.reset();
                            k.a.a.e("finishRecording - reset");
                            mediaRecorder.release();
                            k.a.a.e("finishRecording - release");

                            mediaRecorder = null;
                            // Returns the camera unlocked in startRecording; a failure anywhere in
                            // this try is caught, and the chain still navigates with the output
                            // path.
                            camera.lock();
                        } catch (Exception e) {
                            k.a.a.d(e, "Error stopping recording");
                        }
                    }

                    return true;
                })
                .z(Schedulers.c())
                .s(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    disposeDurationTimer();
                    k.a.a.e("finishRecording - end");

                    // Consent takes pass only the scene and path; other takes also pass false,
                    // faceDetected and the orientation.
                    if (consentVideo) {
                        navigator.getNavController().r(VideoRecordingFragmentDirections.actionConsentVideoRecorded(scene, outputFile.getAbsolutePath()));
                    } else {
                        navigator.getNavController().r(VideoRecordingFragmentDirections.actionVideoRecorded(scene, false, outputFile.getAbsolutePath(), faceDetected, orientation));
                    }

                    // Prepares a new output file, so the next take cannot overwrite the one just
                    // handed on.
                    restartPreview();

                    k.a.a.e("finishRecording - resume");

                    controller.processing.f(false);

                }, e -> {
                    k.a.a.d(e, "Error finish recording");
                });
        }
    }

    /**
     * Picks the supported preview size whose width/height ratio is nearest the surface's measured
     * ratio. For a 1080×1920 surface (0.5625), 1920×1080 differs by 1.215 and 640×480 by 0.771, so
     * 640×480 wins. The strict < keeps the first of equal candidates, and an empty list gives
     * null.
     */
    private Camera.Size chooseOptimalPreviewSize(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();

        float previewRatio = (float)binding.surfaceView.getMeasuredWidth() / binding.surfaceView.getMeasuredHeight();

        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

        // Keeps the size whose aspect ratio is closest to the preview surface, paired with its ratio difference
        d.g.j.e_2<Float, Camera.Size> optimalSize = null;

        for (Camera.Size supportedPreviewSize : supportedPreviewSizes) {
            float ratio = Math.abs(((float) supportedPreviewSize.width / supportedPreviewSize.height) - previewRatio);
            if (optimalSize == null || ratio < optimalSize.a) {
                optimalSize = new d.g.j.e_2<>(ratio, supportedPreviewSize);
            }
        }

        return optimalSize != null ? optimalSize.b : null;
    }

    /**
     * Each result is 90 minus the screen rotation in degrees, wrapped into 0–359: ROTATION_180
     * gives 90 − 180 = −90, i.e. 270. A missing window manager gives 0. The same value is used for
     * the preview orientation and the recorder's orientation hint, whichever camera is open.
     */
    private int getDisplayRotation() {

        int rotation = 0;
        WindowManager windowManager = (WindowManager) r().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    rotation = 90;
                    break;
                case Surface.ROTATION_90:
                    rotation = 0;
                    break;
                case Surface.ROTATION_180:
                    rotation = 270;
                    break;
                case Surface.ROTATION_270:
                    rotation = 180;
                    break;
            }
        }

        return rotation;
    }

    /**
     * MediaRecorder accepts its setters only in order: camera, then sources, then profile and
     * output, then preview and limits, with prepare last. Any failure is caught, and the snackbar
     * is shown.
     */
    private void prepareMediaRecorder() {
        try {
            // The millisecond timestamp gives each take its own file name inside the project's
            // data folder.
            outputFile = new File(project.getDataFolder(), System.currentTimeMillis() + ".mp4");

            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }

            // An existing recorder is reset and reused; onStop and the stop paths release it and
            // null the field, which forces a new one here.
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            } else {
                mediaRecorder.reset();
            }

            mediaRecorder.setCamera(camera);

            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            int quality;

            // Uses 1080p when the selected camera has that profile, otherwise the device's
            // QUALITY_HIGH profile.
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)) {
                quality = CamcorderProfile.QUALITY_1080P;
            } else {
                quality = CamcorderProfile.QUALITY_HIGH;
            }

            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());

            mediaRecorder.setPreviewDisplay(binding.surfaceView.getHolder().getSurface());

            mediaRecorder.setOrientationHint(getDisplayRotation());

            // Only fixed-length scenes get a limit: scene.duration seconds × 1000, truncated, so
            // 7.5 becomes 7500 ms. Reaching it fires the info listener below, which calls
            // finishRecording; dynamic scenes run until stopped.
            if (!scene.isDynamic) {
                mediaRecorder.setMaxDuration((int) (scene.duration * 1000));
            }

            mediaRecorder.setOnInfoListener((mr, what, extra) -> {
                k.a.a.h("onInfoListener - what=" + what + ", extra=" + extra);

                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
                    finishRecording();
            });

            mediaRecorder.prepare();

        } catch (Exception e) {
            k.a.a.d(e, "Error preparing MediaRecorder");
            Snackbar.make(
                    k().findViewById(android.R.id.content),
                    R.string.error_initialize_recorder,
                    Snackbar.LENGTH_LONG)
                    .u();
        }
    }

    /**
     * Always releases first, so the camera is reopened with the current cameraId even when a
     * preview is already running.
     */
    private void startPreview() {
        releaseCamera();

        try {
            camera = Camera.open(cameraId);

            int displayRotation = getDisplayRotation();
            // Uses the same rotation that prepareMediaRecorder later gives the recorder as its
            // orientation hint.
            camera.setDisplayOrientation(displayRotation);

            camera.setPreviewDisplay(binding.surfaceView.getHolder());

            Camera.Parameters parameters = camera.getParameters();

            Camera.Size previewSize = chooseOptimalPreviewSize(camera);
            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }

            // Continuous video focus is preferred. Auto focus is used only as a fallback and then
            // needs the single autoFocus call made after the preview starts.
            boolean hasAutoFocus = false;
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                hasAutoFocus = true;
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            camera.setParameters(parameters);
            camera.startPreview();

            if (hasAutoFocus) {
                camera.autoFocus((success, camera) -> {
                });
            }

            // The recorder is prepared last because it needs the opened camera and the preview
            // surface; any failure in this method leaves the recorder unprepared for
            // startRecording.
            prepareMediaRecorder();

        } catch (Exception e) {
            k.a.a.d(e, "Error starting preview");
        }
    }

    private void restartPreview() {
        startPreview();
    }

    @Override
    public void onStart() {
        super.onStart();

        k.a.a.e("onStart");

        binding.surfaceView.getHolder().addCallback(surfaceCallback);
    }

    @Override
    public void onStop() {
        super.onStop();

        k.a.a.e("onStop");

        binding.surfaceView.getHolder().removeCallback(surfaceCallback);

        // stop is only attempted while the controller reports recording, and a failure there is
        // caught so reset and release still run.
        if (mediaRecorder != null) {
            try {
                if (controller.recording.e()) {
                    mediaRecorder.stop();
                }
            } catch (Exception e) {
                k.a.a.j(e, "Error stopping MediaRecorder");
            }

            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        controller.recording.f(false);
        disposeDurationTimer();

        // The camera is released while the fragment is stopped; the surface callback added in
        // onStart reopens it when the surface changes again.
        releaseCamera();
    }

}
