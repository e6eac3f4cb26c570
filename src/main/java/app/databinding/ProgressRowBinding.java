/*
 * Binds a row layout with an icon, a title, a subtitle, a radio button, a progress bar, an end
 * icon and an inner layout, all found by id into slots 1 to 7 of an eight-slot array. Nothing is
 * observed or bound from expressions, so the binding's only runtime work is clearing its dirty
 * flags after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.injection.ViewIds;

public class ProgressRowBinding extends ViewListElementInDialogWithSectionBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Each slot given here is cast to a fixed type in the private constructor; changing a slot
        // without changing the matching cast makes construction throw.
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        sparseIntArray.put(ViewIds.optionIcon, 1);
        sparseIntArray.put(ViewIds.optionTitle, 2);
        sparseIntArray.put(ViewIds.optionLayout, 3);
        sparseIntArray.put(ViewIds.optionRadioButton, 4);
        sparseIntArray.put(ViewIds.optionSubtitle, 5);
        sparseIntArray.put(ViewIds.optionProgress, 6);
        sparseIntArray.put(ViewIds.optionEndIcon, 7);
    }

    public ProgressRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProgressRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super arguments by slot: inner layout 3, end icon 7, progress 6, radio button 4, icon 1,
        // title 2, subtitle 5.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (AppCompatImageView) bindings[7], (ProgressBar) bindings[6], (AppCompatRadioButton) bindings[4], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Only the root is tagged, so its tag is the only one to clear.
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks everything dirty; it stays set until executeBindings runs.
            this.mDirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags ends the pass; no view is written.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
