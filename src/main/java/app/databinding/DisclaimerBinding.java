package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import blog.selmetec.android.features.main.projects.disclaimer.DisclaimerDialogFragment;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Abstract binding for a disclaimer dialog that keeps final references to its accept button, text
 * input and message view and holds the dialog fragment as its variable. The constructor only
 * forwards the base-class arguments and stores the views; subclasses implement setFragment.
 */
public abstract class DisclaimerBinding extends androidx.databinding.ViewDataBinding {
    protected DisclaimerDialogFragment mFragment;

    public final Button acceptButton;

    public final TextInputEditText input;

    public final AppCompatTextView message;

    /**
     * Subclasses must pass the three views in this parameter order.
     */
    protected DisclaimerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button acceptButton, TextInputEditText input, AppCompatTextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.input = input;
        this.message = message;
    }

    public abstract void setFragment(DisclaimerDialogFragment fragment);
}
