/*
 * Holds the views of a thumbnail list item, set once by the constructor, and the item view holder
 * given through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.adapter.ItemViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

/**
 * Thumbnail item with a badge image and a SelmetecImageView, both bound from an ItemViewHolder.
 */
public abstract class ItemThumbnailBinding extends ViewDataBinding {

    public final AppCompatImageView badgeImage;
    public final SelmetecImageView thumbnailImage;
    /**
     * Stored by subclass implementations of setViewModel; bindings read the badge and thumbnail
     * data from it.
     */
    protected ItemViewHolder viewModel;

    /**
     * The badge view comes first, then the thumbnail view; implementations must pass them in this
     * order.
     */
    protected ItemThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView badgeImage, SelmetecImageView thumbnailImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setViewModel(ItemViewHolder viewModel);
}
