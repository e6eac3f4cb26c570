/*
 * Binds a list item's text label to an alignment held in its view model. setViewModel and changes
 * to the view model's observed field set bits in mDirtyFlags and request a rebind. executeBindings
 * then reads the field's Alignment value, combines its two parts into one gravity value and
 * applies it to the label. Both the root layout and the label are found by their tags, because no
 * view is mapped by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.list.BindingItemViewHolder;
import app.playback.Alignment;
import app.playback.LabelViewModel;

public class LabelBinding extends ItemLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no id table, mapBindings fills both slots from tags: slot 0 with the root layout
        // and slot 1 with the label text.
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    private final LinearLayout rootLayout;

    public LabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeState(ObservableField state, int fieldId) {
        // Only field id 0, the whole value changing, sets bit 1; any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable LabelViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 2 marks a new view model, and the rebind is requested at once rather than waiting
        // for a field change.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableField viewDataBinding;
        long dirtyFlags;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so changes made during binding set
            // new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindingItemViewHolder bindingItemViewHolder = this.viewModel;
        long changedFlags = dirtyFlags & 7L;
        int gravity = 0;
        if (changedFlags != 0L) {
            int horizontal;
            Alignment alignment = null;
            if (bindingItemViewHolder != null) {
                viewDataBinding = bindingItemViewHolder.getChangeRegistry();
            } else {
                viewDataBinding = null;
            }
            // Registering before reading lets later changes to this field mark bit 1 through
            // onFieldChange; registering null drops the listener on an earlier view model's field.
            updateRegistration(0, viewDataBinding);
            if (viewDataBinding != null) {
                alignment = (Alignment) viewDataBinding.get();
            }
            // A missing view model, field or value leaves both parts at 0, so the label gets
            // gravity 0.
            if (alignment != null) {
                horizontal = alignment.getAlignment();
                gravity = alignment.getCrossAlignment();
            } else {
                horizontal = 0;
            }
            // The two parts are combined with OR, so distinct bits from each survive; for example,
            // 1 and 16 give 17.
            gravity |= horizontal;
        }
        if (changedFlags != 0L) {
            // Gravity is written whenever any of bits 1, 2 or 4 was set, even when the value is
            // unchanged.
            this.labelText.setGravity(gravity);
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
            // Bit 4 alone is enough to pass the mask 7 in executeBindings, which recomputes the
            // gravity from scratch.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
