/*
 * Binds a font row's text view to a font holder, so the view shows the font's name and gets its
 * selected state. setItem stores the holder and schedules a rebind. executeBindings then registers
 * slot 0 on the holder's change registry, reads the FontFamilyModel inside it and pushes the name
 * and selection to the view. Later changes to that registry reach onChangeItem, which sets bit 0x1
 * so the next pass rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.rx.signals.FontFamilyModel;
import app.rx.signals.FontViewHolder;

import blog.selmetec.data.cdm.asset.Font;

/**
 * Binding extension for Font item
 */
public class FontItemBinding extends AbstractFontItemBinding {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIdMap;

    static {
        bindingInfo = null;
        // With no id map, the single binding slot, index 0, holds the tagged text view.
        viewIdMap = null;
    }

    /**
     * Bit 0x1 marks a change inside the holder's registry, 0x2 a new holder and 0x4 a full
     * invalidation; the constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    public FontItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, bindingInfo, viewIdMap));
    }

    private FontItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatTextView) bindings[0]);

        // initialize components
        this.fontNameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int bindingLocalId, Object observedObject, int fieldId) {
        switch (bindingLocalId) {
            case 0:
                return onChangeItem((ObservableField) observedObject, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ObservableField Item, int fieldId) {
        // Only field id 0 dirties the row; any other id is reported as not handled, so no rebind
        // is scheduled for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(FontViewHolder Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under one lock means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSelected = false;
        boolean selected = false;
        String fontName = null;
        ObservableField futureEmptyValue = null;
        BindingItemViewHolder font = item;

        long fonts = (dirtyFlags & 0x7L);
        if (fonts != 0) {
            if (font != null) {
                futureEmptyValue = font.getChangeRegistry();
            }
            // When there is no holder, passing null drops any listener left on the previous
            // holder's registry.
            updateRegistration(0, futureEmptyValue);

            // read futureEmptyValue.get()
            FontFamilyModel fontNameModel = null;
            if (futureEmptyValue != null) {
                fontNameModel = (FontFamilyModel) futureEmptyValue.get();
            }

            Font family = null;
            if (fontNameModel != null) {
                // read method.isSelected() method.getFont()
                selected = fontNameModel.getSelected();
                family = fontNameModel.getFont();
            }

            // Example: with no holder or an empty registry, fontName stays null and isSelected
            // false, so the view gets null text and an unselected state.
            if (family != null) {
                fontName = family.getName();
            }
            isSelected = selected;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setImageSelected(fontNameView, isSelected);
            TextViewBindingAdapter.setText(fontNameView, fontName);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
