/*
 * Base binding for a font list row that holds the row's one text view and the font holder, and
 * leaves setItem to a subclass such as FontItemBinding, which stores the holder and schedules a
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.rx.signals.FontViewHolder;

/**
 * Abstract class for binding Font item
 */
public abstract class AbstractFontItemBinding extends ViewDataBinding {
    // view fields
    protected FontViewHolder item;
    public final AppCompatTextView fontNameView;

    protected AbstractFontItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView fontNameView) {
        super(bindingComponent, root, localFieldCount);
        this.fontNameView = fontNameView;
    }

    public abstract void setItem(FontViewHolder Item);

}
