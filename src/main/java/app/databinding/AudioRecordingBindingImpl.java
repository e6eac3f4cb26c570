/*
 * Binds the audio recording screen's views to the state that an AudioRecordingFragment exposes
 * through its state holder. Three events mark the binding dirty and request a rebind: setting the
 * fragment, a change to the state ObservableField, and invalidateAll. Each sets its own bit in
 * dirtyFlags. executeBindings then takes and clears those bits under the object lock and reads the
 * current AudioRecordingFullViewState. It pushes that state into the two audio players, the
 * countdown text, the card, the timeline views and the video player. Every value is read through
 * the fragment, so until one is set each value falls back to false, zero or null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.audiorecording.AudioRecordingFullViewState;
import app.binding.AudioPlayerBindings;
import app.binding.AudioTimelineUtils;
import app.binding.VideoPlayerBindings;
import app.binding.ViewBindings;
import app.lifecycle.BaseFragment;
import app.injection.ViewIds;
import app.injection.ViewResourceIds;

import blog.selmetec.android.features.main.projects.audiorecording.AudioRecordingFragment;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.entity.common.Orientation;

import java.util.List;

public class AudioRecordingBindingImpl extends AudioRecordingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout IDs of views that have no binding expressions to their slots in the array
     * that mapBindings fills. Slots 0 to 7 hold the root and the tagged views; slots 8 to 12 hold
     * these ID-only views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.recordingContentLayout, 8);
        viewsWithIds.put(ViewIds.recordingFrame, 9);
        viewsWithIds.put(ViewIds.timestampView, 10);
        viewsWithIds.put(ViewIds.progressPipe, 11);
        viewsWithIds.put(ViewIds.recordButton, 12);
    }
    /**
     * Bit 1 means the state ObservableField changed, bit 2 means a new fragment was set and bit 4
     * means a full invalidation. Higher bits are only ever set on the local copy inside
     * executeBindings. The starting -1 is replaced by 4 as soon as the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AudioRecordingBindingImpl(DataBindingComponent bindingCompInjection, View rootVu) {
        // 13 is the size of the view array, one slot for each index from 0 to 12 used in the casts
        // of the private constructor.
        this(bindingCompInjection, rootVu, ViewDataBinding.mapBindings(bindingCompInjection, rootVu, 13, includes, viewsWithIds));
    }

    /**
     * Casts each array slot to the view type the base class expects. It then clears the tags on
     * the bound views that were used to find them.
     */
    private AudioRecordingBindingImpl(DataBindingComponent bindingCompInjection, View rootVu, Object[] boundVus) {
        super(bindingCompInjection, rootVu, 1,
                (blog.selmetec.android.common.player.SelmetecAudioPlayer) boundVus[2],
                (blog.selmetec.android.common.player.SelmetecAudioPlayer) boundVus[1],
                (android.widget.TextView) boundVus[5],
                (android.widget.FrameLayout) boundVus[9],
                (androidx.constraintlayout.widget.ConstraintLayout) boundVus[8],
                (androidx.cardview.widget.CardView) boundVus[3],
                (blog.selmetec.android.ui.common.timeline.common.ProgressPipeView) boundVus[11],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) boundVus[12],
                (blog.selmetec.android.ui.common.timeline.audiorecording.AudioViewGroup) boundVus[7],
                (android.widget.HorizontalScrollView) boundVus[6],
                (blog.selmetec.android.ui.common.timeline.audiorecording.TimestampView) boundVus[10],
                (blog.selmetec.android.common.player.SelmetecVideoPlayer) boundVus[4]);
        this.leftPlayer.setTag(null);
        this.rightPlayer.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) boundVus[0];
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.audioView.setTag(null);
        this.scrollView.setTag(null);
        this.videoPlayer.setTag(null);
        setRootTag(rootVu);
        // Schedules the first binding pass; until it runs, no view reflects any state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, which includes the time right after construction.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone already matches the 7 mask in executeBindings,
            // so every view is rebound, and it is the only bit that also mutes the video player.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object objVar, int fieldId) {
        // Only local field 0 is observed, which is the state ObservableField registered in
        // executeBindings. A true result makes the base class request a rebind.
        if(localFieldId != 0)
            return false;
        return onChangeState((androidx.databinding.ObservableField) objVar, fieldId);
    }

    private boolean onChangeState(androidx.databinding.ObservableField stateLiveData, int fieldId) {
        // Only field id 0 marks the state dirty. Notifications for any other property id return
        // false, so no rebind is requested.
        if(fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setRecordingFragment(AudioRecordingFragment fragmentParam) {
        // The fragment is stored before the flag is set and the rebind requested, so the next
        // executeBindings reads the new fragment. notifyPropertyChanged(1) tells observers of this
        // binding that property id 1 changed.
        this.RecordingFragment = fragmentParam;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        BaseFragment frag;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being updated sets fresh bits. That change then triggers another pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean recordingStateGetRecording = false;
        int audioOverlayStateGetAudioOverlayVolumeRecordingInt1 = 0;
        List audioOverlayStateGetAudioOverlayPlaybackInfo1 = null;
        Project audioOverlayStateGetProject1 = null;
        List audioOverlayStateGetPlaybackInfo1 = null;
        boolean audioOverlayStateIsCountDownRunning1 = false;
        List audioOverlayStateGetARolePlaybackInfo1 = null;
        boolean audioOverlayStateIsPlaybackCompleted1 = false;
        int audioOverlayStateGetProjectAudioSceneVolumeInt1 = 0;
        Orientation audioOverlayStateGetOrientation1 = null;
        boolean audioOverlayStateIsPlaying1 = false;
        java.lang.String audioOverlayStateGetCountDownTime1 = null;
        int audioOverlayStateIsCountDownRunning1Int1 = 0;
        boolean audioOverlayStateGetRecordingBoolean1 = false;
        List audioOverlayStateGetAudioOverlays1 = null;
        boolean audioOverlayStateIsPlaying2 = false;
        long singleLiveEventEventLong = 0;
        long projectProjectDuration = 0;
        int audioOverlayStateGetAudioSceneVolumeRecordingInt1 = 0;
        AudioRecordingFullViewState audioOverlayState = null;
        androidx.databinding.ObservableField recordingState = null;
        BaseFragment.StateHolder audioOverlayWrapper = null;
        frag = RecordingFragment;
        // Any of bits 1, 2 or 4 rebinds everything. Each lookup in the chain tolerates null, so
        // with no fragment, holder or state all values keep their defaults. In that case the
        // players are stopped with null queues and volume 0, the countdown text is gone and the
        // video controller is shown.
        if ((dirtyFlags & 7L) != 0) {
            audioOverlayWrapper = frag != null ? frag.getStateHolder() : null;
            recordingState = audioOverlayWrapper != null ? audioOverlayWrapper.getState() : null;
            // Registering the current field on each pass points local field 0 at whichever
            // ObservableField the present holder returns, so its later changes reach
            // onFieldChange.
            updateRegistration(0, recordingState);
            audioOverlayState = recordingState != null ? (AudioRecordingFullViewState) recordingState.get() : null;
            if(audioOverlayState != null) {
                audioOverlayStateIsCountDownRunning1 = audioOverlayState.getCountDownRunning();
                audioOverlayStateGetProject1 = audioOverlayState.getProject();
                audioOverlayStateIsPlaybackCompleted1 = audioOverlayState.getPlaybackCompleted();
                audioOverlayStateIsPlaying1 = audioOverlayState.isPlaying();
                recordingStateGetRecording = audioOverlayState.isRecording();
                audioOverlayStateIsPlaying2 = audioOverlayState.isPlaying();
                audioOverlayStateGetCountDownTime1 = audioOverlayState.getCountDownTime();
                audioOverlayStateGetARolePlaybackInfo1 = audioOverlayState.getARolePlaybackInfo();
                audioOverlayStateGetAudioOverlays1 = audioOverlayState.getAudioOverlays();
                audioOverlayStateGetAudioOverlayPlaybackInfo1 = audioOverlayState.getAudioOverlayPlaybackInfo();
                audioOverlayStateGetPlaybackInfo1 = audioOverlayState.getPlaybackInfo();
                singleLiveEventEventLong = audioOverlayState.getProgress();
            }
            // mark which of the dependent expressions have to be evaluated below
            if ((dirtyFlags & 7L) != 0) {
                // Bits 128 and 256 here, and bits 8 to 64 just below, are set only on the local
                // copy to record which branch applies. Bits 8 and 32 gate the project volume reads
                // further down.
                if (audioOverlayStateIsCountDownRunning1) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (recordingStateGetRecording) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 32L;
                }
            }
            // The countdown text is visible only while the countdown runs and takes no layout
            // space otherwise.
            if (audioOverlayStateIsCountDownRunning1) {
                audioOverlayStateIsCountDownRunning1Int1 = View.VISIBLE;
            } else {
                audioOverlayStateIsCountDownRunning1Int1 = View.GONE;
            }
            // The video player's controller and its move-to-start-after-end behaviour are both on
            // only while not recording.
            audioOverlayStateGetRecordingBoolean1 = !recordingStateGetRecording;
            if(audioOverlayStateGetProject1 != null) {
                // Duration stays 0 and orientation stays null when the state has no project.
                projectProjectDuration = audioOverlayStateGetProject1.getDurationIncludingBlankWithOverlay();
                audioOverlayStateGetOrientation1 = audioOverlayStateGetProject1.getOrientation();
            }
        }
        // Bit 8 is set only when not recording, so the overlay volume is read from the project
        // only then; bit 32 does the same for the scene volume below.
        if((dirtyFlags & 8L) != 0) {
            if(audioOverlayStateGetProject1 != null) {
                audioOverlayStateGetAudioOverlayVolumeRecordingInt1 = audioOverlayStateGetProject1.getAudioOverlayVolume();
            }
        }
        if((dirtyFlags & 32L) != 0) {
            if(audioOverlayStateGetProject1 != null) {
                audioOverlayStateGetProjectAudioSceneVolumeInt1 = audioOverlayStateGetProject1.getAudioSceneVolume();
            }
        }
        // While recording, both audio players get volume 0. Otherwise the left player gets the
        // project's audio scene volume and the right player gets the audio overlay volume, each 0
        // when there is no project. For example, with scene volume 80 and overlay volume 50,
        // recording gives 0 and 0, and not recording gives 80 and 50.
        if ((dirtyFlags & 7L) != 0) {
            if(recordingStateGetRecording) {
                audioOverlayStateGetAudioOverlayVolumeRecordingInt1 = 0;
            }
            if(recordingStateGetRecording) {
                audioOverlayStateGetAudioSceneVolumeRecordingInt1 = 0;
            } else {
                audioOverlayStateGetAudioSceneVolumeRecordingInt1 = audioOverlayStateGetProjectAudioSceneVolumeInt1;
            }
        } else {
            audioOverlayStateGetAudioSceneVolumeRecordingInt1 = 0;
            audioOverlayStateGetAudioOverlayVolumeRecordingInt1 = 0;
        }
        if ((dirtyFlags & 7L) != 0) {
            // Both players share the playing flag but get separate queues: the A-role playback
            // info for the left one and the audio overlay playback info for the right one. Only
            // the left player receives the playback-completed reset.
            AudioPlayerBindings.setAudioPlaying(this.leftPlayer, audioOverlayStateIsPlaying1);
            AudioPlayerBindings.setAudioQueue(this.leftPlayer, audioOverlayStateGetARolePlaybackInfo1);
            AudioPlayerBindings.resetAudioPlayback(this.leftPlayer, audioOverlayStateIsPlaybackCompleted1);
            AudioPlayerBindings.setAudioVolume(this.leftPlayer, audioOverlayStateGetAudioSceneVolumeRecordingInt1);
            AudioPlayerBindings.setAudioPlaying(this.rightPlayer, audioOverlayStateIsPlaying1);
            AudioPlayerBindings.setAudioQueue(this.rightPlayer, audioOverlayStateGetAudioOverlayPlaybackInfo1);
            AudioPlayerBindings.setAudioVolume(this.rightPlayer, audioOverlayStateGetAudioOverlayVolumeRecordingInt1);
            TextViewBindingAdapter.setText(this.timeText, audioOverlayStateGetCountDownTime1);
            this.timeText.setVisibility(audioOverlayStateIsCountDownRunning1Int1);
            // The card is laid out for the project's orientation, using a dimension read through
            // the card's own Resources.
            ViewBindings.applyOrientationLayout(this.cardView, audioOverlayStateGetOrientation1, this.cardView.getResources().getDimension(ViewResourceIds.orientationLayoutSize));
            // The timeline view is synced with the project and its overlays. The scroll view is
            // then positioned from the progress, the project duration including blank space with
            // overlays, and whether playback is running.
            AudioTimelineUtils.syncAudioOverlays(this.audioView, audioOverlayStateGetProject1, audioOverlayStateGetAudioOverlays1);
            AudioTimelineUtils.scrollToTime(this.scrollView, singleLiveEventEventLong, projectProjectDuration, audioOverlayStateIsPlaying2);
            VideoPlayerBindings.setControllerVisible(this.videoPlayer, audioOverlayStateGetRecordingBoolean1);
            VideoPlayerBindings.setMoveToStartAfterEnd(this.videoPlayer, audioOverlayStateGetRecordingBoolean1);
            VideoPlayerBindings.setVideoQueue(this.videoPlayer, audioOverlayStateGetPlaybackInfo1);
        }
        // The video player is muted only on bit 4, meaning at construction and on invalidateAll,
        // and not on state or fragment changes.
        if((dirtyFlags & 4L) != 0) {
            this.videoPlayer.setVolume(0.0f);
        }
    }
}
