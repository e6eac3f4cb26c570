/*
 * Binds a layout's preview player to its fragment's observable view state, so the player follows
 * the project orientation and the current playback info. Three events each set a dirty bit and
 * lead to a rebind: setFragment sets bit 1, a change in the observed state field sets bit 0, and
 * invalidateAll sets bit 2. executeBindings then snapshots and clears the bits and walks fragment,
 * state holder, state, project and playback info. It re-registers the observed field and pushes
 * both values to the player. mDirtyFlags is touched only inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.VideoPlayerBindings;
import blog.selmetec.android.features.main.projects.fenvotra.lut.LutFragment;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.entity.common.Orientation;
import app.lifecycle.BaseFragment;
import app.lut.LutFullViewState;
import app.glrender.PlaybackInfo;
import app.injection.ViewIds;

public class LutFragmentBinding extends LutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 are found by view id, while slots 0 and 1 are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.lutPlayerContainer, 2);
        sViewsWithIds.put(ViewIds.lutList, 3);
    }

    public LutFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the inflated root, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LutFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (blog.selmetec.android.common.player.SelmetecVideoPlayer) bindings[1]
            );
        this.root.setTag(null);
        this.previewPlayer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldVariableId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the state ObservableField registered in executeBindings, and any other
            // slot reports no change.
            return onObservableChanged((ObservableField) variable, fieldVariableId);
        }
        return false;
    }
    private boolean onObservableChanged(ObservableField Observable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports when it is set.
            // Returning true makes the library schedule a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(LutFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while views
            // update sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = this.mFragment;
        Orientation projectOrientation = null;
        PlaybackInfo stateGetPlaybackInfo;

        if ((dirtyFlags & 0x7L) != 0) {
            BaseFragment.StateHolder fragmentViewModel = null;
            if (fragment != null) {
                fragmentViewModel = fragment.getStateHolder();
            }
            ObservableField state = null;
            if (fragmentViewModel != null) {
                // read fragment.state
                state = fragmentViewModel.getState();
            }
            // Swaps the object watched in slot 0 for the current state field, so a replaced or
            // null state holder stops causing rebinds.
            updateRegistration(0, state);

            LutFullViewState stateGet = null;
            if (state != null) {
                // read state.get()
                stateGet = (LutFullViewState) state.get();
            }

            Project stateGetProject;
            if (stateGet != null) {
                // read state.get().project
                stateGetProject = stateGet.getProject();
                // read state.get().playbackInfo
                stateGetPlaybackInfo = stateGet.getPlaybackInfo();
            } else {
                // A null anywhere in the chain leaves orientation and playback info null, and both
                // nulls still reach the adapters below.
                stateGetPlaybackInfo = null;
                stateGetProject = null;
            }

            if (stateGetProject != null) {
                // read state.get().project.orientation
                projectOrientation = stateGetProject.getOrientation();
            }
        } else {
            stateGetPlaybackInfo = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setAspectRatio(this.previewPlayer, projectOrientation);
            VideoPlayerBindings.setVideoQueueItem(this.previewPlayer, stateGetPlaybackInfo);
        }
    }
    // bit 0: state changed, bit 1: fragment changed, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
