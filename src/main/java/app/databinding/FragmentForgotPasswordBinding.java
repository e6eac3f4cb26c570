/*
 * Declares the views of the forgot-password screen as final fields, set once by the constructor
 * from an inflated layout, and the fragment that a generated subclass receives through
 * setFragment. Reading or changing screen state is left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {

    public final AppCompatEditText emailInput;
    public final MaterialTextView errorText;
    /**
     * Set by subclass implementations of setFragment; nothing here reads it.
     */
    protected ForgotPasswordFragment fragment;
    public final LinearLayout formLayout;
    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;
    public final ConstraintLayout rootLayout;
    public final ScrollView scrollView;
    public final AppCompatTextView subtitleText;
    public final MaterialButton submitButton;
    public final AppCompatTextView titleText;

    /**
     * The argument order is the order the implementation passes views in; swapping two of the same
     * type would bind the wrong view silently.
     */
    protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatEditText emailInput, LinearLayout formLayout, AppCompatTextView subtitleText, FrameLayout leftFrame, FrameLayout rightFrame, MaterialButton submitButton, ScrollView scrollView, MaterialTextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.formLayout = formLayout;
        this.subtitleText = subtitleText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.errorText = errorText;
    }

    /**
     * Implementations store the fragment and schedule a rebind of the screen.
     */
    public abstract void setFragment(ForgotPasswordFragment Fragment);
}
