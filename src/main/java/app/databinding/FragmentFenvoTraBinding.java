/*
 * Reads a FenvoTraFragment's observable view state and pushes it into the scene preview, timeline
 * scroller, audio player, track list and control views. setFragment() marks bit 0x2,
 * onChangeState() marks 0x1 when the observed state field fires, and invalidateAll() sets 0x4;
 * each then asks for a rebind. executeBindings() snapshots and clears those flags under the
 * object's lock, walks fragment → stateHolder → state → value, derives visibilities and flags from
 * the scene, project and takes, and writes them all to the views in one batch. The state
 * observable is registered again on every pass, so the observed field follows whatever holder the
 * fragment returns at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.AudioPlayerBindings;
import app.binding.ImageViewBindings2;
import app.binding.SceneTimelineUtils;
import app.binding.VideoPlayerBindings;
import app.glrender.PlaybackInfo;
import app.lifecycle.BaseFragment;
import app.resources.DimenIds;
import app.injection.ViewIds;
import app.fenvotra.FenvoTraFullViewState;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.common.player.SelmetecAudioPlayer;
import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.fenvotra.FenvoTraFragment;
import blog.selmetec.android.ui.common.timeline.common.ProgressPipeView;
import blog.selmetec.android.ui.common.timeline.playertrack.BRoleViewGroup;
import blog.selmetec.android.ui.common.timeline.playertrack.TimestampView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.cdm.project.scene.SceneContent;
import blog.selmetec.data.cdm.project.scene.VirtualBackgroundOverlay;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.entity.common.Orientation;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Binds FenvoTraFragment state to the scene preview, timeline, audio player and controls. Each
 * pass recomputes every value from fragment.stateHolder.state. A missing link anywhere in that
 * chain yields the defaults false, 0 and null.
 */
public class FragmentFenvoTraBinding extends FenvoTraBinding {

    /**
     * No included layouts are passed to mapBindings, so every slot refers to a view in this
     * binding's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slot indices so that mapBindings puts those views into the matching entries
     * of the array it returns.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 21–27 must stay below the array length 28 given to ViewDataBinding.C; secondaryFab holds the
        // top slot, 27.
        viewsWithIds.put(ViewIds.sceneHeaderLayout, 21);
        viewsWithIds.put(ViewIds.sceneFooterLayout, 22);
        viewsWithIds.put(ViewIds.voiceNotes, 23);
        viewsWithIds.put(ViewIds.timestampView3, 24);
        viewsWithIds.put(ViewIds.progressPipeView, 25);
        viewsWithIds.put(ViewIds.primaryFab, 26);
        viewsWithIds.put(ViewIds.secondaryFab, 27);
    }
    // views
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Visible only when tutorial mode is off, the inverse of innerRecyclerWrapper.
     */
    @NonNull
    private final LinearLayout greenScreenFootage;
    /**
     * Visible only when the scene has a virtual background; with no scene it is GONE.
     */
    @NonNull
    private final LinearLayout innerRecycler;
    /**
     * Visible only in tutorial mode.
     */
    @NonNull
    private final LinearLayout innerRecyclerWrapper;
    /**
     * Receives the scene title, the same string that sceneCategory shows.
     */
    @NonNull
    private final AppCompatTextView materialTextView2;
    /**
     * Its aspect ratio follows the project's orientation, which is null when there is no project.
     */
    @NonNull
    private final MaterialCardView previewCard;
    /**
     * Plays the scene's sample video and is visible only when the scene has one.
     */
    @NonNull
    private final SelmetecVideoPlayer previewVideoPlayer;
    /**
     * Shows the placeholder image only when the scene has no sample video. Because hasSampleVideo
     * and noSampleVideo are complements, exactly one of this view and previewVideoPlayer is
     * visible after each full pass.
     */
    @NonNull
    private final SelmetecImageView replacement;
    @NonNull
    private final AppCompatTextView sceneCategory;
    @NonNull
    private final AppCompatTextView sceneDescription;
    /**
     * Visible only when the state's hasPermission is true.
     */
    @NonNull
    private final LinearLayout scrollContainer;


    /**
     * Bit 0x1 means the state changed, 0x2 a new fragment, 0x4 a full rebind. invalidateAll() in the
     * constructor replaces -1L with 0x4. Bits above 0x4 only ever appear on the local copy inside
     * executeBindings().
     */
    private long dirtyFlags = -1L;
    /**
     * Finds all 28 slots in root's tree and passes the array to the private constructor, which
     * casts each slot to its view type.
     */
    public FragmentFenvoTraBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }
    /**
     * The slot indices here must match the ones mapBindings fills, and slots 21–27 must match
     * viewsWithIds. The 1 passed to super is the number of observable local fields, which matches
     * the single id 0 used with updateRegistration.
     */
    private FragmentFenvoTraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SelmetecAudioPlayer) bindings[4]
                , (FrameLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[7]
                , (LinearLayout) bindings[22]
                , (FloatingActionButton) bindings[27]
                , (LinearLayout) bindings[21]
                , (ProgressPipeView) bindings[25]
                , (FloatingActionButton) bindings[26]
                , (BRoleViewGroup) bindings[10]
                , (HorizontalScrollView) bindings[9]
                , (TimestampView) bindings[24]
                , (LinearLayout) bindings[6]
                , (FloatingActionButton) bindings[20]
                , (MaterialCardView) bindings[2]
                , (SelmetecVideoPlayer) bindings[3]
                , (LinearLayout) bindings[23]
        );
        // Each view taken from the slot array gets a null tag. Views held by the superclass and by
        // this class are treated the same way.
        this.audioPlayer.setTag(null);
        this.playerContainer.setTag(null);
        this.trackControls.setTag(null);
        this.trackList.setTag(null);
        // These views are stored here rather than in the superclass. They are assigned before
        // invalidateAll() at the end, so no pass can reach a null field.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.greenScreenFootage = (LinearLayout) bindings[1];
        this.greenScreenFootage.setTag(null);
        this.innerRecycler = (LinearLayout) bindings[11];
        this.innerRecycler.setTag(null);
        this.innerRecyclerWrapper = (LinearLayout) bindings[12];
        this.innerRecyclerWrapper.setTag(null);
        this.materialTextView2 = (AppCompatTextView) bindings[13];
        this.materialTextView2.setTag(null);
        this.previewCard = (MaterialCardView) bindings[14];
        this.previewCard.setTag(null);
        this.previewVideoPlayer = (SelmetecVideoPlayer) bindings[15];
        this.previewVideoPlayer.setTag(null);
        this.replacement = (SelmetecImageView) bindings[16];
        this.replacement.setTag(null);
        this.sceneCategory = (AppCompatTextView) bindings[17];
        this.sceneCategory.setTag(null);
        this.sceneDescription = (AppCompatTextView) bindings[18];
        this.sceneDescription.setTag(null);
        this.scrollContainer = (LinearLayout) bindings[19];
        this.scrollContainer.setTag(null);
        this.roleView.setTag(null);
        this.scroller.setTag(null);
        this.controlsLayout.setTag(null);
        this.fabPlay.setTag(null);
        this.timelineLayout.setTag(null);
        this.videoPlayer.setTag(null);
        // Associates root with this binding so that the binding can be found again from the view.
        setRootTag(root);

        // Runs last so that the first pass sees every field assigned. Its 0x4 bit makes that pass
        // write every view.
        invalidateAll();
    }

    /**
     * ObservableField reports a change in its value with field id 0. Any other id returns false
     * and sets no bit.
     */
    private boolean onChangeState(ObservableField State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0 is the only observable registered, namely the state field given to
     * updateRegistration(0, ...). Any other local id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable FenvoTraFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each derived boolean also sets one bit of a pair in the local flag copy, for example 0x40
     * when tutorialMode is on and 0x20 when it is off. Only 0x4000 (showCentralLayout true) is
     * tested again within the pass, to decide whether isLoading is read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock. A change during the pass sets bits on the field again
            // and is picked up by the next pass, as hasPendingBindings() reports.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fragment field is read once into a local, so a setFragment() that runs during the
        // pass does not change which fragment this pass binds.
        BaseFragment androidStfragment = this.mFragment;
        long sceneDuration;
        boolean hasMultipleTakes;
        FenvoTraFullViewState StateState;
        boolean isPlaying;
        List aRolePlaybackInfo;
        int scrollContainerVisibility;
        String title;
        int replacementVisibility;
        int audioPlayerCardVisibility;
        float controlMarginBottom;
        boolean audioPlaying;
        int innerRecyclerWrapperVisibility;
        boolean hasPermission;
        List playbackInfos;
        boolean notTutorialMode;
        List<Scene> bRoleScenes;
        boolean notOnlyTutorial;
        int innerRecyclerVisibility;
        int greenScreenFootageVisibility;
        boolean takeDownloaded;
        boolean playbackCompleted;
        Scene scene;
        Orientation orientation;
        String description;
        long progress;
        int previewVideoPlayerVisibility;
        Asset placeholderImage;
        PlaybackInfo sampleVideoPlaybackInfo;

        // With none of 0x1, 0x2 or 0x4 set, nothing is read and no view is touched. The first pass
        // always enters, because the constructor leaves 0x4 set.
        if ((dirtyFlags & 0x7L) != 0) {
                BaseFragment.StateHolder StateStateHolder = null;
                if (androidStfragment != null) {
                    // read fragment.stateHolder
                    StateStateHolder = androidStfragment.getStateHolder();
                }


                ObservableField StateState1 = null;
                if (StateStateHolder != null) {
                    // read fragment.stateHolder.state
                    StateState1 = StateStateHolder.getState();
                }
                // Ties local field 0 to the current state observable so that its notifications
                // reach onFieldChange case 0. This runs even when the observable is null.
                updateRegistration(0, StateState1);


                StateState = null;
                if (StateState1 != null) {
                    // read fragment.stateHolder.state.value
                    StateState = (FenvoTraFullViewState) StateState1.get();
                }
                boolean onlyTutorial;
                boolean tutorialMode;
                Project project;
                List takes;
                // Every read comes from one value snapshot. isPlaying is read twice, once for the
                // audio player and once for the timeline scroller.
                if (StateState != null) {
                    // read fragment.stateHolder.state.value.playbackInfos
                    playbackInfos = StateState.getPlaybackInfos();
                    // read fragment.stateHolder.state.value.playbackCompleted
                    playbackCompleted = StateState.getPlaybackCompleted();
                    // read fragment.stateHolder.state.value.isPlaying
                    audioPlaying = StateState.isPlaying();
                    // read fragment.stateHolder.state.value.onlyTutorial
                    onlyTutorial = StateState.getOnlyTutorial();
                    // read fragment.stateHolder.state.value.isPlaying
                    isPlaying = StateState.isPlaying();
                    // read fragment.stateHolder.state.value.tutorialMode
                    tutorialMode = StateState.getTutorialMode();
                    // read fragment.stateHolder.state.value.progress
                    progress = StateState.getProgress();
                    // read fragment.stateHolder.state.value.sampleVideoPlaybackInfo
                    sampleVideoPlaybackInfo = StateState.getSampleVideoPlaybackInfo();
                    // read fragment.stateHolder.state.value.project
                    project = StateState.getProject();
                    // read fragment.stateHolder.state.value.takes
                    takes = StateState.getTakes();
                    // read fragment.stateHolder.state.value.hasPermission
                    hasPermission = StateState.getHasPermission();
                    // read fragment.stateHolder.state.value.scene
                    scene = StateState.getScene();
                    // read fragment.stateHolder.state.value.aRolePlaybackInfo
                    aRolePlaybackInfo = StateState.getARolePlaybackInfo();
                }
                else {
                    // These defaults apply when there is no state value: nothing playing, no
                    // tutorial, no permission, zero progress and null lists.
                    progress = 0L;
                    playbackCompleted = false;
                    audioPlaying = false;
                    onlyTutorial = false;
                    isPlaying = false;
                    tutorialMode = false;
                    hasPermission = false;
                    playbackInfos = null;
                    sampleVideoPlaybackInfo = null;
                    project = null;
                    takes = null;
                    scene = null;
                    aRolePlaybackInfo = null;
                }

            // Marks tutorialMode in the local copy, with 0x40 for on and 0x20 for off.
            if ((dirtyFlags & 0x7L) != 0) {
                if (tutorialMode) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // Marks hasPermission in the local copy, with 0x40000 for granted and 0x20000 for
                // not granted.
                if (hasPermission) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


            // read !fragment.stateHolder.state.value.onlyTutorial
            notOnlyTutorial = !onlyTutorial;
            // read fragment.stateHolder.state.value.tutorialMode ? View.VISIBLE : View.GONE
            innerRecyclerWrapperVisibility = ((tutorialMode) ? (View.VISIBLE) : (View.GONE));
            // read !fragment.stateHolder.state.value.tutorialMode
            notTutorialMode = !tutorialMode;
            // read fragment.stateHolder.state.value.hasPermission ? View.VISIBLE : View.GONE
            scrollContainerVisibility = ((hasPermission) ? (View.VISIBLE) : (View.GONE));

            // Marks notTutorialMode in the local copy, with 0x1000 and 0x10000 when true and 0x800
            // and 0x8000 when false.
            if ((dirtyFlags & 0x7L) != 0) {
                if (notTutorialMode) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }


            boolean hasOwnerPermissions;
            // Without a project, orientation is null and the owner check is false. That selects
            // fenvoTraControlMarginNoOwner for the bottom margin.
            if (project != null) {
                // read fragment.stateHolder.state.value.project.orientation
                orientation = project.getOrientation();
                // read fragment.stateHolder.state.value.project.hasOwnerPermissions()
                hasOwnerPermissions = project.hasOwnerPermissions();
            }
            else {
                hasOwnerPermissions = false;
                orientation = null;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasOwnerPermissions) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // A null takes list counts as zero takes. Example: 3 takes give hasMultipleTakes true,
            // while 1 or 0 give false.
            int takesCount = takes != null ? takes.size() : 0;
            SceneContent selectedTake;
            VirtualBackgroundOverlay virtualBackground;
            Asset sampleVideo;
            // Without a scene, every scene-derived value is null or 0. That makes
            // noVirtualBackground and noSampleVideo true, so innerRecycler is GONE and replacement
            // is VISIBLE.
            if (scene != null) {
                // read fragment.stateHolder.state.value.scene.selectedTake
                selectedTake = scene.getSelectedTake();
                // read fragment.stateHolder.state.value.scene.virtualBackground
                virtualBackground = scene.getVirtualBackground();
                // read fragment.stateHolder.state.value.scene.title
                title = scene.getTitle();
                // read fragment.stateHolder.state.value.scene.description
                description = scene.getDescription();
                // read fragment.stateHolder.state.value.scene.placeholderImage
                placeholderImage = scene.getPlaceholderImage();
                // read fragment.stateHolder.state.value.scene.bRoleScenes
                bRoleScenes = scene.getBRoleScenes();
                // read fragment.stateHolder.state.value.scene.sceneDuration
                sceneDuration = scene.getSceneDuration();
                // read fragment.stateHolder.state.value.scene.sampleVideo
                sampleVideo = scene.getSampleVideo();
            }
            else {
                sceneDuration = 0L;
                selectedTake = null;
                virtualBackground = null;
                title = null;
                description = null;
                placeholderImage = null;
                bRoleScenes = null;
                sampleVideo = null;
            }

            // greenScreenFootage is visible when tutorial mode is off, and innerRecyclerWrapper is
            // visible when it is on, so exactly one of the two shows.
            greenScreenFootageVisibility = ((notTutorialMode) ? (View.VISIBLE) : (View.GONE));
            // read project.hasOwnerPermissions() ? fenvoTraControlMargin : fenvoTraControlMarginNoOwner
            controlMarginBottom = timelineLayout.getResources().getDimension(((hasOwnerPermissions) ? (DimenIds.fenvoTraControlMargin) : (DimenIds.fenvoTraControlMarginNoOwner)));
            // Example: with 2 takes, takesCount is 2 and hasMultipleTakes is true. The take list
            // is still shown only if hasPermission is also true.
            hasMultipleTakes = takesCount > 1;
            boolean noVirtualBackground = virtualBackground == null;
            // hasSampleVideo and noSampleVideo are complements, which is why previewVideoPlayer
            // and replacement always get opposite visibilities.
            boolean hasSampleVideo = sampleVideo != null;
            boolean noSampleVideo = sampleVideo == null;

            if ((dirtyFlags & 0x7L) != 0) {
                if (hasMultipleTakes) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (noVirtualBackground) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasSampleVideo) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (noSampleVideo) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // The content stays null when no take is selected, and takeDownloaded then compares
            // null against COMPLETED, which gives false.
            Asset content = null;
            if (selectedTake != null) {
                // read fragment.stateHolder.state.value.scene.selectedTake.content
                content = selectedTake.getContent();
            }
            // A null B-roll list leaves bRoleScenesEmpty false, which keeps the audio player card
            // visible. Only a list that exists and is empty hides it.
            boolean bRoleScenesEmpty = false;
            if (bRoleScenes != null) {
                // read fragment.stateHolder.state.value.scene.bRoleScenes.isEmpty()
                bRoleScenesEmpty = bRoleScenes.isEmpty();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (bRoleScenesEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


            // Example: a scene with a virtual background gives noVirtualBackground false, so
            // innerRecycler is VISIBLE.
            innerRecyclerVisibility = ((noVirtualBackground) ? (View.GONE) : (View.VISIBLE));
            previewVideoPlayerVisibility = ((hasSampleVideo) ? (View.VISIBLE) : (View.GONE));
            replacementVisibility = ((noSampleVideo) ? (View.VISIBLE) : (View.GONE));
            // takeDownloaded is true only when the selected take's content exists and its download
            // status is COMPLETED. In every other case controlsLayout is disabled.
            audioPlayerCardVisibility = ((bRoleScenesEmpty) ? (View.GONE) : (View.VISIBLE));
            // read scene.selectedTake.content.downloadStatusType == COMPLETED
            takeDownloaded = (content != null ? content.getDownloadStatusType() : null) == SyncStatusType.COMPLETED;
        }
        else {
            // These values only satisfy Java's definite-assignment rule. The view writes further
            // down sit under the same 0x7 test, so they are never applied to a view.
            controlMarginBottom = 0.0F;
            aRolePlaybackInfo = null;
            playbackCompleted = false;
            title = null;
            innerRecyclerVisibility = 0;
            hasMultipleTakes = false;
            audioPlayerCardVisibility = 0;
            audioPlaying = false;
            greenScreenFootageVisibility = 0;
            sampleVideoPlaybackInfo = null;
            orientation = null;
            innerRecyclerWrapperVisibility = 0;
            playbackInfos = null;
            notOnlyTutorial = false;
            takeDownloaded = false;
            scene = null;
            bRoleScenes = null;
            StateState = null;
            notTutorialMode = false;
            progress = 0L;
            hasPermission = false;
            description = null;
            placeholderImage = null;
            replacementVisibility = 0;
            previewVideoPlayerVisibility = 0;
            sceneDuration = 0L;
            isPlaying = false;
            scrollContainerVisibility = 0;
        }
        // batch finished

        boolean showCentralLayout;
        int centralRecyclerVisibility;
        // Two conditions are each evaluated as an AND. The central layout needs tutorial mode off
        // and permission granted. The take list needs more than one take and permission granted.
        // Example: 2 takes with hasPermission false give showTakes false, so trackList is GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // read !tutorialMode && hasPermission
            if (notTutorialMode) {
                showCentralLayout = hasPermission;
            }
            else {
                showCentralLayout = false;
            }
            // read takes.size() > 1 && hasPermission
            boolean showTakes;
            if (hasMultipleTakes) {
                showTakes = hasPermission;
            }
            else {
                showTakes = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (showCentralLayout) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (showTakes) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // trackList is VISIBLE only when showTakes is true.
            centralRecyclerVisibility = ((showTakes) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            centralRecyclerVisibility = 0;
            showCentralLayout = false;
        }

        // isLoading is only read when the central layout may be shown
        boolean notLoading;
        // Bit 0x4000 is set above only when showCentralLayout is true, so isLoading is read only
        // in that case. A null value counts as not loading.
        if ((dirtyFlags & 0x4000L) != 0) {
            notLoading = !(StateState != null ? StateState.isLoading() : false);
        }
        else {
            notLoading = false;
        }

        int centralLayoutVisibility;
        if ((dirtyFlags & 0x7L) != 0) {
            // notLoading is cleared whenever the central layout is hidden, so trackControls is
            // visible only when tutorial mode is off, permission is granted and the state is not
            // loading. Example: tutorialMode false, hasPermission true and isLoading true give
            // GONE.
            if (!showCentralLayout) {
                notLoading = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (notLoading) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            centralLayoutVisibility = ((notLoading) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            centralLayoutVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The audio player gets three values from the same snapshot, in this order: isPlaying,
            // the A-role playback queue, and playbackCompleted.
            AudioPlayerBindings.setAudioPlaying(this.audioPlayer, audioPlaying);
            AudioPlayerBindings.setAudioQueue(this.audioPlayer, aRolePlaybackInfo);
            AudioPlayerBindings.resetAudioPlayback(this.audioPlayer, playbackCompleted);
            // The outer player card is hidden only when the scene's B-roll list is present and
            // empty.
            this.playerContainer.setVisibility(audioPlayerCardVisibility);
            this.trackControls.setVisibility(centralLayoutVisibility);
            this.trackList.setVisibility(centralRecyclerVisibility);
            this.greenScreenFootage.setVisibility(greenScreenFootageVisibility);
            this.innerRecycler.setVisibility(innerRecyclerVisibility);
            this.innerRecyclerWrapper.setVisibility(innerRecyclerWrapperVisibility);
            // The title is written to two views here, materialTextView2 and sceneCategory.
            TextViewBindingAdapter.setText(this.materialTextView2, title);
            ViewBindingAdapters.setAspectRatio(this.previewCard, orientation);
            // The sample-video item is set even when it is null, and the player's visibility is
            // set right after from hasSampleVideo.
            VideoPlayerBindings.setVideoQueueItem(this.previewVideoPlayer, sampleVideoPlaybackInfo);
            this.previewVideoPlayer.setVisibility(previewVideoPlayerVisibility);
            this.replacement.setVisibility(replacementVisibility);
            ImageViewBindings2.setThumbnail(this.replacement, placeholderImage);
            TextViewBindingAdapter.setText(this.sceneCategory, title);
            TextViewBindingAdapter.setText(this.sceneDescription, description);
            this.scrollContainer.setVisibility(scrollContainerVisibility);
            // Receives the scene, its B-roll list and the orientation. With no scene, all three
            // may be null.
            SceneTimelineUtils.syncSceneViews(this.roleView, scene, bRoleScenes, orientation);
            // Receives the progress, the scene duration, the playing flag and a constant true.
            // With no state value, progress and duration are both 0.
            SceneTimelineUtils.scrollToTimeChecked(this.scroller, progress, sceneDuration, isPlaying, true);
            this.controlsLayout.setEnabled(takeDownloaded);
            // The play button is disabled when the state's onlyTutorial is true, and enabled when
            // there is no value, because onlyTutorial then defaults to false.
            this.fabPlay.setEnabled(notOnlyTutorial);
            // The dimension was resolved through timelineLayout's resources, and the choice
            // depends on whether the project grants owner permissions.
            ViewBindingAdapters.setBottomMargin(this.timelineLayout, controlMarginBottom);
            ViewBindingAdapters.setAspectRatio(this.timelineLayout, orientation);
            // The main video player gets the full playbackInfos list, which is null when there is
            // no state value.
            VideoPlayerBindings.setVideoQueue(this.videoPlayer, playbackInfos);
        }
    }

    /**
     * Forces a full pass that rewrites every view from the fragment that is currently set. The
     * constructor calls it as its last step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending 0x1 or 0x2 bits; 0x4 alone still passes every 0x7
                // test in executeBindings().
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Reads the field under the same lock that setFragment(), onChangeState() and invalidateAll()
     * use when they set bits. Any remaining bit means a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
