/*
 * Binds a layout whose root is itself a RecyclerView, slot 0 of a one-slot bindings array. No
 * observable is watched and no expression is bound, so executeBindings only clears the dirty
 * flags. setFragment stores the fragment without marking anything dirty or requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.logo.LogoFragment;

public class LogoBinding extends LogoFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public LogoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; the recycler is the root view.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 serves as the rebind-everything bit; any nonzero value makes
            // hasPendingBindings return true.
            this.mDirtyFlags = 2L;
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
    public void setFragment(LogoFragment fragment) {
        // No binding pass reads the fragment, so storing it needs no dirty bit or rebind request.
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
