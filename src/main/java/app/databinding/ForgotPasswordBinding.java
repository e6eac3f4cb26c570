/*
 * Binds the forgot-password screen's views to the view state held by a fragment's state holder.
 * The constructor maps the layout's views into ten slots, hands them to the superclass and
 * requests a first bind. setFragment and changes to the observed state field set bits in
 * mDirtyFlags and request a rebind. executeBindings then copies the state's email into the input
 * and its send flag into the submit button's enabled state. Every method reads and writes
 * mDirtyFlags under a lock on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.forgotpassword.ForgotPasswordFullViewState;
import app.lifecycle.BaseFragment;
import app.injection.ViewIds;

import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class ForgotPasswordBinding extends FragmentForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression are found by id, and each id maps to its slot in the
        // bindings array (slots 3 to 9). Slot 0 holds the root, and slots 1 and 2 hold the two
        // bound views, which mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 3);
        sViewsWithIds.put(ViewIds.headerFrame, 4);
        sViewsWithIds.put(ViewIds.contentLayout, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.descriptionText, 7);
        sViewsWithIds.put(ViewIds.footerText, 8);
        sViewsWithIds.put(ViewIds.footerLayout, 9);
    }

    /**
     * Bit 1 marks a change in the observed state field, bit 2 a new fragment and bit 4 a full
     * invalidation; executeBindings acts when any of the three is set.
     */
    private long mDirtyFlags;

    public ForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[8], (AppCompatEditText) bindings[1], (LinearLayout) bindings[9], (AppCompatTextView) bindings[7], (FrameLayout) bindings[4], (FrameLayout) bindings[0], (MaterialButton) bindings[2], (ScrollView) bindings[3], (MaterialTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        // Clearing the tags on the bound views drops the binding tags the layout carried, after
        // mapBindings has already used them to fill the slots.
        this.emailInput.setTag(null);
        this.rightFrame.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The first bind runs even before setFragment is called; with no fragment the email text
        // is set to null and the button is disabled.
        invalidateAll();
    }

    private boolean onChangeState(ObservableField state, int fieldId) {
        // Only field id 0, which reports the whole value as changed, dirties the view; a change
        // reported for any other id returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable this binding watches, and executeBindings registers
        // it.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setFragment(@Nullable ForgotPasswordFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving while the views are
        // being bound sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseFragment baseFragment = this.fragment;
        long changedFlags = dirtyFlags & 7L;
        boolean sendEnabled = false;
        String email = null;
        if (changedFlags != 0L) {
            BaseFragment.StateHolder stateHolder;
            if (baseFragment != null) {
                stateHolder = baseFragment.getStateHolder();
            } else {
                stateHolder = null;
            }
            ObservableField state;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Registering before reading means later changes to this field reach onFieldChange;
            // registering null drops the listener on an earlier fragment's field.
            updateRegistration(0, state);
            ForgotPasswordFullViewState forgotPasswordState;
            if (state != null) {
                forgotPasswordState = (ForgotPasswordFullViewState) state.get();
            } else {
                forgotPasswordState = null;
            }
            // With no fragment, state holder, state field or state value, the defaults stay, so
            // the email text becomes null and the send button is disabled.
            if (forgotPasswordState != null) {
                sendEnabled = forgotPasswordState.getEnableSend();
                email = forgotPasswordState.getEmail();
            }
        }
        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, email);
            this.submitButton.setEnabled(sendEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any change until the next executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 replaces any earlier bits, which is still enough to pass the mask
            // 7 in executeBindings and force a full rebind.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
