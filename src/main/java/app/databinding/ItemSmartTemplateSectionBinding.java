/*
 * Base binding for a smart-template section header row that keeps the row's one image view and the
 * header holder, and leaves setItem to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.ui.holders.HeaderHolder;

/**
 * Abstract class for binding a smart template section item
 */
public abstract class ItemSmartTemplateSectionBinding extends ViewDataBinding {
    // view fields
    public final AppCompatImageView imageView;
    protected HeaderHolder item;

    protected ItemSmartTemplateSectionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        // view fields
        this.imageView = imageView;
    }

    public abstract void setItem(HeaderHolder Item);

}
