/*
 * Binds the main screen: a MainViewState held in an ObservableField on the fragment's state holder
 * controls the floating progress button and a FrameLayout's visibility, while an included
 * scene-steps layout is bound as a child ListItemBinding. Dirty bits are 0x1 for the state field,
 * 0x2 for the child binding, 0x4 for setFragment and 0x8 for a full invalidate. Pending checks,
 * invalidation and each binding pass all cascade to the child, so the child runs its own pass
 * after the parent's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import blog.selmetec.android.features.main.MainFragment;
import blog.selmetec.android.view.CircularProgressFab;
import app.lifecycle.BaseFragment;
import app.main.nav.MainViewState;
import res.LayoutIds;
import app.injection.ViewIds;

public class MainBindingImpl extends MainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Eight slots in total; the view in slot 2, the toolbar, holds the included scene_steps
    // layout, whose binding goes into slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(2, new String[]{"scene_steps"},new int[]{4},new int[]{LayoutIds.sceneStepsLayoutId});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.logoViewId, 5);
    sViewsWithIds.put(ViewIds.toolbarTitleViewId, 6);
    sViewsWithIds.put(ViewIds.containerViewId, 7);
  }

  @NonNull
  private final ConstraintLayout mRoot;

  @NonNull
  private final FrameLayout mContainer;

  private long mDirtyFlags = -1L;

  public MainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observables: the state field at id 0 and the included binding at id 1.
    super(bindingComponent, root, 2
        , (Toolbar) bindings[2]
        , (FragmentContainerView) bindings[7]
        , (AppCompatTextView) bindings[6]
        , (CircularProgressFab) bindings[3]
        , (ListItemBinding) bindings[4]
        , (AppCompatImageView) bindings[5]
        );
    this.toolbar.setTag(null);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mContainer = (FrameLayout) bindings[1];
    this.mContainer.setTag(null);
    this.fab.setTag(null);
    // Makes this binding the child's container, so the child's rebind requests go through this
    // one.
    setContainedBinding(listItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work counts as pending here too.
    if (listItem.hasPendingBindings()) {
        return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x8 alone is inside the 0xd mask, so a full rewrite still
      // follows.
      mDirtyFlags = 8L;
    }
    listItem.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewState((ObservableField<MainViewState>) object, fieldId);
      case 1 :
        return onChangeSceneStepsViewModel((ListItemBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewState(ObservableField<MainViewState> ViewState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSceneStepsViewModel(ListItemBinding SceneStepsViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable MainFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BaseFragment fragment = mFragment;
    // 0xd is 0x1, 0x4 and 0x8: a change in the child binding (0x2) alone does not rewrite this
    // binding's views.
    long stateDirtyFlags = dirtyFlags & 0xdL;
    // Defaults to VISIBLE and switches to GONE only with a network connection; for example,
    // offline or with no state the container shows.
    int containerVisibility = 0;
    int viewStateProgress;
    int fabVisibility;

    if (stateDirtyFlags != 0) {
      MainViewState viewState = null;
      BaseFragment.StateHolder fragmentStateHolder = null;
      if (fragment != null) {
        fragmentStateHolder = fragment.getStateHolder();
      }
      ObservableField<MainViewState> fragmentStateHolderState = null;
      if (fragmentStateHolder != null) {
        fragmentStateHolderState = (ObservableField) fragmentStateHolder.getState();
      }
      updateRegistration(0, fragmentStateHolderState);
      if (fragmentStateHolderState != null) {
        viewState = fragmentStateHolderState.get();
      }

      boolean viewStateRenderingInProgress;
      boolean viewStateHasNetworkConnection;
      if (viewState != null) {
        viewStateRenderingInProgress = viewState.getRenderingInProgress();
        viewStateProgress = viewState.getProgress();
        viewStateHasNetworkConnection = viewState.getHasNetworkConnection();
      } else {
        viewStateRenderingInProgress = false;
        viewStateHasNetworkConnection = false;
        viewStateProgress = 0;
      }
      if (stateDirtyFlags != 0) {
        if (viewStateRenderingInProgress) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewStateHasNetworkConnection) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // The fab shows only while rendering is in progress; its progress value is written even when
      // it is hidden.
      fabVisibility = viewStateRenderingInProgress ? View.VISIBLE : View.GONE;
      if (viewStateHasNetworkConnection) {
        containerVisibility = View.GONE;
      }
    } else {
      // These fallbacks are never applied, because the view writes below need the same mask.
      fabVisibility = 0;
      viewStateProgress = 0;
    }

    if ((dirtyFlags & 0xdL) != 0) {
        this.mContainer.setVisibility(containerVisibility);
        this.fab.setVisibility(fabVisibility);
        this.fab.setProgress(viewStateProgress);
    }
    // Runs on every pass, even when none of this binding's own bits were set, so a child change
    // (0x2) is still applied.
    ViewDataBinding.executeBindingsOn(listItem);
  }
}
