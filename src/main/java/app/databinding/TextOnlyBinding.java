/*
 * Exposes the single TextView of the text-only layout and inflates that layout into a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.resources.LayoutIds;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public final TextView text;

    protected TextOnlyBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public static TextOnlyBinding inflate(final LayoutInflater inflater) {
        // The default component is looked up, but the layout is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates LayoutIds.textOnly with no parent and without attaching it, then casts the result.
     * Attaching the returned root is left to the caller. The component may be null, as the
     * one-argument overload passes.
     */
    public static TextOnlyBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
        return (TextOnlyBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textOnly, null, false, bindingComponent);
    }
}
