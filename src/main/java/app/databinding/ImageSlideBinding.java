/*
 * Holds a container layout and an image view for one background slide, and keeps the current
 * BackgroundViewHolder in mItem; subclasses implement setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.subject.BackgroundViewHolder;

public abstract class ImageSlideBinding extends ViewDataBinding {
    // fields
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final blog.selmetec.android.common.image.SelmetecImageView imageView;
    // values
    protected BackgroundViewHolder mItem;

    protected ImageSlideBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , blog.selmetec.android.common.image.SelmetecImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
    }
    /**
     * mItem stays null until a subclass's setItem stores a holder.
     */
    public abstract void setItem(BackgroundViewHolder Item);

}
