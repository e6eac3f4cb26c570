/*
 * Holds the request-approval fragment's views and a fragment reference, but binds no values into
 * them. No observable field is registered, and setFragment only stores the fragment. A binding
 * pass just clears mDirtyFlags, so invalidateAll only affects what hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ViewIds;
import blog.selmetec.android.features.main.videos.approval.request.RequestApprovalFragment;

import com.google.android.material.textfield.TextInputEditText;

public class RequestApprovalBinding extends RequestApprovalFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.heading, 1);
        sViewsWithIds.put(ViewIds.items, 2);
        sViewsWithIds.put(ViewIds.input, 3);
        sViewsWithIds.put(ViewIds.confirmButton, 4);
    }
    /**
     * Only bit 2 is ever set, by invalidateAll, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public RequestApprovalBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, sViewsWithIds));
    }

    private RequestApprovalBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no observable slots are reserved, so no field changes can be reported.
        super(bindingComponent, view, 0, (Button) bindings[4], (TextInputEditText) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // The root layout from slot 0 is kept here because the parent constructor receives only
        // slots 1 to 4.
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every change report is unhandled and no rebind follows.
        return false;
    }

    @Override
    public void setFragment(RequestApprovalFragment requestApprovalFragment) {
        // Sets no dirty bit and requests no rebind, so storing a fragment changes nothing on
        // screen by itself.
        this.mFragment = requestApprovalFragment;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No view reads any state, so a pass only marks the binding clean, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag this binding uses.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
