/*
 * Wires an inflated layout that has a ConstraintLayout root to five views found by id, and keeps a
 * users fragment reference without writing anything into the views. The constructor maps the view
 * tree into a six-slot array through the static id table. It hands slots 1, 4, 2, 5 and 3 to the
 * base class in that order, keeps slot 0 as rootLayout and marks everything dirty. Rebinding only
 * clears mDirtyFlags, which is the value hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class UsersFragmentBindingImpl extends UsersBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // view id -> index in the mapped bindings array
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.usersTitle, 1);
    sViewsWithIds.put(ViewIds.usersSubtitle, 2);
    sViewsWithIds.put(ViewIds.usersLabel, 3);
    sViewsWithIds.put(ViewIds.usersList, 4);
    sViewsWithIds.put(ViewIds.usersButton, 5);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public UsersFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 6 counts root slot 0 plus the five id slots, so every index in sViewsWithIds must be 5
    // or less.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UsersFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view actually found at that slot, or construction fails with a
    // ClassCastException.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[1]
        , (RecyclerView) bindings[4]
        , (MaterialTextView) bindings[2]
        , (MaterialButton) bindings[5]
        , (MaterialTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFragment(UsersFragment Fragment) {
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
      // Any nonzero value marks work as pending: flags start at -1, become 2 here, and drop to 0
      // after executeBindings.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
}
