/*
 * Abstract data-binding base for one background video list item. A subclass implements setItem and
 * the binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the single image view and the BackgroundVideoViewHolder set through setItem.
 */
public abstract class BackgroundVideoItemBinding extends ViewDataBinding
{
    @NonNull
    public final blog.selmetec.android.common.image.SelmetecImageView imageView;
    /**
     * Stays null until a subclass's setItem stores a value, because this class never assigns it.
     */
    protected app.background.BackgroundVideoViewHolder mItem;

    protected BackgroundVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , blog.selmetec.android.common.image.SelmetecImageView imageView
    ) {
        // _localFieldCount is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setItem(@Nullable app.background.BackgroundVideoViewHolder Item);

}
