/*
 * Binds a selectable row layout that has no variables; it only maps the row's views into the base
 * type's fields. Its dirty-flag cycle does nothing except let the first binding pass clear the
 * initial invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.R;

public class SelectableItemBinding extends SelectableItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four ids map views to slots 1 to 4. Slot 0, the root container, is reached through
        // its layout tag.
        sViewsWithIds.put(R.id.selectButton, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.thumbnail, 4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SelectableItemBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Uses five slots: the tagged root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. Nothing here is observed, so onFieldChange never has a
        // registration to report.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the only bit used; it keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to write; the pass only clears the pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
