/*
 * Binds the video preview bottom sheet from a VideoPreviewState. The player receives the state's
 * playback info. The controls layout is hidden when the video's user has automatic upload enabled.
 * The state is an ObservableField reached through the dialog fragment's state holder. setFragment,
 * a change in that field and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock on this before it reads the state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.VideoPlayerBindings;
import app.glrender.PlaybackInfo;
import app.lifecycle.BaseBottomSheetDialogFragment;
import app.injection.ViewIds;
import blog.selmetec.android.common.player.SimpleVideoPlayer;
import blog.selmetec.android.features.main.videopreveiw.VideoPreviewDialogFragment;
import blog.selmetec.data.cdm.User;
import blog.selmetec.data.cdm.video.Video;
import videopreview.VideoPreviewState;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public class VideoPreviewDialogBinding extends VideoPreviewFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 9 come from these ids. Slots 0 to 2 are the root layout, the video player and the
     * controls layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.description, 4);
        sViewsWithIds.put(ViewIds.card, 5);
        sViewsWithIds.put(ViewIds.space, 6);
        sViewsWithIds.put(ViewIds.image, 7);
        sViewsWithIds.put(ViewIds.actionButton, 8);
        sViewsWithIds.put(ViewIds.actionIcon, 9);
    }
    /**
     * Root layout from slot 0, kept here because the parent constructor does not receive it.
     */
    private final ConstraintLayout contentLayout;
    /**
     * Bit 1 marks a state field change, bit 2 a new fragment and bit 4 a full invalidation. The
     * constructor's invalidateAll replaces this start value with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Player from slot 1, which receives the playback info on every pass.
     */
    private final SimpleVideoPlayer videoPlayer;

    public VideoPreviewDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, sViewsWithIds));
    }

    private VideoPreviewDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, local field 0, for the state field.
        super(bindingComponent, view, 1, (RelativeLayout) bindings[8], (AppCompatImageView) bindings[9], (MaterialCardView) bindings[5], (MaterialTextView) bindings[4], (Space) bindings[6], (MaterialTextView) bindings[3], (RelativeLayout) bindings[2], (AppCompatImageView) bindings[7]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        SimpleVideoPlayer simpleVideoPlayer = (SimpleVideoPlayer) bindings[1];
        this.videoPlayer = simpleVideoPlayer;
        simpleVideoPlayer.setTag(null);
        this.controlsLayout.setTag(null);
        setRootTag(view);
        // The first pass has no fragment, so the player gets null playback info and the controls
        // stay visible.
        invalidateAll();
    }

    private boolean onChangeViewModel(ObservableField state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Reached only for fieldId 0, the whole-value change reported when the field is set.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the state field in slot 0 is handled. Returning true makes the framework request a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ObservableField) object, fieldId);
    }

    @Override
    public void setFragment(VideoPreviewDialogFragment videoPreviewDialogFragment) {
        // The next pass reads this fragment's state holder.
        this.mFragment = videoPreviewDialogFragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        Video video;
        boolean enableAutomaticUpload;
        PlaybackInfo playbackInfo;
        ObservableField state;
        long flag;
        long dirtyFlags;
        // Clearing under the lock means a change during the pass sets new bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseBottomSheetDialogFragment fragment = this.mFragment;
        long changed = dirtyFlags & 7;
        int visibility = 0;
        if (changed != 0) {
            BaseBottomSheetDialogFragment.StateHolder stateHolder = fragment != null ? fragment.getStateHolder() : null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            updateRegistration(0, state);
            // A null anywhere in the fragment, holder, field and state chain leaves both video and
            // playback info null.
            VideoPreviewState videoPreviewState = state != null ? (VideoPreviewState) state.get() : null;
            if (videoPreviewState != null) {
                playbackInfo = videoPreviewState.getVideoPlaybackInfo();
                video = videoPreviewState.getVideo();
            } else {
                video = null;
                playbackInfo = null;
            }
            // A missing video or user counts as automatic upload disabled. Example: a video whose
            // getUser() returns null gives false and keeps the controls visible.
            if (video != null) {
                User user = video.getUser();
                enableAutomaticUpload = user != null ? user.getEnableAutomaticUpload() : false;
            } else {
                enableAutomaticUpload = false;
            }
            if (changed != 0) {
                if (enableAutomaticUpload) {
                    flag = 16;
                } else {
                    flag = 8;
                }
                dirtyFlags |= flag;
            }
            // Otherwise visibility stays 0, which is View.VISIBLE.
            if (enableAutomaticUpload) {
                visibility = View.GONE;
            }
        } else {
            // Placeholder only: with changed at 0 the write block is skipped.
            playbackInfo = null;
        }
        if ((7 & dirtyFlags) != 0) {
            // Playback info is passed on every pass that runs, including null when the state is
            // gone.
            VideoPlayerBindings.setSimpleVideoQueueItem(this.videoPlayer, playbackInfo);
            this.controlsLayout.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes the mask 7 check in the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
