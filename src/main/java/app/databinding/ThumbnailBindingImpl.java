/*
 * Binds a color thumbnail in a list to its holder's observable model. The image view is painted
 * from the model's hex color string, and the container gets a selection drawable only while the
 * model is selected. setItem marks 0x2, a change in the holder's observable field marks 0x1 via
 * onFieldChange, and invalidateAll marks 0x4. Any of these makes executeBindings reread the model
 * and update both views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;

import app.binding.list.BindingItemViewHolder;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.binding.ImageViewBindings2;
import app.ui.subject.BackgroundColorModel;
import app.ui.subject.BackgroundViewHolder;
import androidx.appcompat.content.res.AppCompatResources;
import app.injection.DrawableResourceIds;

public class ThumbnailBindingImpl extends ImageSlideBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id; slot 0 is the root container and slot 1 the image view
        // found by its binding tag, so the array size is 2.
        sViewsWithIds = null;
    }

    public ThumbnailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: the field that getChangeRegistry returns, registered in slot
        // 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (SelmetecImageView) bindings[1]
            );
        this.container.setTag(null);
        this.imageView.setTag(null);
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
                // 0x4 means full invalidation and lies inside the 0x7 mask that executeBindings
                // checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField StateHolder, int fieldId) {
        switch (fieldId) {
            // ObservableField.set reports field id 0, so a replaced model lands here; returning
            // true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(BackgroundViewHolder item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks that property id 1 changed; requestRebind then queues
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a change raised during this pass for
        // a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.state.get().selected
        boolean stateSelected = false;
        // item.state
        ObservableField state = null;
        // background shown while the item is selected
        Drawable containerSelectedDrawable = null;
        // item.state.get().color
        String stateColor = null;
        // item
        BindingItemViewHolder item = mItem;
        // item.state.get()
        BackgroundColorModel stateC = null;


        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.state
                    state = item.getChangeRegistry();
                }
                // Moves the slot-0 listener to the holder's current field, or removes it when
                // there is no holder, so changes from a previous holder's field stop arriving.
                updateRegistration(0, state);


                if (state != null) {
                    // read item.state.get()
                    stateC = (BackgroundColorModel) state.get();
                }

            // A null model leaves selected false and color null.
            if (stateC != null) {


                // read item.state.get().selected
                stateSelected = stateC.getSelected();
                // read item.state.get().color
                stateColor = stateC.getColor();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(stateSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // A drawable is loaded only in the selected case; otherwise the background is set to
            // null. Example: selected true sets the selection drawable, and a later false clears
            // it.
            if (stateSelected) {
                containerSelectedDrawable = AppCompatResources.getDrawable(this.container.getContext(), DrawableResourceIds.thumbnailSelected);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.container, containerSelectedDrawable);
            // The hex color string, or null when there is no model, goes to a helper in
            // ImageViewBindings2.
            ImageViewBindings2.setImageHexColor(this.imageView, stateColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.state
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item.state.get().selected is false
        flag 4 (0x10L): item.state.get().selected is true
    flag mapping end*/
}
