/*
 * Exposes one TextView as label and keeps an ApprovalViewHolder in mViewModel, which a subclass
 * stores through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import approval2.ApprovalViewHolder;

public abstract class ViewModelTextBinding extends ViewDataBinding {

    // views
    public final TextView label;
    // variables
    protected ApprovalViewHolder mViewModel;

    protected ViewModelTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public abstract void setViewModel(ApprovalViewHolder ViewModel);
}
