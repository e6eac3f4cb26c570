/*
 * Observes the holder's change registry field, so that an updated SceneModel rebinds the row.
 * setViewModel and a change to that field each set a dirty bit and request a rebind.
 * executeBindings then reads the model once per pass: it loads the scene thumbnail, applies the
 * aspect ratio derived from the orientation to the top container, and writes the scene name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageViewBindings2;
import app.scene.list.SceneViewHolder2;
import app.scene.model.SceneModel;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.entity.common.Orientation;

/**
 * Binds a scene row (item_scene) to its holder's current SceneModel: the scene's thumbnail in
 * the preview card, sized to the project's orientation, and its name in the bottom card.
 */
public class ItemSceneBinding extends CardPreviewBinding {

    /**
     * Bit 0x1 means the observed field changed, and bit 0x2 means the holder was set or everything
     * was invalidated. The constructor's invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final TextView sceneName;

    public ItemSceneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots, indices 0 to 8. Index 8 is the name view kept here, and slots 1 to 7
        // go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ItemSceneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[4], (CardView) bindings[1], (CardView) bindings[6],
            (FrameLayout) bindings[2], (SelmetecImageView) bindings[3], (FrameLayout) bindings[7], (View) bindings[5]);
        this.sceneName = (TextView) bindings[8];
        // Clears the tag on every mapped view, the root included, and skips empty slots.
        for (Object view : bindings) {
            if (view != null) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification from slot 0, whatever its fieldId, marks the row dirty, because no
        // field id is filtered here.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is ignored. Any SceneViewHolder2 becomes the view model, and any other object
        // is refused with false.
        if (variable instanceof SceneViewHolder2) {
            setViewModel((SceneViewHolder2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SceneViewHolder2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, so every pass rebinds all views no matter
        // which bit was set.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ObservableField<?> changeRegistry = viewModel != null ? viewModel.getChangeRegistry() : null;
        // Registering on each pass moves the listener to the current holder's field, or drops it
        // when the holder or its registry is null.
        updateRegistration(0, changeRegistry);
        SceneModel model = changeRegistry != null ? (SceneModel) changeRegistry.get() : null;
        Scene scene = model != null ? model.getScene() : null;
        Orientation orientation = model != null ? model.getOrientation() : null;
        // With no scene the previous thumbnail is left as it was, while the aspect ratio and the
        // name are still written, with null values.
        if (scene != null) {
            ImageViewBindings2.setScene(this.previewImage, scene);
        }
        ViewBindingAdapters.setAspectRatio(this.topContainer, orientation);
        TextViewBindingAdapter.setText(this.sceneName, scene != null ? scene.getName() : null);
    }
}
