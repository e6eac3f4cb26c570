/*
 * Binds a disclaimer dialog's view state to its accept button, text input and message text. The
 * state is an ObservableField reached through the fragment's state holder and is re-observed on
 * every pass with dirty bits 0x1 (field changed), 0x2 (fragment set) or 0x4 (full invalidate).
 * With no fragment, holder or state, the button is disabled and the hint and both texts are set to
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment;
import app.disclaimer2.DisclaimerViewState;
import app.lifecycle.BaseDialogFragment;

import com.google.android.material.textfield.TextInputEditText;

public class DisclaimerDialogBinding extends DisclaimerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table: all four slots come from mapBindings without id lookups.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Slot 0 of the bindings array, kept here because the base type is not given it.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * All bits set, so the binding reports pending work until the constructor's invalidateAll
   * replaces the value with 4.
   */
  private long mDirtyFlags = -1L;

  public DisclaimerDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DisclaimerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (Button) bindings[3]
        , (TextInputEditText) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.acceptButton.setTag(null);
    this.input.setTag(null);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    this.message.setTag(null);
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
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is the state field registered in executeBindings; this class registers no
        // other id.
        return onChangeViewState((ObservableField<DisclaimerViewState>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewState(ObservableField<DisclaimerViewState> ViewState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable DisclaimerDialogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Property id 1 is the fragment; listeners of this binding are told it changed before the
    // rebind is queued.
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
    BaseDialogFragment fragment = mFragment;
    long fragmentDirtyFlags = dirtyFlags & 0x7L;
    // These defaults are what the views receive when no state is available: a disabled button and
    // null hint and texts.
    boolean disclaimerViewStateEnabled = false;
    String disclaimerViewStateAttributeHint = null;
    String disclaimerViewStateAttributeText = null;
    String disclaimerViewStateDisclaimerText = null;

    if (fragmentDirtyFlags != 0) {
      BaseDialogFragment.StateHolder fragmentStateHolder = null;
      if (fragment != null) {
        fragmentStateHolder = fragment.getStateHolder();
      }
      ObservableField<Object> fragmentStateHolderState = null;
      if (fragmentStateHolder != null) {
        fragmentStateHolderState = fragmentStateHolder.getState();
      }
      updateRegistration(0, fragmentStateHolderState);

      DisclaimerViewState disclaimerViewState = null;
      if (fragmentStateHolderState != null) {
        // The holder's field is typed Object, so a value that is not a DisclaimerViewState throws
        // ClassCastException.
        disclaimerViewState = (DisclaimerViewState) fragmentStateHolderState.get();
      }
      if (disclaimerViewState != null) {
        disclaimerViewStateEnabled = disclaimerViewState.getEnabled();
        disclaimerViewStateAttributeHint = disclaimerViewState.getAttributeHint();
        disclaimerViewStateAttributeText = disclaimerViewState.getAttributeText();
        disclaimerViewStateDisclaimerText = disclaimerViewState.getDisclaimerText();
      }
    }
    if (fragmentDirtyFlags != 0) {
      this.acceptButton.setEnabled(disclaimerViewStateEnabled);
      this.input.setHint(disclaimerViewStateAttributeHint);
      // TextViewBindingAdapter.setText leaves the field alone when the new text equals the current
      // one, so a rebind does not reset what the user is typing.
      TextViewBindingAdapter.setText(this.input, disclaimerViewStateAttributeText);
      TextViewBindingAdapter.setText(this.message, disclaimerViewStateDisclaimerText);
    }
  }
}
