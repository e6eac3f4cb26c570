/*
 * Holds typed references to a login screen's views: email and password inputs, submit, login and
 * sign-up buttons, an error text, a progress layout and a close button, set inside content and
 * footer layouts. Views are only stored here. A subclass binds the LoginFragment variable through
 * setLoginFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.auth.login.LoginFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LoginBinding extends ViewDataBinding {

    public final Button loginButton;

    public final AppCompatImageView logo;

    public final AppCompatTextView title;

    public final Button signUpButton;

    public final LinearLayout layout;

    public final FrameLayout passwordLayout;

    public final AppCompatImageButton closeButton;

    public final FrameLayout progressLayout;

    public final ConstraintLayout contentLayout;

    public final TextInputEditText emailInput;

    public final MaterialButton submitButton;

    public final TextView errorText;

    public final TextInputEditText passwordInput;

    /**
     * Protected so that the subclass setter can store it; this class never assigns it.
     */
    protected LoginFragment LoginFragment;

    public final LinearLayout footer;

    /**
     * Each field is final and set only here, in an order that differs from the declarations.
     * Several parameters share a type: loginButton and signUpButton, emailInput and passwordInput,
     * layout and footer, progressLayout and passwordLayout. A swapped argument in any of these
     * pairs compiles but fills the field with the wrong view.
     */
    protected LoginBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout layout, final AppCompatImageButton closeButton, final AppCompatTextView title, final Button loginButton, final Button signUpButton, final AppCompatImageView logo, final MaterialButton submitButton, final TextView errorText, final FrameLayout progressLayout, final TextInputEditText emailInput, final ConstraintLayout contentLayout, final FrameLayout passwordLayout, final TextInputEditText passwordInput, final LinearLayout footer) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.closeButton = closeButton;
        this.title = title;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.logo = logo;
        this.submitButton = submitButton;
        this.errorText = errorText;
        this.progressLayout = progressLayout;
        this.emailInput = emailInput;
        this.contentLayout = contentLayout;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.footer = footer;
    }

    /**
     * Abstract, so the subclass stores the fragment and decides how the layout is refreshed.
     */
    public abstract void setLoginFragment(final LoginFragment loginFragment);
}
