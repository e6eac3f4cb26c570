/*
 * Binds a layout whose root LinearLayout holds one text view found by ID. It has no variables or
 * observed fields, so a binding pass only clears the pending flag and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

public class SubtitleBinding extends CaptionTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the text view's ID to slot 1 of the two-slot array; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.textView, 1);
    }
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SubtitleBinding(DataBindingComponent bindingCompInjection, View rootVu) {
        this(bindingCompInjection, rootVu, ViewDataBinding.mapBindings(bindingCompInjection, rootVu, 2, includes, viewsWithIds));
    }

    private SubtitleBinding(DataBindingComponent bindingCompInjection, View rootVu, Object[] boundVus) {
        super(bindingCompInjection, rootVu, 0,
                (android.widget.TextView) boundVus[1]);
        this.rootLayout = (android.widget.LinearLayout) boundVus[0];
        this.rootLayout.setTag(null);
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
            // Bit 1 is the only flag. It stays set until executeBindings clears it, so
            // hasPendingBindings reports true until the first pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange( int localFieldId, Object objVar, int fieldId) {
        // With a local field count of 0 nothing is registered, so no change notification ever
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this) {
            // Clearing the flag under the lock is the whole pass; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
