/*
 * Declares the bindings base for an image-plus-text row tied to an ApproverViewHolder. It stores
 * the two views passed to the constructor and leaves setViewModel to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.approvers.ApproverViewHolder;

public abstract class ImageTextBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView text;

    protected ApproverViewHolder mViewModel;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.text = text;
    }

    public abstract void setViewModel(ApproverViewHolder viewModel);

}
