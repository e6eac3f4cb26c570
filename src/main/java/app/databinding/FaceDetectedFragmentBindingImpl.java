/*
 * Wires an inflated layout that has a LinearLayout root to two text views found by id, and keeps a
 * fragment reference without writing anything into the views. The public constructor maps the view
 * tree into a three-slot array using the static id table. It passes slots 2 and 1 to the base
 * class, keeps slot 0 as rootLayout, then marks everything dirty. A rebind only clears
 * mDirtyFlags, so hasPendingBindings is true from construction until executeBindings runs, and
 * again after each invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.camera.facedetected.FaceDetectedFragment;

public class FaceDetectedFragmentBindingImpl extends FaceDetectedBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view id -> index in the mapped bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.faceDetectedTitle, 1);
    sViewsWithIds.put(ViewIds.faceDetectedMessage, 2);
  }

  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FaceDetectedFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 3 counts root slot 0 plus the two id slots, so each index in sViewsWithIds must stay
    // below it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FaceDetectedFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFragment(FaceDetectedFragment Fragment) {
    // Only stores the reference: no dirty flag is set and no rebind is requested, so the views do
    // not change.
    this.mFragment = Fragment;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
