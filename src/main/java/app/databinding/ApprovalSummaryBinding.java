/*
 * Declares the bindings base for the approval summary screen: final references to its submit
 * button, text input and summary list, plus the fragment whose state drives them. The constructor
 * only stores the views it receives, and the concrete subclass implements setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.videos.approval.summary.ApprovalSummaryFragment;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ApprovalSummaryBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextInputEditText textInput;

    public final RecyclerView summaryList;

    /**
     * Set only through setFragment in the subclass, which reads it on each rebind to reach the
     * fragment's state holder.
     */
    protected ApprovalSummaryFragment mFragment;

    protected ApprovalSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Button submitButton,
                                     TextInputEditText textInput, RecyclerView summaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.textInput = textInput;
        this.summaryList = summaryList;
    }

    public abstract void setFragment(ApprovalSummaryFragment fragment);

}
