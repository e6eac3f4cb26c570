/*
 * Binds the SSO sign-in screen's email input and SSO button to the SSOFullViewState reached
 * through the fragment's state holder. Setting the fragment (bit 0x2), a change of the observed
 * state field (bit 0x1) or invalidateAll (bit 0x4) marks mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits, re-reads the state and updates both views. The
 * other views are only mapped and passed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.injection.AppResources;
import app.lifecycle.BaseFragment;
import app.sso.SSOFullViewState;

import androidx.databinding.adapters.TextViewBindingAdapter;

import blog.selmetec.android.features.auth.sso.SSOFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

public class SsoFragmentBindingImpl extends SsoFragmentBinding {
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    static {
        // Eight views found by ID fill slots 3 to 10 of the 11-slot array. Slots 0 to 2 are the
        // root frame, the email input and the SSO button, as the casts below show.
        sViewsWithIds.put(AppResources.ViewIds.ssoScrollView, 3);
        sViewsWithIds.put(AppResources.ViewIds.logoFrame, 4);
        sViewsWithIds.put(AppResources.ViewIds.contentFrame, 5);
        sViewsWithIds.put(AppResources.ViewIds.titleText, 6);
        sViewsWithIds.put(AppResources.ViewIds.instructionsText, 7);
        sViewsWithIds.put(AppResources.ViewIds.divider, 8);
        sViewsWithIds.put(AppResources.ViewIds.dividerContainer, 9);
        sViewsWithIds.put(AppResources.ViewIds.signInButton, 10);
    }

    public SsoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SsoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the state ObservableField, is observed; the argument order fixes which
        // slot becomes which superclass view.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (LinearLayout) bindings[9]
            , (AppCompatTextView) bindings[7]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[0]
            , (MaterialButton) bindings[10]
            , (ScrollView) bindings[3]
            , (MaterialAutoCompleteTextView) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialTextView) bindings[6]
            );
        this.buttonContainer.setTag(null);
        this.emailInput.setTag(null);
        this.ssoButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField StateObservableField, int fieldId) {
        // Field id 0 is a change of the whole state value. It sets bit 0x1 and returns true so a
        // rebind is scheduled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(SSOFragment Fragment) {
        this.ssoFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes flagged during this pass lead to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = ssoFragment;
        long stateDirty = dirtyFlags & 0x7L;
        boolean hasValidEmail = false;
        String rememberedAlias = null;
        Object validEmail = null;
        if (stateDirty != 0L) {
            BaseFragment.StateHolder stateHolder;
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            } else {
                stateHolder = null;
            }
            ObservableField stateField;
            if (stateHolder != null) {
                stateField = stateHolder.getState();
            } else {
                stateField = null;
            }
            // Registers the state field as local field 0 so a later set on it reaches
            // onChangeState; a null field leaves nothing observed.
            updateRegistration(0, stateField);
            SSOFullViewState state;
            if (stateField != null) {
                state = (SSOFullViewState) stateField.get();
            } else {
                state = null;
            }
            // searchText fills the email input, and the button is enabled only when an item is
            // selected. For example, with no fragment or state, the input text is set to null and
            // the button is disabled.
            if (state != null) {
                validEmail = state.getSelectedItem();
                rememberedAlias = state.getSearchText();
            } else {
                rememberedAlias = null;
            }
            if (validEmail != null) {
                hasValidEmail = true;
            }
        }
        // Both views are written only when a state bit was set, so a pass without those bits
        // leaves them unchanged.
        if (stateDirty != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, rememberedAlias);
            this.ssoButton.setEnabled(hasValidEmail);
        }
    }
}
