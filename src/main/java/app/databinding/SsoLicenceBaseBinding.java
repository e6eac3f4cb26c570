/*
 * Abstract binding for the licence dialog that exposes its title text and leaves the dialog
 * variable to a concrete subclass through setDialog.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SsoLicenceBaseBinding extends ViewDataBinding
{
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Null until a subclass assigns it.
     */
    protected blog.selmetec.android.features.auth.sso.SSOLicenceDialog mDialog;

    protected SsoLicenceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    /**
     * Abstract; the annotation allows a null dialog.
     */
    public abstract void setDialog(@Nullable blog.selmetec.android.features.auth.sso.SSOLicenceDialog Dialog);

}
