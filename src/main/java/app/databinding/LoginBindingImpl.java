/*
 * Binds the login screen's close button, email and password fields and progress overlay to the
 * LoginFullViewState that a LoginFragment exposes through its state holder. Setting the fragment,
 * a change to the state ObservableField and invalidateAll set bits 2, 1 and 4 of dirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock, reads the current
 * state, and writes the icon, both texts and the overlay visibility together. With no fragment,
 * holder or state, the fields get null text, the overlay is hidden and the untoggled icon is
 * shown.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import app.lifecycle.BaseFragment;
import app.injection.DrawableResourceIds;
import app.injection.ViewIds;

import blog.selmetec.android.features.auth.login.LoginFragment;

import login.LoginFullViewState;

public class LoginBindingImpl extends LoginBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * IDs of views without binding expressions, mapped to slots 5 to 13 of the array that
     * mapBindings fills. Slots 0 to 4 hold the root and the tagged views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.loginFormLayout, 5);
        viewsWithIds.put(ViewIds.logoImage, 6);
        viewsWithIds.put(ViewIds.loginFooterLayout, 7);
        viewsWithIds.put(ViewIds.loginContentLayout, 8);
        viewsWithIds.put(ViewIds.loginTitleText, 9);
        viewsWithIds.put(ViewIds.loginActionButton, 10);
        viewsWithIds.put(ViewIds.loginMessageText, 11);
        viewsWithIds.put(ViewIds.loginSecondaryButton, 12);
        viewsWithIds.put(ViewIds.loginSubmitButton, 13);
    }
    /**
     * Bit 1 means the state changed, bit 2 means a fragment was set and bit 4 means a full
     * invalidation. The initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LoginBindingImpl(DataBindingComponent bindingCompInjection, View rootVu) {
        // 14 is the array size, one slot for each index from 0 to 13.
        this(bindingCompInjection, rootVu, ViewDataBinding.mapBindings(bindingCompInjection, rootVu, 14, includes, viewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingCompInjection, View rootVu, Object[] boundVus) {
        super(bindingCompInjection, rootVu, 1,
                (android.widget.LinearLayout) boundVus[5],
                (androidx.appcompat.widget.AppCompatImageButton) boundVus[3],
                (androidx.appcompat.widget.AppCompatTextView) boundVus[9],
                (android.widget.Button) boundVus[10],
                (android.widget.Button) boundVus[12],
                (androidx.appcompat.widget.AppCompatImageView) boundVus[6],
                (com.google.android.material.button.MaterialButton) boundVus[13],
                (android.widget.TextView) boundVus[11],
                // The progress layout is the tagged FrameLayout (its visibility is bound); the root
                // holds the password layout.
                (android.widget.FrameLayout) boundVus[4],
                (com.google.android.material.textfield.TextInputEditText) boundVus[2],
                (androidx.constraintlayout.widget.ConstraintLayout) boundVus[8],
                (android.widget.FrameLayout) boundVus[0],
                (com.google.android.material.textfield.TextInputEditText) boundVus[1],
                (android.widget.LinearLayout) boundVus[7]);
        this.closeButton.setTag(null);
        this.loginButton.setTag(null);
        this.passwordInput.setTag(null);
        this.progressLayout.setTag(null);
        this.emailInput.setTag(null);
        setRootTag(rootVu);
        // Requests the first pass, so the fields show the current state as soon as bindings run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR; bit 4 alone matches the 7 mask and rebinds every view.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object objVar, int fieldId) {
        // Local field 0 is the state ObservableField; a true result from onChangeState makes the
        // base class request a rebind.
        if(localFieldId != 0)
            return false;
        return onChangeState((androidx.databinding.ObservableField) objVar, fieldId);
    }

    private boolean onChangeState(androidx.databinding.ObservableField stateLiveData, int fieldId) {
        // Only field id 0 counts; any other property id leaves the flags untouched and requests
        // nothing.
        if(fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setLoginFragment(LoginFragment fragmentParam) {
        // Stored before flagging and rebinding, so the next executeBindings reads this fragment.
        this.LoginFragment = fragmentParam;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        BaseFragment frag;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during the pass sets new bits and
            // causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable loginFullViewStateToggledFullViewStateDrawable1 = null;
        boolean loginFullViewStateToggled1 = false;
        java.lang.String loginFullViewStateUsernameString1 = null;
        boolean loginFullViewStateProgress1 = false;
        java.lang.String loginFullViewStatePasswordString1 = null;
        LoginFullViewState loginFullViewState = null;
        androidx.databinding.ObservableField loginState = null;
        int loginFullViewStateProgressLayoutVisibilityInt1 = 0;
        BaseFragment.StateHolder state = null;
            frag = LoginFragment;
            if ((dirtyFlags & 7L) != 0) {
                state = frag != null ? frag.getStateHolder() : null;
                loginState = state != null ? state.getState() : null;
                // Registers whichever ObservableField the current holder returns as local field 0,
                // so its changes reach onFieldChange.
                updateRegistration(0, loginState);
                loginFullViewState = loginState != null ? (LoginFullViewState) loginState.get() : null;
        if (loginFullViewState != null) {
            loginFullViewStateToggled1 = loginFullViewState.isToggled();
            loginFullViewStateUsernameString1 = loginFullViewState.getUsername();
            loginFullViewStatePasswordString1 = loginFullViewState.getPassword();
            loginFullViewStateProgress1 = loginFullViewState.getProgress();
        }
            // Bits 8 and 16, and 32 and 64 below, are set on the local copy only and record which
            // branch of toggled and progress applies.
            if ((dirtyFlags & 7L) != 0) {
                if (loginFullViewStateToggled1) {
                       dirtyFlags |= 16L;
                   } else {
                     dirtyFlags |= 8L;
                   }
               }
            if ((dirtyFlags & 7L) != 0) {
                if (loginFullViewStateProgress1) {
                       dirtyFlags |= 64L;
                   } else {
                     dirtyFlags |= 32L;
                   }
               }
        // The icon is resolved through the close button's own context. It is toggledIcon when the
        // state is toggled, and untoggledIcon when it is not or when there is no state.
        loginFullViewStateToggledFullViewStateDrawable1 = AppCompatResources.getDrawable(this.closeButton.getContext(), loginFullViewStateToggled1 ? DrawableResourceIds.toggledIcon : DrawableResourceIds.untoggledIcon);
        // progress layout is only shown while the login is in progress
        if (loginFullViewStateProgress1) {
            loginFullViewStateProgressLayoutVisibilityInt1 = View.VISIBLE;
        } else {
            loginFullViewStateProgressLayoutVisibilityInt1 = View.GONE;
        }
            }
        if ((dirtyFlags & 7L) != 0) {
        // All four views are written together whenever any of bits 1, 2 or 4 was set. The
        // adapter's setText skips the write when the field already holds equal text, so a rebind
        // with an unchanged value leaves the field as it is.
        ImageViewBindingAdapter.setImageDrawable(this.closeButton, loginFullViewStateToggledFullViewStateDrawable1);
        TextViewBindingAdapter.setText(this.passwordInput, loginFullViewStatePasswordString1);
        this.progressLayout.setVisibility(loginFullViewStateProgressLayoutVisibilityInt1);
        TextViewBindingAdapter.setText(this.emailInput, loginFullViewStateUsernameString1);
        }
    }
}
