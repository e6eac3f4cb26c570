/*
 * Wires up a confirmation screen whose views carry no data-driven properties: five views are found
 * by id and exposed through the base type, and a binding pass only clears the dirty flags. The
 * fragment is stored without triggering a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;
import app.injection.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class ForgotPasswordSentBindingImpl extends ForgotPasswordSentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 1 to 5; slot 0 is the root layout, the only view whose tag is cleared.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.iconViewId, 1);
    sViewsWithIds.put(ViewIds.messageViewId, 2);
    sViewsWithIds.put(ViewIds.bodyViewId, 3);
    sViewsWithIds.put(ViewIds.titleViewId, 4);
    sViewsWithIds.put(ViewIds.actionButtonId, 5);
  }

  public ForgotPasswordSentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ForgotPasswordSentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are tracked.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (MaterialButton) bindings[5]
        , (MaterialTextView) bindings[2]
        );
    this.rootLayout.setTag(null);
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
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-invalidate bit; nothing reads it, but it keeps hasPendingBindings true
      // until the next pass.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable ForgotPasswordSentFragment Fragment) {
    // Only stores the fragment: no dirty bit, no property notification and no rebind, since no
    // view write reads it.
    this.mFragment = Fragment;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass; there are no view values to compute.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
