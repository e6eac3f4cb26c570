/*
 * Binds the licence dialog layout so that its button dismisses the dialog held in mDialog. The
 * click listener is built once in the constructor and put on the button during the first binding
 * pass after invalidateAll. setDialog only swaps the stored dialog, which the listener reads at
 * click time. Bit 0x1 marks a new dialog and 0x2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.R;

public class SsoLicenceDialogBinding extends SsoLicenceBaseBinding implements blog.selmetec.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title text is reached through its id in slot 2. Slots 0 and 1, the root layout and
        // the button, are found by tag.
        sViewsWithIds.put(R.id.titleText, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton addButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets bit 0x1, which executeBindings does not act on. No view depends on the dialog, and the
     * click handler reads mDialog only when it runs.
     */
    @Override
    public void setDialog(@Nullable blog.selmetec.android.features.auth.sso.SSOLicenceDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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

    public SsoLicenceDialogBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SsoLicenceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.addButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new blog.selmetec.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidation (0x2) installs the listener; a new dialog alone needs no view update.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * With no dialog set, a click does nothing. Otherwise the dialog stored at click time, not at
     * bind time, is dismissed.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // licenceDialog != null
        boolean licenceDialogJavaLangObjectNull = false;
        // licenceDialog
        blog.selmetec.android.features.auth.sso.SSOLicenceDialog licenceDialog = mDialog;
        // licenceDialog != null
        licenceDialogJavaLangObjectNull = (licenceDialog) != (null);
        if (licenceDialogJavaLangObjectNull) {
            licenceDialog.dismiss();
        }
    }
}
