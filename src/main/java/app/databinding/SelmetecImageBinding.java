/*
 * Abstract binding holding one image view and a background list view holder as its variable;
 * subclasses implement setItem.
 */
package app.databinding;

import android.view.View;

import app.background.list.BackgroundViewHolder;
import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class SelmetecImageBinding extends androidx.databinding.ViewDataBinding {
    protected BackgroundViewHolder mItem;
    public final SelmetecImageView image;

    protected SelmetecImageBinding(Object _bindingComponent, View _root, int _localFieldCount, SelmetecImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    /**
     * Subclasses decide how the holder reaches the image.
     */
    public abstract void setItem(BackgroundViewHolder item);
}
