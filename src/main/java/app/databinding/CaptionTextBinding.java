/*
 * Exposes the single TextView of the caption layout and inflates that layout into a new binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.resources.LayoutIds;

public abstract class CaptionTextBinding extends ViewDataBinding {

    public final TextView text;

    protected CaptionTextBinding(final Object bindingComponent, final View root, final int localFieldCount, final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }

    public static CaptionTextBinding inflate(final LayoutInflater inflater) {
        // The default component is looked up, but the layout is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Inflates LayoutIds.captionText with no parent and without attaching it, then casts the
     * result to this type. The caller must add the returned root view to a hierarchy. A null
     * bindingComponent is accepted, as the one-argument overload shows.
     */
    public static CaptionTextBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
        return (CaptionTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.captionText, null, false, bindingComponent);
    }
}
