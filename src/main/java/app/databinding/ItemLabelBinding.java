/*
 * Holds the single label view of a list item and the label view model a subclass binds to it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.playback.LabelViewModel;

public abstract class ItemLabelBinding extends ViewDataBinding {

    public final AppCompatTextView labelText;
    protected LabelViewModel viewModel;

    protected ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    /**
     * Implementations store the model and refresh the label from it.
     */
    public abstract void setViewModel(LabelViewModel viewModel);
}
