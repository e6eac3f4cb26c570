/*
 * Wires up the new-project dialog views with nothing to keep in sync. Every view except the root
 * frame is found by id, no observable is watched, and executeBindings only clears the dirty flag.
 * setFragment just stores the fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;
import blog.selmetec.android.features.main.projects.dialog.NewProjectDialogFragment;

public class NewProjectDialogBindingImpl extends NewProjectDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All nine named views are listed here by id and map to slots 1 to 9. Slot 0 is the root frame,
   * which is found through its binding tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.actionLayout, 1);
    sViewsWithIds.put(ViewIds.hintText, 2);
    sViewsWithIds.put(ViewIds.bottomLayout, 3);
    sViewsWithIds.put(ViewIds.subtitleText, 4);
    sViewsWithIds.put(ViewIds.chevronIcon, 5);
    sViewsWithIds.put(ViewIds.topLayout, 6);
    sViewsWithIds.put(ViewIds.titleText, 7);
    sViewsWithIds.put(ViewIds.templateIcon, 8);
    sViewsWithIds.put(ViewIds.closeButton, 9);
  }

  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;

  public NewProjectDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NewProjectDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because this binding registers no observables, which is why
    // onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[3]
        , (AppCompatImageView) bindings[9]
        , (ImageView) bindings[8]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setFragment(NewProjectDialogFragment Fragment) {
    // Stores the fragment without marking anything dirty or requesting a rebind; executeBindings
    // writes nothing to the views either way.
    this.fragment = Fragment;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass, so hasPendingBindings turns false once the first
        // scheduled pass has run.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
