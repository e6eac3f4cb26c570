/*
 * Binds one approval entry from an ApprovalViewHolder to a row with an image, a divider and three
 * texts: the approver name, the date and the comment. setModel or invalidateAll marks the binding
 * dirty and schedules a rebind. executeBindings then reads the ApprovalSummaryModel held in the
 * holder's change registry, registers for that field's changes and pushes the values to the views.
 * Later changes to that field arrive through onFieldChange, set another dirty bit and run the same
 * path again. The status decides the icon, whether the icon is shown and whether the divider is
 * hidden.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.R;

import approval3.ApprovalSummaryModel;
import approval3.ApprovalViewHolder;

import app.binding.ImageViewBindings;

import blog.selmetec.data.entity.approval.ApprovalStatus;

import app.binding.list.BindingItemViewHolder;

import app.rx.bindings.ApprovalStatuses;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
public class ApprovalStatusBinding extends ImageAndTextsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.texts_layout to slot 6 of the seven slots that mapBindings fills, so that view is
     * found by its id rather than by a binding tag; the constructor reads it as bindings[6].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.texts_layout, 6);
    }
    /**
     * Bit 0x1 means the registry field changed, 0x2 means a new model and 0x4 means a full
     * invalidation; executeBindings tests all three at once with the 0x7 mask. Starting with every
     * bit set keeps the binding pending until the constructor's invalidateAll replaces the value
     * with 0x4. All reads and writes happen under the object's lock.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final View mDivider;

    public ApprovalStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ApprovalStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the model's change registry,
        // which executeBindings registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The layout tags that located these views are cleared once the views are held in fields.
        this.image.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (android.view.View) bindings[2];
        this.mDivider.setTag(null);
        this.detail.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops 0x1 and 0x2, because 0x4 alone already makes
                // executeBindings re-read everything through the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction only bits 0x1, 0x2 and 0x4 ever reach mDirtyFlags; the higher
            // bits live only in the local copy inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the model's registry, exists; any other id returns false and
                // no rebind is requested.
                return onModelChange((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onModelChange(ObservableField<?> Model, int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true lets the base class schedule executeBindings for this change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. A value that is not an ApprovalViewHolder fails the cast
        // with ClassCastException, and any other id returns false without touching the binding.
        if (1 == variableId) {
            setModel((ApprovalViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ApprovalViewHolder Model) {
        this.Model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding itself that variable 1 changed, before the view update
        // is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // the views are being written sets fresh bits and schedules another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BindingItemViewHolder Model = this.Model;
        long dirtyModel = dirtyFlags & 0x7L;
        int dividerVisibility = View.VISIBLE;
        ApprovalStatus Status;
        boolean IsApproved;
        boolean statusNull;
        boolean IsRejected;
        String ApproverModelName;
        String DateModelDate;
        String CommentModelComment;

        if (dirtyModel != 0L) {
            ObservableField<?> ModelChangeRegistry;
            if (Model != null) {
                // read Model.getChangeRegistry()
                ModelChangeRegistry = Model.getChangeRegistry();
            } else {
                ModelChangeRegistry = null;
            }
            // Registers the registry as local field 0 so its changes reach onFieldChange; passing
            // null when the model is null drops any earlier registration.
            updateRegistration(0, ModelChangeRegistry);
            ApprovalSummaryModel ModelData;
            if (ModelChangeRegistry != null) {
                // read Model.getChangeRegistry().get()
                ModelData = (ApprovalSummaryModel) ModelChangeRegistry.get();
            } else {
                ModelData = null;
            }
            if (ModelData != null) {
                ApproverModelName = ModelData.getName();
                DateModelDate = ModelData.getDate();
                CommentModelComment = ModelData.getComment();
                Status = ModelData.getStatus();
            } else {
                Status = null;
                ApproverModelName = null;
                DateModelDate = null;
                CommentModelComment = null;
            }
            // These three flags and the status are all that the later steps read. With no summary
            // the status is null, and the result then depends on how ApprovalStatuses treats null.
            IsApproved = ApprovalStatuses.isApproved(Status);
            statusNull = Status == null;
            IsRejected = ApprovalStatuses.isRejected(Status);
            if (dirtyModel != 0L) {
                // The bits set here record which branch each condition took: 0x800 (not approved)
                // gates the rejected drawable, and 0x80 (status present) gates the pending check
                // further down.
                if (IsApproved) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                if (statusNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= IsRejected ? 0x400L : 0x200L;
            }
        } else {
            IsApproved = false;
            statusNull = false;
            IsRejected = false;
            Status = null;
            ApproverModelName = null;
            DateModelDate = null;
            CommentModelComment = null;
        }
        // The declined icon is looked up only when the status is not approved. For example, with
        // Status == REJECTED and isApproved false, bit 0x800 is set, statusRejected is true and
        // rejectedDrawable becomes ic_status_declined.
        long dirtyNotApproved = dirtyFlags & 0x800L;
        Drawable rejectedDrawable;
        if (dirtyNotApproved != 0L) {
            // read Status == ApprovalStatus.REJECTED
            boolean statusRejected = Status == ApprovalStatus.REJECTED;
            if (dirtyNotApproved != 0L) {
                dirtyFlags |= statusRejected ? 0x4000L : 0x2000L;
            }
            if (statusRejected) {
                rejectedDrawable = AppCompatResources.getDrawable(this.image.getContext(), R.drawable.ic_status_declined);
            } else {
                rejectedDrawable = null;
            }
        } else {
            rejectedDrawable = null;
        }
        long dirtyIconVisibility = dirtyFlags & 0x7L;
        int iconVisibility;
        // The icon is VISIBLE when isRejected or isApproved holds and GONE otherwise, so a row
        // whose status is neither has no icon space.
        if (dirtyIconVisibility != 0L) {
            boolean showIcon;
            if (IsRejected) {
                showIcon = true;
            } else {
                showIcon = IsApproved;
            }
            if (dirtyIconVisibility != 0L) {
                dirtyFlags |= showIcon ? 0x40L : 0x20L;
            }
            if (!showIcon) {
                iconVisibility = View.GONE;
            } else {
                iconVisibility = View.VISIBLE;
            }
        } else {
            iconVisibility = View.VISIBLE;
        }
        boolean hideDivider;
        // The pending check runs only when bit 0x80 says the status is non-null; a null status
        // instead hides the divider in the next block.
        if ((0x80L & dirtyFlags) != 0L) {
            hideDivider = ApprovalStatuses.isPending(Status);
        } else {
            hideDivider = false;
        }
        long dirtyIcon = dirtyFlags & 0x7L;
        Drawable iconDrawable;
        if (dirtyIcon != 0L) {
            // Taken together, the divider is GONE when the status is null or isPending returns
            // true, and VISIBLE otherwise. For example, a null summary gives statusNull true and
            // sets 0x100 instead of 0x80; hideDivider is false above and becomes true here.
            if (statusNull) {
                hideDivider = true;
            }
            // The approved drawable wins when isApproved is true; otherwise rejectedDrawable is
            // used, which is null unless the status is exactly REJECTED.
            iconDrawable = IsApproved ? AppCompatResources.getDrawable(this.image.getContext(), R.drawable.ic_status_approved) : rejectedDrawable;
            if (dirtyIcon != 0L) {
                dirtyFlags |= hideDivider ? 0x10L : 0x8L;
            }
            if (hideDivider) {
                dividerVisibility = View.GONE;
            }
        } else {
            iconDrawable = null;
        }
        // Views are written only when one of the three low bits was set; otherwise the default
        // values above are never applied.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.image.setVisibility(iconVisibility);
            ImageViewBindings.setImageDrawableIfNotNull(this.image, iconDrawable);
            this.mDivider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.detail, CommentModelComment);
            TextViewBindingAdapter.setText(this.subtitle, DateModelDate);
            TextViewBindingAdapter.setText(this.title, ApproverModelName);
        }
    }
}
