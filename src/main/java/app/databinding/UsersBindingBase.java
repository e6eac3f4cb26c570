/*
 * Declares the views of a users screen binding and the fragment field its subclasses fill. The
 * constructor stores five views handed in by a subclass; setFragment is left abstract, and
 * mFragment is for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.collaboration.users.UsersFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class UsersBindingBase extends ViewDataBinding {

    public final MaterialTextView emptyText;
    public final MaterialButton inviteButton;
    public final MaterialTextView titleText;
    public final RecyclerView userList;
    public final MaterialTextView subtitleText;
    protected UsersFragment mFragment;

    /**
     * Parameters arrive in the order title, list, subtitle, invite button, empty text, which
     * differs from the field order. A subclass must pass views in this parameter order, or the
     * fields get the wrong views.
     */
    protected UsersBindingBase(Object bindingComponent, View root, int localFieldCount
        , MaterialTextView titleText
        , RecyclerView userList
        , MaterialTextView subtitleText
        , MaterialButton inviteButton
        , MaterialTextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.inviteButton = inviteButton;
        this.titleText = titleText;
        this.userList = userList;
        this.subtitleText = subtitleText;
    }
    public abstract void setFragment(UsersFragment Fragment);

}
