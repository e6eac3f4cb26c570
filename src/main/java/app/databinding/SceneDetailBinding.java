/*
 * Binds a scene item. From the SceneViewHolder it reads the SceneModel held in the holder's change
 * registry, then shows the scene's title and duration, loads its thumbnail and sets the
 * container's aspect ratio from the model's orientation. setItem or invalidateAll marks the
 * binding dirty and schedules a rebind. executeBindings registers for the registry field, so later
 * changes come back through onFieldChange and run the same path.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.R;

import app.binding.ImageViewBindings2;

import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.entity.common.Orientation;

import app.binding.list.BindingItemViewHolder;

import app.scene.model.SceneModel;

import app.scene.list.SceneViewHolder;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class SceneDetailBinding extends DefaultSceneItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three ids fill slots 5, 6 and 7 of the eight slots that mapBindings returns. The
        // constructor passes slot 6 (R.id.preview_card) as rootLayer, slot 7 (R.id.thumb_card) as
        // thumbCard and slot 5 (R.id.guide_bottom) as divider, while slot 0 becomes previewCard.
        sViewsWithIds.put(R.id.guide_bottom, 5);
        sViewsWithIds.put(R.id.preview_card, 6);
        sViewsWithIds.put(R.id.thumb_card, 7);
    }
    /**
     * Holds bits 0x1 (registry field changed), 0x2 (new item) and 0x4 (full invalidation), which
     * executeBindings reads together through the 0x7 mask. Every bit is set until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.TextView durationText;

    public SceneDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SceneDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field: slot 0 of the observer table holds the item's change
        // registry.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (blog.selmetec.android.common.image.SelmetecImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[5]
            );
        this.previewCard.setTag(null);
        this.titleText.setTag(null);
        // durationText is the one bound view kept here rather than in DefaultSceneItemBinding.
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered; other ids return false, so no rebind is
                // requested.
                return onItemChange((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChange(ObservableField<?> Item, int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Only variable id 1 is accepted. A value of another type fails the SceneViewHolder
            // cast, and other ids return false.
            setItem((SceneViewHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SceneViewHolder Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on the binding hear that variable 1 changed before the views are rebound.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long SceneSceneDuration;
        synchronized(this) {
            // Duration is reset to 0 on each pass, so a missing scene shows 0 rather than the
            // previous value.
            dirtyFlags = mDirtyFlags;
            SceneSceneDuration = 0L;
            mDirtyFlags = 0L;
        }
        BindingItemViewHolder Item = this.mItem;
        long dirtyItem = dirtyFlags & 0x7L;
        java.lang.String SceneModelSceneTitle = null;
        Scene SceneModelScene;
        Orientation SceneModelOrientation;

        if (dirtyItem != 0L) {
            ObservableField<?> ItemChangeRegistry;
            if (Item != null) {
                // read item.getChangeRegistry()
                ItemChangeRegistry = Item.getChangeRegistry();
            } else {
                ItemChangeRegistry = null;
            }
            // Registering slot 0 with the current registry, or with null when the item is null,
            // keeps only the latest field observed.
            updateRegistration(0, ItemChangeRegistry);
            SceneModel ItemChangeRegistryData;
            if (ItemChangeRegistry != null) {
                // read item.getChangeRegistry().get()
                ItemChangeRegistryData = (SceneModel) ItemChangeRegistry.get();
            } else {
                ItemChangeRegistryData = null;
            }
            if (ItemChangeRegistryData != null) {
                SceneModelScene = ItemChangeRegistryData.getScene();
                SceneModelOrientation = ItemChangeRegistryData.getOrientation();
            } else {
                SceneModelOrientation = null;
                SceneModelScene = null;
            }
            // Title stays null and duration stays 0 when the model or its scene is missing. For
            // example, a model with no scene still has its orientation applied while the title is
            // cleared.
            if (SceneModelScene != null) {
                // read item.getChangeRegistry().get().getScene().getSceneDuration()
                SceneSceneDuration = SceneModelScene.getSceneDuration();
                // read item.getChangeRegistry().get().getScene().getTitle()
                SceneModelSceneTitle = SceneModelScene.getTitle();
            }
        } else {
            SceneModelOrientation = null;
            SceneModelScene = null;
        }
        // All four views are written together, and only when a low dirty bit is set. For example,
        // a scene with duration 90 passes 90 to DurationBindings.setDurationSeconds.
        if (dirtyItem != 0L) {
            TextViewBindingAdapter.setText(this.titleText, SceneModelSceneTitle);
            DurationBindings.setDurationSeconds(this.durationText, SceneSceneDuration);
            ImageViewBindings2.setScene(this.thumbnail, SceneModelScene);
            ViewBindingAdapters.setAspectRatio(this.container, SceneModelOrientation);
        }
    }
}
