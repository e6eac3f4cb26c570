/*
 * Binds the project screen to the ProjectFullViewState held by a fragment's state holder.
 * setFragment and changes to the observed state field set bits in mDirtyFlags and request a
 * rebind. executeBindings reads the state's project, upload flag and last processed video. From
 * them it derives the title text and its clickability, a duration label, the player's queue item,
 * and the visibility of the video containers and both floating buttons. It writes all of these in
 * one block. Two views are found by id and the other eight by their tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VideoPlayerBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.glrender.PlaybackInfo;
import app.lifecycle.BaseFragment;
import app.project.actions.ProjectFullViewState;
import app.injection.StringIds2;
import app.injection.ViewIds;

import blog.selmetec.android.common.player.SimpleVideoPlayer;
import blog.storybox.android.features.main.projects.project.ProjectFragment;
import blog.selmetec.android.view.DashedUnderlinedTextView;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.video.Video;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ProjectBinding extends FragmentProjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 8 and 9 hold the layout and recycler view found by id; slots 0 to 7 come from
        // tags, with slot 0 the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.projectLayout, 8);
        sViewsWithIds.put(ViewIds.recyclerView, 9);
    }

    /**
     * Bits 1, 2 and 4 mean a changed state field, a new fragment and a full invalidation;
     * executeBindings tests them with the mask 7.
     */
    private long mDirtyFlags;
    private final RelativeLayout projectContainer;
    private final TextView durationText;
    private final FrameLayout videoContainer;
    private final SimpleVideoPlayer videoPlayer;

    public ProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private ProjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives one observable field slot and the views it exposes, while the
        // four views used only in this class are kept in the fields below.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (RecyclerView) bindings[9], (DashedUnderlinedTextView) bindings[1], (FloatingActionButton) bindings[6], (FloatingActionButton) bindings[7], (ConstraintLayout) bindings[8]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.projectContainer = (RelativeLayout) bindings[2];
        this.projectContainer.setTag(null);
        this.videoContainer = (FrameLayout) bindings[3];
        this.videoContainer.setTag(null);
        this.videoPlayer = (SimpleVideoPlayer) bindings[4];
        this.videoPlayer.setTag(null);
        this.durationText = (TextView) bindings[5];
        this.durationText.setTag(null);
        this.dashedTitle.setTag(null);
        this.addButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeState(ObservableField state, int fieldId) {
        // Only field id 0, meaning the whole value changed, sets bit 1; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setFragment(@Nullable ProjectFragment fragment) {
        this.fragment = fragment;
        // Bit 2 marks the new fragment, and the rebind is requested at once.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are snapshotted and cleared under the lock, so a change made while binding sets
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseFragment baseFragment = this.fragment;
        long changedFlags = dirtyFlags & 7L;
        boolean hideAddButton = true;
        PlaybackInfo playbackInfo;
        int projectMissing;
        boolean hasOwnerPermissions;
        String name;
        boolean nameEmpty;
        String durationString;
        int uploadButtonVisibility;
        int noVideoVisibility;
        boolean clickableDash;
        if (changedFlags != 0L) {
            BaseFragment.StateHolder stateHolder;
            if (baseFragment != null) {
                stateHolder = baseFragment.getStateHolder();
            } else {
                stateHolder = null;
            }
            ObservableField state;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Registering before reading lets a later set on this field call onFieldChange and
            // mark bit 1; registering null drops the listener on an earlier fragment's field.
            updateRegistration(0, state);
            ProjectFullViewState projectFullViewState;
            if (state != null) {
                projectFullViewState = (ProjectFullViewState) state.get();
            } else {
                projectFullViewState = null;
            }
            Project project;
            boolean showUploadButton;
            // A missing fragment, holder, field or state value leaves the project and playback
            // info null and the upload button hidden.
            if (projectFullViewState != null) {
                project = projectFullViewState.getProject();
                showUploadButton = projectFullViewState.getShouldShowUploadButton();
                playbackInfo = projectFullViewState.getLastProcessedVideo();
            } else {
                showUploadButton = false;
                playbackInfo = null;
                project = null;
            }
            if (changedFlags != 0L) {
                // Bits from 8 upward are set only in this local copy, to record which side each
                // choice took; of these, only bit 0x200 (a present project) is read again below.
                dirtyFlags |= showUploadButton ? 64L : 32L;
            }
            if (project == null) {
                projectMissing = 1;
            } else {
                projectMissing = 0;
            }
            // The share button is visible only when the state asks for the upload button, and
            // gone otherwise.
            uploadButtonVisibility = showUploadButton ? View.VISIBLE : View.GONE;
            int hasNoVideo;
            if (playbackInfo == null) {
                hasNoVideo = 1;
            } else {
                hasNoVideo = 0;
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (projectMissing != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasNoVideo != 0 ? 16L : 8L;
            }
            Video lastProcessedVideo;
            if (project != null) {
                lastProcessedVideo = project.getLastProcessedVideo();
                hasOwnerPermissions = project.hasOwnerPermissions();
                name = project.getName();
            } else {
                hasOwnerPermissions = false;
                name = null;
                lastProcessedVideo = null;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasOwnerPermissions ? 4096L : 2048L;
            }
            // Both video containers are gone when there is no playback info, and visible
            // otherwise.
            noVideoVisibility = hasNoVideo != 0 ? View.GONE : View.VISIBLE;
            // A project without a last processed video gives a duration of 0.0, which is still
            // formatted into the duration text.
            double durationSeconds = lastProcessedVideo != null ? lastProcessedVideo.getDurationInSeconds() : 0.0;
            if (name != null) {
                nameEmpty = name.isEmpty();
            } else {
                // A null name counts as not empty, so it is bound as null text rather than
                // replaced by the placeholder.
                nameEmpty = false;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= nameEmpty ? 256L : 128L;
            }
            // The duration in seconds is passed as a Double argument to a format string resource,
            // so that resource decides how it is shown.
            durationString = this.durationText.getResources().getString(StringIds2.videoDuration, Double.valueOf(durationSeconds));
            // The title is clickable exactly when the project grants owner permissions; without a
            // project it is not clickable.
            clickableDash = hasOwnerPermissions;
        } else {
            // These defaults are never written to a view, because the write block below checks the
            // same mask that led here.
            playbackInfo = null;
            projectMissing = 0;
            durationString = null;
            uploadButtonVisibility = 0;
            noVideoVisibility = 0;
            name = null;
            nameEmpty = false;
            hasOwnerPermissions = false;
            clickableDash = false;
        }
        long bindFlags = dirtyFlags & 7L;
        if (bindFlags != 0L) {
            // An empty name shows a placeholder string resource instead of blank text.
            if (nameEmpty) {
                name = this.dashedTitle.getResources().getString(StringIds2.emptyProjectName);
            }
        } else {
            name = null;
        }
        // notOwner is true only for a present project without owner permissions; with no project
        // it stays false, and hideAddButton keeps its initial true.
        boolean notOwner = (dirtyFlags & 0x200L) != 0L ? !hasOwnerPermissions : false;
        int addButtonVisibility;
        if (bindFlags != 0L) {
            // A present project and an owner give visible; no project or a non-owner gives
            // gone.
            if (projectMissing == 0) {
                hideAddButton = notOwner;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= hideAddButton ? 16384L : 8192L;
            }
            addButtonVisibility = hideAddButton ? View.GONE : View.VISIBLE;
        } else {
            addButtonVisibility = 0;
        }
        // All eight view writes happen together whenever bit 1, 2 or 4 was set, even if only one
        // derived value changed.
        if ((dirtyFlags & 7L) != 0L) {
            this.projectContainer.setVisibility(noVideoVisibility);
            this.videoContainer.setVisibility(noVideoVisibility);
            // The playback info reaches the player through a binding adapter, and null is passed
            // when there is no state or no processed video.
            VideoPlayerBindings.setSimpleVideoQueueItem(this.videoPlayer, playbackInfo);
            TextViewBindingAdapter.setText(this.durationText, durationString);
            TextViewBindingAdapter.setText(this.dashedTitle, name);
            this.dashedTitle.setClickable(clickableDash);
            this.addButton.setVisibility(addButtonVisibility);
            this.secondaryButton.setVisibility(uploadButtonVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any change until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes every mask 7 test in executeBindings, so every derived value is
            // recomputed and written.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
