/*
 * Declares the views of the add-approvers screen that a generated subclass fills from the inflated
 * layout, and the fragment whose state that subclass binds to them. Views are stored once by the
 * constructor; the fragment is supplied later through setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentAddApproversBinding extends ViewDataBinding {

    public final Button addButton;
    public final MaterialAutoCompleteTextView approverInput;
    public final RecyclerView approverList;
    public final LinearLayout approversContainer;
    public final TextView countText;
    public final TextView emptyText;
    /**
     * Set only by subclass implementations of setFragment; their bindings read the screen state
     * from it.
     */
    protected AddApproversFragment fragment;
    public final TextView hintText;
    public final ImageView iconView;
    public final TextInputEditText nameInput;

    /**
     * Views are passed in this order by the implementation; a mismatched order would store a view
     * under the wrong field.
     */
    protected FragmentAddApproversBinding(Object _bindingComponent, View _root, int _localFieldCount, Button addButton, MaterialAutoCompleteTextView approverInput, TextInputEditText nameInput, LinearLayout approversContainer, RecyclerView approverList, TextView emptyText, TextView countText, ImageView iconView, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.approverInput = approverInput;
        this.nameInput = nameInput;
        this.approversContainer = approversContainer;
        this.approverList = approverList;
        this.emptyText = emptyText;
        this.countText = countText;
        this.iconView = iconView;
        this.hintText = hintText;
    }

    public abstract void setFragment(AddApproversFragment Fragment);
}
