/*
 * Binds the render preview screen to the state from the fragment's state holder. This state drives
 * three audio players, a video player, three volume sliders, a retry button, a border progress
 * indicator, and the project's title, duration text and preview card layout. setFragment and state
 * changes set dirty bits and request a rebind. executeBindings copies and clears the bits, reads
 * the state and its project, and pushes every value to the views on each pass. Silencing the video
 * player depends on nothing in the state, so it runs only on full passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.AudioPlayerBindings;
import app.binding.VideoPlayerBindings;
import app.binding.ViewBindings;
import app.glrender.AudioClip;
import app.injection.ViewIds;
import app.injection.ViewResourceIds;
import app.lifecycle.BaseFragment;
import app.preview.RenderPreviewFullViewState;

import blog.selmetec.android.features.main.projects.renderpreview.RenderPreviewFragment;
import blog.selmetec.android.ui.common.borderprogress.BorderProgress;
import blog.selmetec.data.cdm.project.Configuration;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.entity.common.Orientation;

import java.util.List;

public class RenderPreviewBinding extends RenderPreviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // previewBar and previewLabel take slots 13 and 14 and reach the base class without any
        // binding expression.
        idIndexMap.put(ViewIds.previewBar, 13);
        idIndexMap.put(ViewIds.previewLabel, 14);
    }
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final BorderProgress borderProgress;

    // bit 0: observed state, bit 1: fragment, bit 2: full rebind
    private long dirtyFlags = -1L;

    public RenderPreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: slots 0 to 12 come from the layout's bound views and slots 13 and 14 from
        // idIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, idIndexMap));
    }

    private RenderPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the state observable.
        super(bindingComponent, root, 1
        , (blog.selmetec.android.common.player.SelmetecAudioPlayer) bindings[3]
        , (blog.selmetec.android.common.player.SelmetecAudioPlayer) bindings[1]
        , (blog.selmetec.android.common.player.SelmetecAudioPlayer) bindings[2]
        , (com.google.android.material.slider.Slider) bindings[9]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (com.google.android.material.slider.Slider) bindings[11]
        , (blog.selmetec.android.common.player.SelmetecVideoPlayer) bindings[6]
        , (com.google.android.material.slider.Slider) bindings[10]
        );
        this.audioPlayerOne.setTag(null);
        this.audioPlayerTwo.setTag(null);
        this.audioPlayerThree.setTag(null);
        this.seekSliderOne.setTag(null);
        this.retryButton.setTag(null);
        // The container (slot 0) and the border progress (slot 7) are held only in this class.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.borderProgress = (BorderProgress) bindings[7];
        this.borderProgress.setTag(null);
        this.previewCard.setTag(null);
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.seekSliderTwo.setTag(null);
        this.videoPlayer.setTag(null);
        this.seekSliderThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 is set; it passes the 0x7 tests and also enables the one-time mute
                // step.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the state observable, is observed.
                return onStateChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(androidx.databinding.ObservableField State, int fieldId) {
        // Field id 0 means the whole state changed; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setFragment(@Nullable RenderPreviewFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified, then a rebind is scheduled even for the same fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes that arrive during the pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int stateProjectAudioSceneVolume = 0;
        AudioClip stateBackgroundSoundPlaybackInfo = null;
        List stateAudioOverlayPlaybackInfo = null;
        String stateProjectName = null;
        Orientation stateProjectOrientation = null;
        String stateProjectConfigurationtoString = null;
        boolean stateRenderingInProgressBoolean0BoolenRenderingInProgress1 = false;
        int stateRenderingInProgressViewVISIBLEViewGONE = 0;
        boolean stateEnableAudioOverlayVolumeAdjustment = false;
        boolean stateEnableBackgroundMusicVolumeAdjustment = false;
        // Typed as BaseFragment because getStateHolder comes from the base class.
        BaseFragment fragment = this.fragment;
        boolean stateRenderingInProgress = false;
        List stateARolePlaybackInfo = null;
        int stateProjectBackgroundMusicVolume = 0;
        int stateProjectAudioOverlayVolume = 0;
        RenderPreviewFullViewState stateXRenderPreviewFullViewStategetState = null;
        boolean statePlaying = false;
        boolean statePlaybackCompleted = false;
        boolean stateEnableSceneVolumeAdjustment = false;
        Configuration stateProjectConfiguration = null;
        List statePlaybackInfo = null;
        int stateProgress = 0;
        Project stateProject = null;

        if ((dirtyFlags & 0x7L) != 0) {
                BaseFragment.StateHolder stateHolder = null;
                androidx.databinding.ObservableField state = null;

                if (fragment != null) {
                    stateHolder = fragment.getStateHolder();
                }
                if (stateHolder != null) {
                    state = stateHolder.getState();
                }
                // Registering every pass follows whatever observable the holder currently returns,
                // and null drops the previous listener.
                updateRegistration(0, state);
                if (state != null) {
                    // The observable's value is expected to be a RenderPreviewFullViewState.
                    stateXRenderPreviewFullViewStategetState = (RenderPreviewFullViewState) state.get();
                }

                // With no state, every flag stays false, the progress is 0 and every playback list
                // or clip is null.
                if (stateXRenderPreviewFullViewStategetState != null) {
                    stateProject = stateXRenderPreviewFullViewStategetState.getProject();
                    stateEnableAudioOverlayVolumeAdjustment = stateXRenderPreviewFullViewStategetState.getEnableAudioOverlayVolumeAdjustment();
                    statePlaybackCompleted = stateXRenderPreviewFullViewStategetState.getPlaybackCompleted();
                    statePlaying = stateXRenderPreviewFullViewStategetState.isPlaying();
                    stateEnableBackgroundMusicVolumeAdjustment = stateXRenderPreviewFullViewStategetState.getEnableBackgroundMusicVolumeAdjustment();
                    stateARolePlaybackInfo = stateXRenderPreviewFullViewStategetState.getARoleAudioPlaybackInfo();
                    stateEnableSceneVolumeAdjustment = stateXRenderPreviewFullViewStategetState.getEnableSceneVolumeAdjustment();
                    stateAudioOverlayPlaybackInfo = stateXRenderPreviewFullViewStategetState.getAudioOverlayPlaybackInfo();
                    stateRenderingInProgress = stateXRenderPreviewFullViewStategetState.getRenderingInProgress();
                    stateBackgroundSoundPlaybackInfo = stateXRenderPreviewFullViewStategetState.getBackgroundSoundPlaybackInfo();
                    statePlaybackInfo = stateXRenderPreviewFullViewStategetState.getPlaybackInfo();
                    stateProgress = stateXRenderPreviewFullViewStategetState.getProgress();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateRenderingInProgress) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // With no project, all three volumes stay 0, and the orientation, name and
                // configuration stay null.
                if (stateProject != null) {
                    stateProjectAudioOverlayVolume = stateProject.getAudioOverlayVolume();
                    stateProjectOrientation = stateProject.getOrientation();
                    stateProjectBackgroundMusicVolume = stateProject.getBackgroundMusicVolume();
                    stateProjectConfiguration = stateProject.getConfiguration();
                    stateProjectAudioSceneVolume = stateProject.getAudioSceneVolume();
                    stateProjectName = stateProject.getName();
                }
            // The retry button is enabled exactly when no render is running; for example,
            // rendering true gives a disabled retry and a visible border progress.
            stateRenderingInProgressBoolean0BoolenRenderingInProgress1 = !stateRenderingInProgress;

            stateRenderingInProgressViewVISIBLEViewGONE = ((stateRenderingInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The duration text is the configuration's toString, or null, which clears the
                // text, when there is no configuration.
                stateProjectConfigurationtoString = stateProjectConfiguration != null ? stateProjectConfiguration.toString() : null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // All three players get the same playing and reset flags. Player one gets the A-role
            // list and the scene volume, player two the overlay list and the overlay volume, and
            // player three a single background clip and the background music volume.
            AudioPlayerBindings.setAudioPlaying(this.audioPlayerOne, statePlaying);
            AudioPlayerBindings.setAudioQueue(this.audioPlayerOne, stateARolePlaybackInfo);
            AudioPlayerBindings.resetAudioPlayback(this.audioPlayerOne, statePlaybackCompleted);
            AudioPlayerBindings.setAudioVolume(this.audioPlayerOne, stateProjectAudioSceneVolume);
            AudioPlayerBindings.setAudioPlaying(this.audioPlayerTwo, statePlaying);
            AudioPlayerBindings.setAudioQueue(this.audioPlayerTwo, stateAudioOverlayPlaybackInfo);
            AudioPlayerBindings.resetAudioPlayback(this.audioPlayerTwo, statePlaybackCompleted);
            AudioPlayerBindings.setAudioVolume(this.audioPlayerTwo, stateProjectAudioOverlayVolume);
            AudioPlayerBindings.setAudioPlaying(this.audioPlayerThree, statePlaying);
            AudioPlayerBindings.setAudioQueueItem(this.audioPlayerThree, stateBackgroundSoundPlaybackInfo);
            AudioPlayerBindings.resetAudioPlayback(this.audioPlayerThree, statePlaybackCompleted);
            AudioPlayerBindings.setAudioVolume(this.audioPlayerThree, stateProjectBackgroundMusicVolume);
            // Each slider's value is the same volume its player gets: slider one background music,
            // two scene, three overlay. The Material Slider throws if a value falls outside its
            // range or off its step size, so project volumes must fit the range each slider is
            // given.
            this.seekSliderOne.setEnabled(stateEnableBackgroundMusicVolumeAdjustment);
            this.seekSliderOne.setValue(stateProjectBackgroundMusicVolume);
            this.retryButton.setEnabled((stateRenderingInProgressBoolean0BoolenRenderingInProgress1));
            this.borderProgress.setVisibility(stateRenderingInProgressViewVISIBLEViewGONE);
            this.borderProgress.setProgress(stateProgress);
            // getDimension returns the preview size already converted to pixels, as a float.
            ViewBindings.applyOrientationLayout(this.previewCard, stateProjectOrientation, this.previewCard.getResources().getDimension(ViewResourceIds.previewSize));
            TextViewBindingAdapter.setText(this.titleText, stateProjectName);
            TextViewBindingAdapter.setText(this.durationText, stateProjectConfigurationtoString);
            this.seekSliderTwo.setEnabled(stateEnableSceneVolumeAdjustment);
            this.seekSliderTwo.setValue(stateProjectAudioSceneVolume);
            // The video player's queue is the state's playback list, which is null when there is
            // no state.
            VideoPlayerBindings.setVideoQueue(this.videoPlayer, statePlaybackInfo);
            this.seekSliderThree.setEnabled(stateEnableAudioOverlayVolumeAdjustment);
            this.seekSliderThree.setValue(stateProjectAudioOverlayVolume);
        }
        // Runs only on passes started by invalidateAll, because the muted volume never depends on
        // state.
        if ((dirtyFlags & 0x4L) != 0) {
            // the preview video stays muted; audio comes from the separate players
            this.videoPlayer.setVolume(0.0f);
        }
    }
}
