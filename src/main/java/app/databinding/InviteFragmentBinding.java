/*
 * Base binding for an invite screen that holds its suggesting email field, message field, send
 * button, avatar, title and status text, plus the InviteFragment the layout binds against. The
 * constructor stores the resolved views as given. setFragment is left to a subclass, which assigns
 * the fragment field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.features.main.projects.collaboration.invite.InviteFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class InviteFragmentBinding extends ViewDataBinding {

    protected InviteFragment fragment;
    public final MaterialAutoCompleteTextView emailInput;
    public final MaterialTextView inviteStatusText;
    public final AppCompatImageView avatarImage;
    public final TextInputEditText messageInput;
    public final MaterialButton sendButton;
    public final MaterialTextView titleText;

    /**
     * The parameters must come in the order a subclass passes its resolved views; the title and
     * status texts share a type, so swapping them still compiles but binds the wrong view.
     */
    protected InviteFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialAutoCompleteTextView emailInput, MaterialTextView inviteStatusText, AppCompatImageView avatarImage, TextInputEditText messageInput, MaterialButton sendButton, MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = emailInput;
        this.inviteStatusText = inviteStatusText;
        this.avatarImage = avatarImage;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.titleText = titleText;
    }

    public abstract void setFragment(InviteFragment Fragment);

}
