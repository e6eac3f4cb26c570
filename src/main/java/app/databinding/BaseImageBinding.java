/*
 * Abstract binding that holds an image view and a BackgroundImageViewHolder model for subclasses
 * to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.background2.BackgroundImageViewHolder;
import blog.selmetec.android.common.image.SelmetecImageView;

public abstract class BaseImageBinding extends ViewDataBinding {
    public final SelmetecImageView imageView;
    protected BackgroundImageViewHolder viewModel;

    protected BaseImageBinding(Object obj, View view, int localFieldCount, SelmetecImageView selmetecImageView) {
        super(obj, view, localFieldCount);
        this.imageView = selmetecImageView;
    }

    /**
     * Subclasses store the holder in viewModel and schedule the image update.
     */
    public abstract void setViewModel(BackgroundImageViewHolder imageViewHolder);
}
