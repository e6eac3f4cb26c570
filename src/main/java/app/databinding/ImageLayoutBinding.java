/*
 * Base binding for a layout with a frame holding one image view; it keeps both views as public
 * finals along with the symbol holder, and a subclass implements the setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.events3.SymbolViewHolder;

public abstract class ImageLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    public final AppCompatImageView imageView;

    protected SymbolViewHolder item;

    protected ImageLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    public abstract void setItem(SymbolViewHolder Item);

}
