/*
 * Holds the title text, icon image and subtitle text of an inflated item, and inflates
 * R.layout.in_app_notification_item into a binding of this type. Both inflate methods end in
 * ViewDataBinding.inflateInternal with no parent view and without attaching to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class CaptionItemBinding extends ViewDataBinding {
    // fields
    public final com.google.android.material.textview.MaterialTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final com.google.android.material.textview.MaterialTextView subtitleText;

    protected CaptionItemBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , com.google.android.material.textview.MaterialTextView titleText
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , com.google.android.material.textview.MaterialTextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
    public static CaptionItemBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // The one-argument form hands a null binding component to the two-argument form.
        return inflate(inflater, null);
    }
    public static CaptionItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // The result is cast to this class, so the layout's binding must be a CaptionItemBinding
        // or the cast throws.
        return (CaptionItemBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.in_app_notification_item, null, false, bindingComponent);
    }
}
