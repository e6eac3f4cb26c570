/*
 * Binds the avatar row layout but tracks no observable fields and writes no view values. The
 * constructor finds the root LinearLayout and, by id, the avatar image. invalidateAll marks the
 * binding dirty, and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.color.picker.ColorViewHolder;
import app.injection.ViewIds;

public class AvatarBindingImpl extends AvatarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // avatarImage is found by id and put in slot 1. Slot 0 is the tagged root container, which
        // matches the count of 2 passed to mapBindings.
        sViewsWithIds.put(ViewIds.avatarImage, 1);
    }
    private final LinearLayout container;

    private long mDirtyFlags = -1L;

    public AvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: no observable is registered, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

// No observable fields are tracked by this layout.
@Override
protected boolean onFieldChange(
int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setViewModel(ColorViewHolder ViewModel) {
        // Stores the holder without setting a dirty bit or requesting a rebind, and
        // executeBindings never reads it, so calling this changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags so that hasPendingBindings reports false after the first pass. No
        // view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 only has to be non-zero so that hasPendingBindings is true until
            // executeBindings runs.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
