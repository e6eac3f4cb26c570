/*
 * Binds one list item to a scene model that it reads through the item's observable change
 * registry. setItem and change notices from the registry each set a bit in dirtyFlags and request
 * a rebind. executeBindings then copies and clears those bits under the lock, registers the item's
 * current registry as local field 0, and writes the scene title, the orientation-based aspect
 * ratio and the scene image onto the views. The constructor calls invalidateAll once to force the
 * first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.injection.ViewIds;
import app.scene.list.OptionsViewHolder;
import app.scene.model.CloserModel;

import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.entity.common.Orientation;

public class CloserItemBindingImpl extends CloserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        // Views that have an id but no binding expression; each number is the view's slot in the
        // array mapBindings builds, so slots 3 to 6 hold the overlay, background, second card and
        // content frame.
        idIndexMap = new SparseIntArray();
        idIndexMap.put(ViewIds.overlayView, 3);
        idIndexMap.put(ViewIds.backgroundView, 4);
        idIndexMap.put(ViewIds.secondCard, 5);
        idIndexMap.put(ViewIds.contentFrame, 6);
    }
    // views
    @NonNull
    private final TextView titleView;

    // bit 0: observed model, bit 1: item, bit 2: full rebind
    private long dirtyFlags = -1L;

    public CloserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a seven-slot array: slot 0 is the first
        // card, 1 the thumbnail and 2 the title text, while slots 3 to 6 come from idIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, idIndexMap));
    }

    private CloserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding observes one local field, the change
        // registry that onFieldChange handles as id 0.
        super(bindingComponent, root, 1
        , (android.view.View) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
        , (android.view.View) bindings[3]
        );
        // Clearing the tag removes the marker the layout left on a bound view, which frees the
        // view's tag for other uses.
        this.firstCard.setTag(null);
        // The title view lives only in this class, not in CloserItemBinding.
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.thumbnail.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 2 (value 4) still passes every 0x7 mask test in
                // executeBindings, so a full pass computes and writes every value.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 the field holds before the
            // constructor's invalidateAll replaces it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item's change registry, is observed; any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onStateChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(androidx.databinding.ObservableField State, int fieldId) {
        // Field id 0 signals that the whole observable changed, for example when its value is
        // replaced; notices for other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setItem(@Nullable OptionsViewHolder Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners of this binding are notified before the rebind is scheduled, and setting the
        // same item again still marks bit 1 and rebinds.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String sceneTitle = null;
        Scene sceneModelgetScene = null;
        Orientation sceneModelgetOrientation = null;
        CloserModel sceneModel = null;
        // The field is read once, so every step of this pass sees the same item.
        BindingItemViewHolder item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField changeRegistry = null;

                // With no item the registry stays null; registering null drops any earlier
                // listener, and the title, orientation and scene all stay null.
                if (item != null) {
                    changeRegistry = item.getChangeRegistry();
                }
                // Registering on every pass moves the listener to the current item's registry
                // whenever the item changes.
                updateRegistration(0, changeRegistry);
                if (changeRegistry != null) {
                    // The registry's value is expected to be a CloserModel.
                    sceneModel = (CloserModel) changeRegistry.get();
                }

                if (sceneModel != null) {
                    sceneModelgetScene = sceneModel.getScene();
                    sceneModelgetOrientation = sceneModel.getOrientation();
                }

                // If any link in the item, registry, model, scene chain is missing, the title
                // stays null and the text view is cleared instead of keeping the previous item's
                // title.
                if (sceneModelgetScene != null) {
                    sceneTitle = sceneModelgetScene.getTitle();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, sceneTitle);
            ViewBindingAdapters.setAspectRatio(this.thumbnail, sceneModelgetOrientation);
            ImageViewBindings2.setScene(this.thumbnail, sceneModelgetScene);
        }
    }
}
