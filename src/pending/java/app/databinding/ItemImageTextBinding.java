package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import overlay.ImageTextItemViewHolder;

/**
 * Base binding for an item with an icon and a title.
 */
public abstract class ItemImageTextBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    // variables
    protected ImageTextItemViewHolder mItem;

    protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }

    /**
     * Subclasses implement this to take the item.
     */
    public abstract void setItem(ImageTextItemViewHolder Item);
}
