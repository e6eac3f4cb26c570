/*
 * Binds a list row's label to the email of the request model held by its view holder. Calling
 * setViewModel or changing the holder's observable sets a dirty bit and requests a rebind.
 * executeBindings takes the bits, follows view holder to observable to model, and sets the label
 * text. The observable is watched as local field 0, so its changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import approval2.ApprovalViewHolder;
import approval2.RequestApprovalModel;

public class CaptionBinding extends ViewModelTextBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    /**
     * Bits: 1 means the observable changed, 2 a new view model, 4 rebind everything; invalidateAll
     * in the constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public CaptionBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, 0 for the root layout and 1 for the label; both are tagged views, so no id
        // map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChange((ObservableField) observable, fieldId);
    }

    private boolean onChange(ObservableField item, int fieldId) {
        // Field id 0 stands for a change to the whole observable; returning true lets the base
        // class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else return false;
    }

    @Override
    public void setViewModel(ApprovalViewHolder item) {
        this.mViewModel = item;
        synchronized (this) {
            // Bit 2 with a rebind request makes a reused row show the new holder's data on the
            // next pass.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String itemValue = null;
        RequestApprovalModel itemModel;
        ObservableField item;
        BindingItemViewHolder viewHolder;
        synchronized(this) {
            j = this.mDirtyFlags;
            // Taking and clearing the flags under one lock keeps changes made during binding for
            // the next pass.
            this.mDirtyFlags = 0L;
        }
        viewHolder = this.mViewModel;
        long d9 = (j & 7);
        if (d9 != 0) {
            if (viewHolder != null) {
                item = viewHolder.getChangeRegistry();
            } else item = null;
            // A null registry unregisters any observable watched before, so an old holder's
            // changes no longer reach this row.
            updateRegistration(0, item);
            if (item != null) {
                // The registry must hold a RequestApprovalModel or null; with no holder or no
                // model the label is set to null text.
                itemModel = (RequestApprovalModel) item.get();
            } else itemModel = null;
            if (itemModel != null) {
                itemValue = itemModel.getEmail();
            }
        }
        if (d9 != 0) {
            TextViewBindingAdapter.setText(this.label, itemValue);
        }
    }
}
