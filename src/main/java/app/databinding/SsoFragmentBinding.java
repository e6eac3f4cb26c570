/*
 * Binding for a sign-in screen with an email input, a login button, an SSO button, error and
 * footer texts, and scrolling containers. The constructor passes the local field count to
 * ViewDataBinding and stores each supplied view in a public final field. The fragment that a
 * concrete subclass receives through setFragment() is kept for its bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.auth.sso.SSOFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SsoFragmentBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.button.MaterialButton ssoButton;
    public final androidx.appcompat.widget.AppCompatTextView errorText;
    public final LinearLayout formLayout;
    public final FrameLayout buttonContainer;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.FrameLayout emailContainer;
    public final com.google.android.material.textview.MaterialTextView footerText;
    public final ScrollView scrollView;
    public final com.google.android.material.button.MaterialButton loginButton;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.textfield.MaterialAutoCompleteTextView emailInput;

    /**
     * Null until setFragment() is called.
     */
    protected blog.selmetec.android.features.auth.sso.SSOFragment ssoFragment;

/**
 * Many parameters share types: two AppCompatTextView, two FrameLayout and two MaterialButton. The
 * subclass must keep this exact order, or the wrong views end up in the named fields with no
 * compile error.
 */
protected SsoFragmentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, LinearLayout formLayout, AppCompatTextView errorText, FrameLayout emailContainer, FrameLayout buttonContainer, MaterialButton loginButton, ScrollView scrollView, MaterialAutoCompleteTextView emailInput, MaterialButton ssoButton, MaterialTextView footerText) {
        super(bindingComponent, root, localFieldCount);
    
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.formLayout = formLayout;
        this.errorText = errorText;
        this.emailContainer = emailContainer;
        this.buttonContainer = buttonContainer;
        this.loginButton = loginButton;
        this.scrollView = scrollView;
        this.emailInput = emailInput;
        this.ssoButton = ssoButton;
        this.footerText = footerText;
    }

/**
 * The concrete subclass stores the fragment and decides what to rebind.
 */
public abstract void setFragment(SSOFragment ssoFragment);
}
