/*
 * Keeps the full-screen preview in step with the fragment's view state. The state's asset goes to
 * the preview image as a thumbnail, and its orientation sets the footer layout's aspect ratio.
 * setFragment and changes to the state ObservableField set dirty bits and request a rebind.
 * executeBindings takes and clears the bits and follows fragment → state holder → state with a
 * null check at each step. It then moves its single observable registration to the current state
 * field and writes both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import app.lifecycle.BaseFragment;
import app.preview2.PreviewFullScreenFullViewState;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.features.main.projects.logo.preview.PreviewFullScreenFragment;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.entity.common.Orientation;

public class PreviewFullScreenBindingImpl extends PreviewFullScreenBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because all three views carry binding tags: slot 0 is the content layout, 1 the footer
   * and 2 the preview image.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout contentLayout;

  private final ConstraintLayout footerLayout;

  private long mDirtyFlags = -1L;

  public PreviewFullScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PreviewFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the state field read in executeBindings.
    super(bindingComponent, root, 1
        , (SelmetecImageView) bindings[2]
        );
    this.previewImage.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.footerLayout = (ConstraintLayout) bindings[1];
    this.footerLayout.setTag(null);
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

  private boolean onChangeViewState(ObservableField ViewState, int fieldId) {
    // Only the whole-value change that ObservableField.set sends (fieldId 0) marks the view state
    // dirty.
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
            return onChangeViewState((ObservableField) object, fieldId);
    }
    return false;
  }

  @Override
  public void setFragment(PreviewFullScreenFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    // Bit 1 plus a rebind request refreshes the preview for the new fragment. The previous
    // fragment's state field stays registered until executeBindings swaps it.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Reading and clearing the flags in one locked step keeps any bits set by a concurrent
        // setter for the next pass.
        mDirtyFlags = 0;
    }
        Asset viewStateAsset = null;
        Orientation viewStateOrientation = null;
        PreviewFullScreenFullViewState viewState = null;
        PreviewFullScreenFragment Fragment = this.fragment;
        BaseFragment.StateHolder fragmentStateHolder_1 = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {


                    // read fragment.stateHolder
                    if (Fragment != null) {
                        fragmentStateHolder_1 = Fragment.getStateHolder();
                    }

                        ObservableField<PreviewFullScreenFullViewState> fragmentStateHolderState = null;
                    if (fragmentStateHolder_1 != null) {
                        // read fragment.stateHolder.state
                        fragmentStateHolderState = (ObservableField) fragmentStateHolder_1.getState();
                    }
                    // Registers slot 0 on the current state field, or unregisters when the chain
                    // gave null, so updates on a replaced state no longer cause rebinds.
                    updateRegistration(0, fragmentStateHolderState);


                    if (fragmentStateHolderState != null) {
                        // read fragment.stateHolder.state.get()
                        viewState = fragmentStateHolderState.get();
                    }


                    if (viewState != null) {
                        // read fragment.stateHolder.state.get().asset
                        viewStateAsset = viewState.getAsset();
                        // read fragment.stateHolder.state.get().orientation
                        viewStateOrientation = viewState.getOrientation();
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindings2.setThumbnail(this.previewImage, viewStateAsset);
            // When any link is null, both adapters receive null. For example, setFragment before
            // any state exists gives flags 0x2, which passes the 0x7 test and still writes a null
            // asset and a null orientation.
            ViewBindingAdapters.setAspectRatio(this.footerLayout, viewStateOrientation);
        }
  }
  /* flag mapping
      flag 0 (0x1L): fragment.stateHolder.state
      flag 1 (0x2L): fragment
      flag 2 (0x4L): null
    flag mapping end*/
}
