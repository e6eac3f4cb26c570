/*
 * Declares the bindings base for a row with an icon, a label, and edit and delete buttons, tied to
 * a TextViewHolder view model. Icon and label are passed in by a subclass. The two buttons are
 * looked up on the root in the constructor, and setViewModel is left abstract.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.overlay.list.TextViewHolder;

public abstract class IconLabelBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    // The row's edit button; the layout holds it by id.
    public final android.view.View edit;
    // The row's delete button; the layout holds it by id.
    public final android.view.View delete;

    protected TextViewHolder mViewModel;

    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatImageView icon, AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        // findViewById returns null when the root has no view with this id, so both fields may be
        // null for layouts without the buttons.
        this.edit = _root.findViewById(blog.selmetec.android.R.id.edit);
        this.delete = _root.findViewById(blog.selmetec.android.R.id.delete);
    }

    public abstract void setViewModel(TextViewHolder viewModel);

}
