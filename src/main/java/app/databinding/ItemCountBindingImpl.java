/*
 * Binds one font-size row. It reads a FontSizeModel out of the holder's changeRegistry
 * ObservableField, marks the container selected or not, and shows the text size as a number.
 * setModel and changes to that field set dirty bits and request a rebind. executeBindings clears
 * the bits, follows the null-guarded chain from the holder to the FontSizeModel, re-registers on
 * the current field and writes both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import fontsize.FontSizeModel;
import fontsize.FontSizeViewHolder;

public class ItemCountBindingImpl extends ModelBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because both views are found through binding tags: slot 0 is the container and slot 1 the
   * count text.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout container;

  private final AppCompatTextView countText;

  /**
   * Every bit is set at first, so hasPendingBindings is true before the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public ItemCountBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.countText = (AppCompatTextView) bindings[1];
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  private boolean onChangeModel(ObservableField Model, int fieldId) {
    // Only the whole-value notification (fieldId 0) that ObservableField.set sends marks the model
    // dirty.
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeModel((ObservableField) object, fieldId);
    }
    return false;
  }

  @Override
  public void setModel(FontSizeViewHolder Model) {
    // Setting bit 1 and requesting a rebind makes the new holder show on the next pass. The old
    // holder's field stays registered until executeBindings replaces it.
    this.model = Model;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        FontSizeViewHolder model = this.model;
        boolean modelSelected = false;
        String stringValueOfModelTextSize = null;
        FontSizeModel modelGet = null;
        int modelTextSize = 0;

        // The outer 0xf mask covers the inner 0x7 one, so the reads happen exactly when the views
        // are written below.
        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {
                        ObservableField ModelChangeRegistry = null;
                    if (model != null) {
                        // read model.changeRegistry
                        ModelChangeRegistry = model.getChangeRegistry();
                    }
                    // Replaces the slot-0 listener with one on the current registry, or removes it
                    // when the holder is null.
                    updateRegistration(0, ModelChangeRegistry);


                    if (ModelChangeRegistry != null) {
                        // read model.changeRegistry.get()
                        modelGet = (FontSizeModel) ModelChangeRegistry.get();
                    }


                    if (modelGet != null) {
                        // read model.changeRegistry.get().selected
                        modelSelected = modelGet.getSelected();
                        // read model.changeRegistry.get().textSize
                        modelTextSize = modelGet.getTextSize();
                    }


                        // read String.valueOf(model.changeRegistry.get().textSize)
                        stringValueOfModelTextSize = String.valueOf(modelTextSize);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setImageSelected(this.container, modelSelected);
            TextViewBindingAdapter.setText(this.countText, stringValueOfModelTextSize);
        }
  }
  /* flag mapping
      flag 0 (0x1L): model.changeRegistry
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}
