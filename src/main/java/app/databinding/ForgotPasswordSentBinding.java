package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract binding holding final references to a constraint root layout, title and body text
 * views, an icon, a button and a message view, plus the fragment as its variable. The protected
 * constructor passes the component, root and local field count to the base class and stores each
 * view; subclasses supply setFragment.
 */
public abstract class ForgotPasswordSentBinding extends androidx.databinding.ViewDataBinding {
    protected ForgotPasswordSentFragment mFragment;
    public final MaterialButton button;
    public final AppCompatImageView iconView;
    public final MaterialTextView messageView;
    public final AppCompatTextView bodyView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    /**
     * Parameter order differs from field order, so subclasses must pass views by position.
     */
    protected ForgotPasswordSentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleView, AppCompatTextView bodyView, AppCompatImageView iconView, MaterialButton button, MaterialTextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.button = button;
        this.messageView = messageView;
    }

    public abstract void setFragment(ForgotPasswordSentFragment fragment);
}
