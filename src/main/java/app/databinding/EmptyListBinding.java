/*
 * Binds a frame layout holding an item list and an empty-state text view, both found by id.
 * Nothing is observed and no expression is bound, so executeBindings only clears the dirty flags.
 * invalidateAll sets bit 1, so hasPendingBindings reports true until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ViewIds;

public class EmptyListBinding extends ListWithEmptyTextBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 1 is the empty text and slot 2 the list; slot 0 is the root, which mapBindings
        // fills itself.
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        sparseIntArray.put(ViewIds.emptyText, 1);
        sparseIntArray.put(ViewIds.itemList, 2);
    }

    public EmptyListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable is watched.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // With no registered observables nothing can report a change, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is written.
            this.mDirtyFlags = 0L;
        }
    }
}
