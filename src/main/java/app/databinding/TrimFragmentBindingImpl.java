/*
 * Drives the trim screen from the fragment's TrimFullViewState. The range selector gets the start,
 * progress and end positions plus the selected take's local file, and the player gets the project
 * orientation as an aspect ratio and the playback info. setFragment and changes to the state
 * ObservableField set dirty bits and request a rebind. executeBindings clears the bits and walks
 * fragment → holder → state. From the state it follows two branches: project → orientation, and
 * scene → selected take → content → local file, with every link null-guarded. It then re-registers
 * on the state field and pushes all values to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.VideoPlayerBindings;
import app.binding.VideoTrimBindings;
import app.glrender.PlaybackInfo;
import app.injection.ViewIds;
import app.lifecycle.BaseFragment;
import app.trim.TrimFullViewState;
import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.projects.fenvotra.trim.TrimFragment;
import blog.selmetec.android.ui.trim.VideoTrimRangeSelectView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.Project;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.cdm.project.scene.SceneContent;
import blog.selmetec.data.entity.common.Orientation;

import java.io.File;

public class TrimFragmentBindingImpl extends TrimFragmentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the player frame, which has no binding tag, is mapped by id to slot 3. Slot 0 is the
   * container, 1 the player and 2 the trim range, all found by tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.playerFrame, 3);
  }

  private long mDirtyFlags = -1L;

  public TrimFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TrimFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the fragment's state field.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (VideoTrimRangeSelectView) bindings[2]
        , (FrameLayout) bindings[3]
        , (SelmetecVideoPlayer) bindings[1]
        );
    this.container.setTag(null);
    this.trimRange.setTag(null);
    // playerFrame is not cleared here because it was found by id rather than by a tag.
    this.player.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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

  private boolean onChangeState(ObservableField State, int fieldId) {
    // Only fieldId 0 from ObservableField.set marks the state dirty; any other property id returns
    // false and requests no rebind.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeState((ObservableField) object, fieldId);
    }
    return false;
  }

  @Override
  public void setFragment(TrimFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // A new fragment sets bit 1 and schedules a pass. The old fragment's state field stays
    // registered until executeBindings replaces it.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and clearing the flags under the lock keeps bits set by a concurrent setter for
        // a following pass.
        mDirtyFlags = 0;
    }
        File stateSceneSelectedTakeContentLocalFile = null;
        Orientation stateProjectOrientation = null;
        PlaybackInfo StatePlaybackInfo = null;
        long StateProgress = 0;
        TrimFullViewState state = null;
        Asset stateSceneSelectedTakeContent = null;
        long StateEndAt = 0;
        Scene stateScene = null;
        Project stateProject = null;
        TrimFragment Fragment = this.fragment;
        SceneContent stateSceneSelectedTake = null;
        long StateStartAt = 0;
        BaseFragment.StateHolder fragmentStateHolder = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {


                    // read fragment.stateHolder
                    if (Fragment != null) {
                        fragmentStateHolder = Fragment.getStateHolder();
                    }

                        ObservableField fragmentStateHolderState = null;
                    if (fragmentStateHolder != null) {
                        // read fragment.stateHolder.state
                        fragmentStateHolderState = fragmentStateHolder.getState();
                    }
                    // Moves the slot-0 listener to the current state field, or removes it when the
                    // fragment or holder is null, so a replaced state no longer triggers rebinds.
                    updateRegistration(0, fragmentStateHolderState);


                    if (fragmentStateHolderState != null) {
                        // read fragment.stateHolder.state.get()
                        state = (TrimFullViewState) fragmentStateHolderState.get();
                    }


                    if (state != null) {
                        // read fragment.stateHolder.state.get().project
                        stateProject = state.getProject();
                        // read fragment.stateHolder.state.get().endAt
                        StateEndAt = state.getEndAt();
                        // read fragment.stateHolder.state.get().startAt
                        StateStartAt = state.getStartAt();
                        // read fragment.stateHolder.state.get().playbackInfo
                        StatePlaybackInfo = state.getPlaybackInfo();
                        // read fragment.stateHolder.state.get().scene
                        stateScene = state.getScene();
                        // read fragment.stateHolder.state.get().progress
                        StateProgress = state.getProgress();
                    }


                    // The project and scene branches are independent: a missing project only
                    // leaves the orientation null, while the scene chain can still supply the
                    // file.
                    if (stateProject != null) {
                        // read fragment.stateHolder.state.get().project.orientation
                        stateProjectOrientation = stateProject.getOrientation();
                    }


                    if (stateScene != null) {
                        // read fragment.stateHolder.state.get().scene.selectedTake
                        stateSceneSelectedTake = stateScene.getSelectedTake();
                    }


                    if (stateSceneSelectedTake != null) {
                        // read fragment.stateHolder.state.get().scene.selectedTake.content
                        stateSceneSelectedTakeContent = stateSceneSelectedTake.getContent();
                    }


                    // The file stays null when the scene has no selected take or the take has no
                    // content. The trim range then receives its positions without a file.
                    if (stateSceneSelectedTakeContent != null) {
                        // read fragment.stateHolder.state.get().scene.selectedTake.content.localFile
                        stateSceneSelectedTakeContentLocalFile = stateSceneSelectedTakeContent.getLocalFile();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no state at all, start, progress and end are 0 and the file is null. For
            // example, a state with startAt 1000, progress 2500 and endAt 6000 passes 1000, 2500
            // and 6000 in that order.
            VideoTrimBindings.setTrimVideo(this.trimRange, StateStartAt, StateProgress, StateEndAt, stateSceneSelectedTakeContentLocalFile);
            ViewBindingAdapters.setAspectRatio(this.player, stateProjectOrientation);
            // Both calls target the player view, so a null state hands it a null orientation and
            // null playback info.
            VideoPlayerBindings.setVideoQueueItem(this.player, StatePlaybackInfo);
        }
  }
  /* flag mapping
      flag 0 (0x1L): fragment.stateHolder.state
      flag 1 (0x2L): fragment
      flag 2 (0x4L): null
    flag mapping end*/
}
