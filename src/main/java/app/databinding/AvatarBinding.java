/*
 * Declares the bindings base for an avatar row: one circular image view and a ColorViewHolder view
 * model, which the subclass sets through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.color.picker.ColorViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;

    protected ColorViewHolder mViewModel;

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    public abstract void setViewModel(ColorViewHolder viewModel);

}
