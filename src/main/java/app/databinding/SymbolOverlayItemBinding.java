/*
 * Binds a symbol overlay list row: the row reads a symbol model from the change registry of the
 * view holder passed to setItem and shows the overlay's name in its text view. setItem and changes
 * to the registry field mark dirty bits and request a rebind, and executeBindings takes and clears
 * those bits under the object lock before updating the name. The symbol image is found by id and
 * passed to the superclass; this class binds only the name text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.data.cdm.project.scene.SymbolOverlay;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.overlay.list.SymbolModel;
import app.overlay.list.SymbolViewHolder;
import app.injection.ViewIds;

public class SymbolOverlayItemBinding extends SymbolTimelineItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a registry change, bit 2 a new item, bit 4 a full invalidation; the
     * constructor's invalidateAll replaces the -1 start value with 4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout labelContainer;
    private final AppCompatTextView nameText;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The symbol image is found by id into slot 2, after the tagged container and name views
        // in slots 0 and 1, giving an array size of 3.
        viewsWithIds.put(ViewIds.symbolImage, 2);
    }

    public SymbolOverlayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SymbolOverlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the one registry field observed in slot 0.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[2]);
        this.labelContainer = (LinearLayout) bindings[0];
        this.labelContainer.setTag(null);
        this.nameText = (AppCompatTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false and schedules no rebind.
        if (localFieldId != 0 || !onChangeModel((ObservableField) object, fieldId)) {
            return false;
        }
        return true;
    }

    /**
     * Handles only field id 0, the whole-value change id, by setting bit 1.
     */
    private boolean onChangeModel(ObservableField Model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setItem(SymbolViewHolder Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Observers are notified with property id 1 before the rebind request.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        BindingItemViewHolder Item;
        String name = null;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            // Clearing inside the lock keeps any bit set during this pass for the following pass.
            this.dirtyFlags = 0;
        }
        Item = this.item;
        SymbolModel Model = null;
        SymbolOverlay symbolOverlay = null;
        // Each link from item to registry, model, overlay and name may be null; any null leaves
        // name null, which clears the text.
        if ((dirtyFlags2 & 7) != 0) {
            ObservableField ChangeRegistry = Item != null ? Item.getChangeRegistry() : null;
            // Re-registering slot 0 follows a registry field that changed together with the item.
            updateRegistration(0, ChangeRegistry);
            if (ChangeRegistry != null) {
                Model = (SymbolModel) ChangeRegistry.get();
            }
            if (Model != null) {
                symbolOverlay = Model.getSymbolOverlay();
            }
            if (symbolOverlay != null) {
                name = symbolOverlay.getName();
            }
        }
        if ((dirtyFlags2 & 7) != 0) {
            // Runs under the same mask check as the reads above, so the text is only touched when
            // one of bits 1, 2 or 4 was set.
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4 alone, which is enough to refresh the name on the
            // next pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
