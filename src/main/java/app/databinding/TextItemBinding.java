/*
 * Binds a list row's text view to the joined text of the model held by its view holder. Calling
 * setItem or changing the holder's observable sets a dirty bit and schedules a rebind.
 * executeBindings takes the bits under the lock, follows view holder to observable to model, and
 * writes the text. Title and icon are located by id, and the text view in slot 1 is a tagged view
 * kept privately.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.overlay.list.TeldeDexModel;
import app.overlay.list.TeldeDexViewHolder;
import app.injection.ViewIds;

public class TextItemBinding extends ItemImageTextBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 come from view ids; slots 0 and 1 are tagged views whose tags the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;
    /**
     * Bits: 1 means the observable changed, 2 a new item, 4 rebind everything; the constructor's
     * invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        sparseIntArray.put(ViewIds.itemTitle, 2);
        sparseIntArray.put(ViewIds.itemIcon, 3);
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call receives the icon and the title; the text written by this binding goes to
        // slot 1, not to the title.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[1];
        this.mboundView1 = appCompatTextView;
        appCompatTextView.setTag(null);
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
    public void setItem(TeldeDexViewHolder item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 2 marks a new holder, so a reused row redraws with the new item's text.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0, the holder's observable, is tracked.
        if (localFieldId != 0) {
            return false;
        }
        return onChange((ObservableField) observable, fieldId);
    }

    private boolean onChange(ObservableField itemBindable, int fieldId) {
        // Field id 0 is the library's id for a change to the whole observable; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        String itemTextDetails = null;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Taking and clearing the flags together keeps a change made during this pass for the
            // next one.
            this.mDirtyFlags = 0;
        }
        BindingItemViewHolder viewHolder = this.mItem;
        long bitfield = j & 7;
        if (bitfield != 0) {
            ObservableField itemBindable;
            if (viewHolder != null) {
                itemBindable = viewHolder.getChangeRegistry();
            } else itemBindable = null;
            // Registering null unregisters the previous holder's observable, so it no longer
            // triggers rebinds here.
            updateRegistration(0, itemBindable);

            TeldeDexModel item;
            // The observable must hold a TeldeDexModel or null; any other type makes the cast
            // throw.
            if (itemBindable != null)
                item = (TeldeDexModel) itemBindable.get();
            else item = null;

            if (item != null)
                itemTextDetails = item.getJoinedText();
        }

        // The text is written only when at least one of the three dirty bits was set.
        if (bitfield != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTextDetails);
        }
    }
}
