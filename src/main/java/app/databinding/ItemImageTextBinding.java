package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.overlay.list.TeldeDexViewHolder;

/**
 * Base binding for an item with an icon and a title.
 */
public abstract class ItemImageTextBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView icon;
    public final AppCompatTextView titleText;
    // variables
    // The row's edit button; the layout holds it by id.
    public final android.view.View edit;
    // The row's delete button; the layout holds it by id.
    public final android.view.View delete;

    protected TeldeDexViewHolder mItem;

    protected ItemImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.edit = _root.findViewById(blog.selmetec.android.R.id.edit);
        this.delete = _root.findViewById(blog.selmetec.android.R.id.delete);
    }

    /**
     * Subclasses implement this to take the item.
     */
    public abstract void setItem(TeldeDexViewHolder Item);
}
