/*
 * Binds the magic-link fragment layout to a MagicLinkFullViewState. The email goes into
 * emailInput, and enableSend decides whether retryButton is enabled. The state comes from the
 * fragment's state holder as an ObservableField. setFragment, a change in that field and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock on this, then writes both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;
import app.lifecycle.BaseFragment;
import app.nav.auth.MagicLinkFullViewState;
import blog.selmetec.android.features.auth.magic.MagicLinkFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class MagicLinkBinding extends MagicLinkFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 10 come from these ids. Slots 0 to 2 are the overlay container, the email input
     * and the retry button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.scrollView, 3);
        sViewsWithIds.put(ViewIds.frame, 4);
        sViewsWithIds.put(ViewIds.content, 5);
        sViewsWithIds.put(ViewIds.title, 6);
        sViewsWithIds.put(ViewIds.description, 7);
        sViewsWithIds.put(ViewIds.label, 8);
        sViewsWithIds.put(ViewIds.footer, 9);
        sViewsWithIds.put(ViewIds.secondaryButton, 10);
    }
    /**
     * Bit 1 marks a state field change, bit 2 a new fragment and bit 4 a full invalidation.
     * invalidateAll in the constructor replaces the all-bits start value with 4.
     */
    private long mDirtyFlags = -1L;

    public MagicLinkBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots, indices 0 to 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, sViewsWithIds));
    }

    private MagicLinkBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, local field 0, for the state field.
        super(bindingComponent, view, 1, (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[8], (AppCompatEditText) bindings[1], (LinearLayout) bindings[9], (AppCompatTextView) bindings[7], (FrameLayout) bindings[4], (FrameLayout) bindings[0], (MaterialButton) bindings[10], (ScrollView) bindings[3], (MaterialButton) bindings[2], (MaterialTextView) bindings[6]);
        this.emailInput.setTag(null);
        this.overlayContainer.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(view);
        // The first pass has no fragment, so emailInput gets null and retryButton is disabled.
        invalidateAll();
    }

    /**
     * Only the field's whole-value change, fieldId 0, marks bit 1.
     */
    private boolean onChangeViewModel(ObservableField state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the state field in slot 0 is handled. Returning true makes the framework request a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ObservableField) object, fieldId);
    }

    @Override
    public void setFragment(MagicLinkFragment magicLinkFragment) {
        // Bit 2 and the rebind make the next pass read this fragment's state holder.
        this.mFragment = magicLinkFragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        ObservableField state;
        long dirtyFlags;
        // Clearing under the lock means a change during the pass sets new bits and is bound in a
        // later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseFragment baseFragment = this.mFragment;
        long changed = dirtyFlags & 7;
        // These defaults hold whenever any link in the state chain is null, so a missing state
        // clears the email and disables retry.
        boolean enableSend = false;
        String email = null;
        if (changed != 0) {
            BaseFragment.StateHolder stateHolder = baseFragment != null ? baseFragment.getStateHolder() : null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Listens on the current state field, or on none when it is null.
            updateRegistration(0, state);
            MagicLinkFullViewState magicLinkViewState = state != null ? (MagicLinkFullViewState) state.get() : null;
            if (magicLinkViewState != null) {
                enableSend = magicLinkViewState.getEnableSend();
                email = magicLinkViewState.getEmail();
            }
        }
        // Both views are written only when a tracked bit was set; otherwise they keep what they
        // show.
        if (changed != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
            this.retryButton.setEnabled(enableSend);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any change until the next executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, but bit 4 alone passes the mask 7 check.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
