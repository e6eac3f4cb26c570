/*
 * Abstract base for a binding with no views of its own; it carries a nullable FontSizeViewHolder
 * model that subclasses store and react to in setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fontsize.FontSizeViewHolder;

public abstract class ModelBindingBase extends ViewDataBinding  {

    @Nullable
    protected FontSizeViewHolder model;

    protected ModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable FontSizeViewHolder Model);
}
