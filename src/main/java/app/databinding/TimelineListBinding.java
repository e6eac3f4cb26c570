/*
 * Binds a list layout whose root LinearLayout holds a title text, a subtitle text and a
 * RecyclerView, all found by ID. It declares no variables and observes no fields, so rebinding
 * only clears the pending flag. Views are reached through the base class fields and are never
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

public class TimelineListBinding extends RecyclerTextsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 receive the title, subtitle and list. Slot 0 is the root, which is passed to
     * the base class as its layout view.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.titleText, 1);
        viewsWithIds.put(ViewIds.subtitleText, 2);
        viewsWithIds.put(ViewIds.itemsList, 3);
    }
    private long dirtyFlags = -1L;

    public TimelineListBinding(DataBindingComponent bindingCompInjection, View rootVu) {
        // 4 is the array size, one slot for each index from 0 to 3.
        this(bindingCompInjection, rootVu, ViewDataBinding.mapBindings(bindingCompInjection, rootVu, 4, includes, viewsWithIds));
    }

    private TimelineListBinding(DataBindingComponent bindingCompInjection, View rootVu, Object[] boundVus) {
        super(bindingCompInjection, rootVu, 0,
                (androidx.recyclerview.widget.RecyclerView) boundVus[3],
                (android.widget.LinearLayout) boundVus[0],
                (androidx.appcompat.widget.AppCompatTextView) boundVus[2],
                (androidx.appcompat.widget.AppCompatTextView) boundVus[1]);
        // The root is the only tagged view, so clearing its tag is the only tag work needed.
        this.layout.setTag(null);
        setRootTag(rootVu);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding pending until the next pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object objVar, int fieldId) {
        // The local field count is 0, so nothing is observed and this always declines a rebind.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            // The pass only resets the flag under the lock; hasPendingBindings turns false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
