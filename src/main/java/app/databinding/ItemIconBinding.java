/*
 * Holds the single icon view of an icon list item and the text overlay view holder a subclass
 * binds to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.scene.list.TextOverlayViewHolder;

public abstract class ItemIconBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;
    protected TextOverlayViewHolder viewModel;

    protected ItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

    /**
     * Implementations store the holder and bind the icon from it.
     */
    public abstract void setViewModel(TextOverlayViewHolder viewModel);
}
