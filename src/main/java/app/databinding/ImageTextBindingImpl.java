/*
 * Binds an approver row. The view holder's ObservableField holds a RequestApprovalModel, and that
 * model's email is written into the text view. setViewModel and changes to that field set bits in
 * dirtyFlags and request a rebind. executeBindings later takes the bits, re-registers on the
 * current field and copies the email. A null at any step leaves the text null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import approval2.RequestApprovalModel;
import app.approvers.ApproverViewHolder;
import app.binding.list.BindingItemViewHolder;
import app.injection.ViewIds;

public class ImageTextBindingImpl extends ImageTextBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // approverImage is found by view id rather than by tag and goes into slot 2 of the mapped
        // array.
        viewsWithIds.put(ViewIds.approverImage, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ImageTextBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Maps three views: slot 0 is the root layout, slot 1 the email text and slot 2 the
        // approver image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private ImageTextBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks 0x1 and reports a change; other ids return false, so no rebind follows.
     */
    private boolean onChangeViewModel(final ObservableField ViewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final ApproverViewHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Marks that the view model was replaced; the rebind reads the new holder's field.
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets new bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BindingItemViewHolder ViewModel = this.mViewModel;

        String ApprovalModelEmail = null;
        // The mask 0x7 covers all three bits: 0x1 field changed, 0x2 view model replaced, 0x4
        // invalidateAll. Any one of them reruns the whole lookup.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField ApprovalModel = null;
            if (ViewModel != null) {
                ApprovalModel = ViewModel.getChangeRegistry();
            }
            // Moves listener slot 0 to the current view model's field, so the old field of a
            // replaced view model no longer raises onFieldChange.
            this.updateRegistration(0, ApprovalModel);

            final RequestApprovalModel ApprovalModel1 = ApprovalModel != null ? (RequestApprovalModel) ApprovalModel.get() : null;
            if (ApprovalModel1 != null) {
                ApprovalModelEmail = ApprovalModel1.getEmail();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.text, ApprovalModelEmail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 or 0x2 is dropped; 0x4 alone still
                // triggers the full rebind.
                dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
}
