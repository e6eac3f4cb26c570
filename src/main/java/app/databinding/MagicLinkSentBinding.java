/*
 * Abstract binding for the screen shown after a sign-in link is sent. It exposes its text and
 * button views as final fields and leaves the fragment variable to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MagicLinkSentBinding extends ViewDataBinding
{
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    @NonNull
    public final com.google.android.material.button.MaterialButton resendButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton openMailButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton closeButton;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerText;
    /**
     * Null until a subclass assigns it; nothing here writes it.
     */
    protected blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment mFragment;

    /**
     * Order matters here. The three MaterialButtons share a type, titleText and emailText share a
     * type, and a MaterialTextView is also an AppCompatTextView. A swap among any of these
     * compiles but binds the wrong view.
     */
    protected MagicLinkSentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.appcompat.widget.AppCompatTextView titleText
            , com.google.android.material.textview.MaterialTextView messageText
            , androidx.appcompat.widget.AppCompatTextView emailText
            , com.google.android.material.button.MaterialButton resendButton
            , com.google.android.material.button.MaterialButton openMailButton
            , com.google.android.material.button.MaterialButton closeButton
            , com.google.android.material.textview.MaterialTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.emailText = emailText;
        this.resendButton = resendButton;
        this.openMailButton = openMailButton;
        this.closeButton = closeButton;
        this.footerText = footerText;
    }
    /**
     * Abstract; the annotation allows a null fragment.
     */
    public abstract void setFragment(@Nullable blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment Fragment);

}
