/*
 * Binds a card layout that only needs its views located. The static id table and the mapped view
 * array fill the parent class's fields. No expressions or variables are bound, so executeBindings
 * only clears the dirty flag. That flag still drives hasPendingBindings, so a new instance reports
 * pending work until its first rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.injection.ViewIds;

public class CardItemBindingImpl extends PreviewCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings returns; slot 0 is kept for the
        // root card, so ids start at 1 and the array size is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardHeaderView, 1);
        sViewsWithIds.put(ViewIds.cardDividerView, 2);
        sViewsWithIds.put(ViewIds.cardContent, 3);
        sViewsWithIds.put(ViewIds.cardPrimaryText, 4);
        sViewsWithIds.put(ViewIds.cardSecondaryText, 5);
    }

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (CardView) bindings[0]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[4]
            , (MaterialCardView) bindings[3]
            , (View) bindings[1]
            );
        // Clears the plain tag the layout used to mark the root for mapping; setRootTag then
        // attaches this binding to the root.
        this.cardView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x1 and schedules a rebind, so
        // hasPendingBindings stays true until executeBindings sets the flag to zero.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
