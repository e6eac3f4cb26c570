/*
 * Records an audio track for a project while its video preview plays. A recorder is prepared ahead
 * of time with a fresh output file. Toggling record (after the RECORD_AUDIO check) stops the
 * preview and runs a three second animated countdown. beginRecording then loads scenes and starts
 * playback. The recorder is started only through startRecording, which is called from the
 * recorder's ready callback, from beginRecording and from onPlaybackStarted, and acts only once
 * all its conditions hold. Holding a finger on the touch area pauses the recorder and lifting it
 * resumes. When the recorder reports completion the file path is handed to the next screen, while
 * N0 or toggling off cancels and deletes the file.
 */
package blog.storybox.android.ui.audiorecording;

import android.Manifest;
import android.animation.Animator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import blog.storybox.android.R;
import blog.storybox.android.databinding.FragmentAudioRecordingBinding;
import blog.storybox.android.domain.entities.Orientation;
import blog.storybox.android.processing.android.recording.AudioRecorder;
import blog.storybox.android.ui.common.BaseFragment;
import blog.storybox.android.ui.common.navigation.Navigator;
import blog.storybox.android.ui.common.permissions.PermissionListener;
import blog.storybox.android.utils.AuthService;
import blog.storybox.android.utils.MediaUtils;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import org.apache.commons.io.FileUtils;

public class AudioRecordingFragment extends BasePlaybackFragment {

    Navigator router;
    private FragmentAudioRecordingBinding binding;
    /**
     * Flags bound to the layout: recording is the user's toggle, countingDown is true during the
     * countdown, touchReleased tracks the finger and is passed to the recorder on start.
     */
    private RecordingState recordingState = new RecordingState();
    private MediaPlayer previewPlayer;
    /**
     * Replaced on every prepareRecorder call with a new millis-named .3gp file in the project data
     * folder.
     */
    private File recordingFile;
    private AudioRecorder recorder;
    /**
     * Set by the recorder's onReady, cleared whenever a new recorder is prepared.
     */
    private boolean recordingStarted;
    /**
     * Counts 500 ms animation halves; two ticks make one countdown second.
     */
    private int countdownTick;
    private int countdownSeconds;
    /**
     * Cached preview length; 0 means not yet measured.
     */
    private long previewDurationMillis;
    /**
     * Cleared in N0 so an in-flight countdown animation stops at its next end.
     */
    private boolean resumed;
    private MediaPlayer overlayPlayer;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getLogTag() {
        return "ARF";
    }

    /**
     * The three conditions are met in no fixed order, so each caller tries, and whichever call
     * comes last actually starts the recorder.
     */
    private void startRecording() {
        if(recordingStarted && recordingState.recording.get() && isPlaying) {
            recorder.start(recordingState.touchReleased.get());
        }
    }

    private void startCountdown() {
        recordingState.countingDown.set(true);
        countdownTick = 0;
        countdownSeconds = 3;
        binding.countdownText.setText(getString(R.string.countdown_value, 3));
        animateCountdown();
    }

    public class RecordingState extends BaseFragment.BindableState {
        public ObservableBoolean recording = new ObservableBoolean(false);
        public ObservableBoolean countingDown = new ObservableBoolean(false);
        public ObservableBoolean touchReleased = new ObservableBoolean(false);
        public ObservableField<Orientation> orientation = new ObservableField<>();

        public RecordingState() {

        }
    }

    /**
     * Trace: tick 0 scales to 1.75, tick 1 back to 0.75, 500 ms each; at ticks 2, 4 and 6 the
     * seconds go 3 to 2 to 1 to 0, so recording begins about three seconds after the start. The
     * text is not updated for 0.
     */
    private void animateCountdown() {
        binding.countdownText.animate().scaleX(countdownTick % 2 == 0 ? 1.75f : 0.75f)
                .scaleY(countdownTick % 2 != 0 ? 0.75f : 1.75f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Ends the animation chain if the fragment is no longer resumed or the
                        // toggle cleared countingDown; nothing restarts it afterwards.
                        if(!resumed || !recordingState.countingDown.get()) return;
                        countdownTick++;

                        if(countdownTick % 2 == 0) {
                            countdownSeconds--;

                            if(countdownSeconds > 0) {
                                binding.countdownText.setText(getString(R.string.countdown_value, countdownSeconds));
                            }
                        }

                        if(countdownSeconds == 0) {
                            recordingState.countingDown.set(false);
                            beginRecording();
                        }
                        else {
                            animateCountdown();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * onReady marks the recorder ready and tries to start; onCompleted stops and navigates onward.
     */
    private AudioRecorder.Listener recorderListener = new AudioRecorder.Listener() {
        @Override
        public void onReady() {
            recordingStarted = true;
            startRecording();
        }

        @Override
        public void onCompleted() {
            stopRecording();
        }
    };

    /**
     * Any previous recorder is cancelled before a new one replaces it. Errors are only shown as a
     * snackbar, leaving recorder as it was before the failing step.
     */
    private void prepareRecorder() {
        try {
            recordingFile = new File(project.getDataFolder(), System.currentTimeMillis() + ".3gp");
            if(!recordingFile.getParentFile().exists()) {
                recordingFile.getParentFile().mkdirs();
            }

            if(recorder != null) {
                recorder.cancel();
            }

            recordingStarted = false;
            recorder = new AudioRecorder(recorderListener);
            recorder.setMaxDuration(getPreviewDurationMillis() * 1000);
            recorder.setOutputFile(recordingFile.getAbsolutePath());
            recorder.resume();
        }
        catch(Exception ex) {
            k.a.a.d(ex, "Error preparing MediaRecorder");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.error_initialize_recorder, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Playback is started first so that its start callback and the direct startRecording call can
     * both try; start failures surface as a snackbar.
     */
    private void beginRecording() {
        loadScenes(results -> {
            startPlayback(results);

            try {
                startRecording();
            }
            catch(Exception ex) {
                k.a.a.d(ex, "Error starting recording");
                Snackbar.make(k().findViewById(android.R.id.content), R.string.start_recording_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Plays only when an overlay file is set and enabled; the volume is a percent with null
     * meaning 100, e.g. 40 gives 0.4 on both channels.
     */
    private void playVoiceOverlay() {
        try {
            if(project.videoProject.audioOverlayLocation != null && project.videoProject.audioOverlayEnabled) {
                overlayPlayer = new MediaPlayer();
                overlayPlayer.setDataSource(new File(project.getDataFolder(), project.videoProject.audioOverlayLocation).getAbsolutePath());
                overlayPlayer.prepare();
                int overlayVol = project.videoProject.audioOverlayVolume == null ? 100 : project.videoProject.audioOverlayVolume;
                overlayPlayer.setVolume(overlayVol / 100f, overlayVol / 100f);
                overlayPlayer.start();
            }
        }
        catch(Exception ex) {
            k.a.a.d(ex, "Error playing voice overlay");
            Snackbar.make(k().findViewById(android.R.id.content), R.string.error_play_voice_overlay, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Nulling each field after release means a repeat call only passes stopped on to the preview
     * view.
     */
    private void releasePlayers(boolean stopped) {
        if(previewPlayer != null) {
            AuthService.release(previewPlayer);
            previewPlayer = null;
        }

        if(overlayPlayer != null) {
            AuthService.release(overlayPlayer);
            overlayPlayer = null;
        }

        binding.videoPreview.stop(stopped);
    }

    /**
     * The lambda flips the toggle. Turning it on stops the preview and starts the countdown.
     * Turning it off during the countdown only clears countingDown, which ends the animation
     * chain. Otherwise it cancels the recorder and discards the file through resetRecording(true),
     * which prepares a fresh recorder.
     */
    public void requestRecordPermission() {
        Dexter.withContext(p1())
                .withPermissions(Manifest.permission.RECORD_AUDIO)
                .withListener(new PermissionListener(o1(), () -> {
                    recordingState.recording.set(!recordingState.recording.get());

                    if (recordingState.recording.get()) {
                        stopPlayback();
                        releasePlayers(false);
                        startCountdown();
                    } else {
                        if(recordingState.countingDown.get()) {
                            recordingState.countingDown.set(false);
                        }
                        else {
                            recorder.cancel();
                            recorder = null;
                            stopPlayback();
                            releasePlayers(false);
                            resetRecording(true);
                        }
                    }
                    return Unit.INSTANCE;
                }))
                .onSameThread()
                .check();
    }

    /**
     * Prepares the recorder after super.K0, so M0 finds one and does not prepare again.
     */
    @Override
    public void K0() {
        super.K0();
        prepareRecorder();
    }

    /**
     * Only prepares a recorder when none exists, as after N0 nulls it.
     */
    @Override
    public void M0() {
        super.M0();
        binding.videoPreview.resume();
        resumed = true;
        if(recorder == null) {
            prepareRecorder();
        }
    }

    /**
     * Measured once from the preview video file and cached; a measured 0 is measured again on the
     * next call.
     */
    public long getPreviewDurationMillis() {
        long start = System.currentTimeMillis();
        if(previewDurationMillis == 0) {
            previewDurationMillis = MediaUtils.getDurationMillis(new File(project.getDataFolder(), project.videoProject.videoPreviewLocation));
        }
        long end = System.currentTimeMillis();
        return previewDurationMillis;
    }

    /**
     * resumed is cleared before anything else so a running countdown stops. An existing recorder
     * is cancelled and its partial file deleted with the state flags reset, so an interrupted
     * recording is discarded.
     */
    @Override
    public void N0() {
        resumed = false;
        if(recorder != null) {
            recorder.cancel();
            recorder = null;
            resetPlayback();
            FileUtils.k(recordingFile);
            isPlaying = false;
            recordingState.pendingStart.set(false);
            recordingState.recording.set(false);
            recordingState.touchReleased.set(true);
        }
        releasePlayers(false);
        binding.videoPreview.pause();
        super.N0();
    }

    /**
     * deleteFile false keeps the current file; either way a new recorder with a new file name is
     * prepared.
     */
    public void resetRecording(boolean deleteFile) {
        resetPlayback();

        if(deleteFile) {
            FileUtils.k(recordingFile);
        }
        isPlaying = false;
        recordingState.pendingStart.set(false);
        recordingState.recording.set(false);
        recordingState.touchReleased.set(true);
        prepareRecorder();
    }

    /**
     * Skipped during the countdown, because beginRecording starts playback itself when the
     * countdown ends.
     */
    public void refreshRecordingState() {
        if(!recordingState.countingDown.get()) {
            loadScenes(this::startPlayback);
        }
    }

    /**
     * Acts only when a start is pending but recording has not begun.
     */
    public void cancelPendingRecording() {
        if(recordingState.pendingStart.get() && !recordingState.recording.get()) {
            recordingState.pendingStart.set(false);
            stopPlayback();
            releasePlayers(false);
        }
    }

    @Override
    protected void onPlaybackStopped(int progress, int total) {
        releasePlayers(true);
    }

    @Override
    protected void onPlaybackStarted() {
        binding.videoPreview.play();

        // Scene audio and the overlay play only when not recording; while recording, only the
        // video preview plays.
        if(!recordingState.recording.get()) {
            try {
                if(project.videoProject.audioPreviewLocation != null) {
                    previewPlayer = new MediaPlayer();
                    previewPlayer.setDataSource(new File(project.getDataFolder(), project.videoProject.audioPreviewLocation).getAbsolutePath());
                    previewPlayer.prepare();
                    // Scene volume as a percent, null meaning 100, applied to both channels.
                    int previewVol = project.videoProject.audioSceneVolume == null ? 100 : project.videoProject.audioSceneVolume;
                    previewPlayer.setVolume(previewVol / 100f, previewVol / 100f);
                    previewPlayer.start();
                }
            } catch (IOException ex) {
                k.a.a.d(ex, "Error playing original audio");
                Snackbar.make(k().findViewById(android.R.id.content), R.string.error_play_original_audio, Snackbar.LENGTH_LONG).show();
            }

            playVoiceOverlay();
        }

        startRecording();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audio_recording, container, false);
        binding.setState(recordingState);
        binding.setProject(project);
        binding.setFragment(this);
        recordingState.touchReleased.set(true);
        recordingState.orientation.set(project.videoProject.getOrientation());
        // Touches act only while the toggle is on: down marks the finger held and pauses, up or
        // cancel resumes. Returning true consumes every event.
        binding.touchArea.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if(recordingState.recording.get()) {
                if(action == MotionEvent.ACTION_DOWN) {
                    recordingState.touchReleased.set(false);
                    pauseRecording();
                }
                else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    recordingState.touchReleased.set(true);
                    resumeRecording();
                }
            }
            return true;
        });
        setupPlaybackControls(recordingState, binding.playbackControls, binding.playbackProgress);
        binding.videoPreview.setProject(project);
        return binding.getRoot();
    }

    public void pauseRecording() {
        if(recorder != null) {

            recorder.pause();
        }
    }

    public void resumeRecording() {
        if(recorder != null) {
            recorder.resume();
        }
    }

    /**
     * Cancels any recorder; errors are only logged.
     */
    @Override
    public void u0() {
        super.u0();
        if(recorder != null) {
            try {
                recorder.cancel();
                recorder = null;
            }
            catch(Exception ex) {
                k.a.a.d(ex, "Error cancelling recording");
            }
        }
    }

    private void stopRecording() {
        if(recorder != null) {
            try {
                recorder.stop();
                recorder = null;
            }
            catch(Exception ex) {
                k.a.a.d(ex, "Error stopping recording");
            }
        }

        // Navigation is posted with runOnUiThread, so it runs on the main thread whichever thread
        // called stopRecording.
        o1().runOnUiThread(() -> {
            router.getController().r(AudioRecordingFragmentDirections.actionRecordingFinished(project, recordingFile.getAbsolutePath()));
        });
    }
}
