/*
 * Binds one logo position choice: a container whose background switches between selected and
 * unselected drawables, an image shown when unselected, and a check image shown when selected.
 * Nothing is observed, since there are no observable slots and onFieldChange always returns false.
 * executeBindings reads getSelected from the LogoPositionItem once per pass, so a changed
 * selection shows only after a new rebind is requested. The three view updates run only when
 * either of the two low flag bits is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.injection.DrawableResourceIds;
import app.injection.ViewIds;
import androidx.appcompat.content.res.AppCompatResources;

import blog.selmetec.android.model.LogoPositionItem;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding extension for Logo position item
 */
public class LogoPositionItemBinding2 extends LogoPositionItemBinding {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        bindingInfo = null;
        // Only the label is mapped by id, to slot 3; the container, unselected image and check
        // image occupy slots 0 to 2.
        viewIdMap.put(ViewIds.positionLabel, 3);
    }

    private long dirtyFlags = -1L;

    public LogoPositionItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingInfo, viewIdMap));
    }

    private LogoPositionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[3]);

        // initialize components
        unselectedImage.setTag(null);

        container.setTag(null);

        // checkImage
        checkImage = (AppCompatImageView) bindings[2];
        // The check image comes from slot 2 and is held in this class, because the superclass
        // receives only the unselected image, the container and the label.
        checkImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private final AppCompatImageView checkImage;

    @Override
    protected boolean onFieldChange(int bindingLocalId, Object observedObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected;
        LogoPositionItem item = this.item;
        // Bits 0x4 to 0x80 set below go only into this local copy and are not stored back to the
        // field.
        long logoPosition = (dirtyFlags & 0x3L);
        int selectedVisibility = 0;
        int selectedOrUnselectedVisibility = 0;
        Drawable selectedOrUnselectedImage = null;
        if (logoPosition != 0) {
            selected = false;
            if (item != null) {
                selected = item.getSelected();
            }

            if (logoPosition != 0L) {
                if (selected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            // Here 4 and 0 are View.INVISIBLE and View.VISIBLE, so the unselected image keeps its
            // space while hidden instead of collapsing as GONE would.
            selectedVisibility = selected ? 4 : 0;
            if (selected) {
                // The background drawable is looked up from the container's context on every pass.
                selectedOrUnselectedImage = AppCompatResources.getDrawable(container.getContext(), DrawableResourceIds.selectedBackground);
            } else {
                selectedOrUnselectedImage = AppCompatResources.getDrawable(container.getContext(), DrawableResourceIds.unselectedBackground);
            }

            int unSelectedVisibility = selected ? 0 : 4;
            selectedOrUnselectedVisibility = unSelectedVisibility;
        }

        // Example: when selected is true, the unselected image is hidden, the check image is shown
        // and the container gets the selected background; false does the reverse.
        if ((dirtyFlags & 0x3L) != 0) {
            this.unselectedImage.setVisibility(selectedVisibility);
            ViewBindingAdapter.setBackground(this.container, selectedOrUnselectedImage);
            this.checkImage.setVisibility(selectedOrUnselectedVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask, so the pass after construction binds all three
            // views, with selected false when no item is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
