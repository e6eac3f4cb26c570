/*
 * Binding for a list row with two icons and a label, which binds no variables. It maps three views
 * by id into slots 1 to 3 and the root layout into slot 0. It observes nothing, so
 * executeBindings() only clears the dirty flag that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

public class FilterItemBinding extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is mapped to a fixed slot in the bindings array, and the constructor casts those
        // slots by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.iconSecond, 1);
        sViewsWithIds.put(ViewIds.labelText, 2);
        sViewsWithIds.put(ViewIds.iconFirst, 3);
    }

    /**
     * Starts all-set. The constructor's invalidateAll() then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;


    public FilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the untagged root layout, and 1 to 3 are the views mapped by
        // id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Slot 3 is passed as the first icon, slot 1 as the second and slot 2
        // as the label.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId
                , Object object
                , int fieldId) {
        // Nothing is registered for observation, so no field change ever requests a rebind.
        return false;
    }


    // the layout has no bound variables, so only the dirty flags are reset
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
            return;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 1 is used. hasPendingBindings() reports true until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
