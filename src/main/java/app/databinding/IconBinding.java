/*
 * Binds an icon list item layout that has no binding expressions. The constructor maps the root
 * container and the icon image into two slots, and the other methods keep only the dirty-flag
 * bookkeeping the superclass expects. The view model is stored, but it never triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;
import app.scene.list.TextOverlayViewHolder;

public class IconBinding extends ItemIconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon image is found by id and placed in slot 1, while slot 0 holds the root
        // container.
        sViewsWithIds.put(ViewIds.iconImage, 1);
    }

    private long mDirtyFlags;
    private final RelativeLayout iconContainer;

    public IconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private IconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.iconContainer = (RelativeLayout) bindings[0];
        this.iconContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero observable fields, so no change ever arrives here to
        // handle.
        return false;
    }

    @Override
    public void setViewModel(@Nullable TextOverlayViewHolder viewModel) {
        // Storing the view model sets no dirty bit and requests no rebind, because executeBindings
        // writes nothing to any view.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Binding only clears the flags, so hasPendingBindings turns false after the first pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone marks a full invalidation here, and no other bit is ever set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
