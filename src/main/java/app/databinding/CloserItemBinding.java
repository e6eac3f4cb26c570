/*
 * Base binding for a list row built from two cards, a frame, a thumbnail image and dividers above
 * and below; it keeps those views as public finals along with the options holder for a subclass to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.scene.list.OptionsViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;

/**
 * Abstract class for binding a closer item
 */
public abstract class CloserItemBinding extends ViewDataBinding {
    public final View topDivider;
    public final CardView firstCard;
    public final CardView secondCard;
    public final FrameLayout frameLayout;

    public final SelmetecImageView thumbnail;
    public final View bottomDivider;

    protected OptionsViewHolder item;

    /**
     * The views arrive already resolved and are stored as given, while the superclass receives the
     * component, the root and the number of observable slots.
     */
    protected CloserItemBinding(Object bindingComponent, View root, int localFieldCount, View topDivider, CardView firstCard, CardView secondCard, FrameLayout frameLayout, SelmetecImageView thumbnail, View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.frameLayout = frameLayout;
        this.thumbnail = thumbnail;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setItem(OptionsViewHolder Item);

}
