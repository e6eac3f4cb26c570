/*
 * Binding for a layout whose root is a constraint layout with one icon image. It observes nothing
 * and binds no expressions, so dirtyFlags only records that the first pass is still pending.
 * setItem stores the header holder without requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;
import app.ui.holders.HeaderHolder;

public class ImageIconBinding extends ItemSmartTemplateSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // The icon takes slot 1; slot 0 is the constraint layout root.
        idIndexMap.put(ViewIds.icon, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1L;

    public ImageIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, idIndexMap));
    }

    private ImageIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange is never called for an observable and its empty
        // switch always returns false.
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (value 2) is the only flag; executeBindings clears it, after which
                // hasPendingBindings returns false.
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
    public void setItem(@Nullable HeaderHolder Item) {
        // No dirty bit is set and no rebind is requested; since executeBindings reads nothing from
        // the item, a new item changes nothing on screen.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
