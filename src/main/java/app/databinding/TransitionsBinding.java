/*
 * Binds the transitions screen layout, whose only binding expression adds a spacing decoration to
 * the transitions list. The decoration depends on nothing dynamic, so it is applied only on passes
 * started by invalidateAll, which the constructor calls once. setFragment stores the fragment
 * without scheduling a rebind, and nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.RecyclerViewBindings;
import app.injection.ViewIds;
import app.injection.ViewResourceIds;

import blog.selmetec.android.features.main.projects.transitions.TransitionsFragment;

public class TransitionsBinding extends TransitionsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // title and description take slots 2 and 3 and have no binding expressions.
        idIndexMap.put(ViewIds.title, 2);
        idIndexMap.put(ViewIds.description, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    // bit 1: full rebind
    private long dirtyFlags = -1L;

    public TransitionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 transitions list, 2 title, 3 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idIndexMap));
    }

    private TransitionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange's empty switch always returns false.
        super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.transitionsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method sets the bit, so only passes started by invalidateAll reach the
                // decoration step.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable TransitionsFragment Fragment) {
        // No dirty bit is set and no rebind is requested, because the binding reads nothing from
        // the fragment.
        this.fragment = Fragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means a second pass without another invalidateAll
            // skips the decoration.
            this.dirtyFlags = 0;
        }
        int spacingInt0 = 0;

        if ((dirtyFlags & 0x2L) != 0) {
                // The spacing value comes from ViewResourceIds unchanged; with bit 1 clear it
                // stays 0 but is not used.
                spacingInt0 = ViewResourceIds.listSpacing;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // Runs once per invalidateAll: the constructor's call gives the first run, and any
            // later invalidateAll repeats it on the same list.
            RecyclerViewBindings.addSpacingDecoration(this.transitionsList, spacingInt0);
        }
    }
}
