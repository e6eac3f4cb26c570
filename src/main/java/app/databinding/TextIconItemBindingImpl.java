/*
 * Binds a list item with a title, a caption and an icon but no bound expressions. The constructor
 * locates the views and fills the parent class's fields, and executeBindings has nothing to write,
 * so it only clears the dirty flag. The root ConstraintLayout is kept private to this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.injection.ViewIds;

public class TextIconItemBindingImpl extends CaptionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root takes slot 0, so the ids use slots 1 to 3 and mapBindings gets a size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.itemTitle, 1);
        sViewsWithIds.put(ViewIds.itemCaption, 2);
        sViewsWithIds.put(ViewIds.itemIcon, 3);
    }
    private final ConstraintLayout rootLayout;

    public TextIconItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextIconItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (MaterialTextView) bindings[1]
            );
        // The root is not handed to the parent class; it is kept here so its mapping tag can be
        // cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // 0x1 is the only flag; it keeps hasPendingBindings true until the first
                // executeBindings clears it.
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
        synchronized(this) {
            // There are no values to compute, so a rebind only resets the flag that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
