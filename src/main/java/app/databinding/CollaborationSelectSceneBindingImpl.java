/*
 * Binds one row of a scene-selection list to the model held in the change registry of the item
 * view holder passed to setItem. It copies the model's enabled and selected flags, the scene
 * model's layout resources and orientation, and the scene's title, duration, position, flags and
 * look-up table into the row's views. setItem and each change to the registry field set a bit in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then refreshes every bound view in one pass. Ticking the check box writes its state
 * back to the model through checkedListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.injection.ViewIds;
import app.scene.model.SceneModel;
import app.events4.SelectSceneModel;
import app.events4.SelectSceneViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.scene.LutOverlay;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.cdm.project.scene.SceneContent;
import blog.selmetec.data.entity.common.Orientation;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CollaborationSelectSceneBindingImpl extends CollaborationSelectSceneBinding {

    /**
     * No included layouts, so mapBindings fills the binding array from view tags and sViewsWithIds
     * alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 12 to 15 for views that are found by id rather than by
     * a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final AppCompatImageView logoIcon;
    private final AppCompatImageView logoView;
    /**
     * Inverse binding for the check box: reads isChecked and stores it as the model's selected
     * flag. If the item, its registry or the model is null at that moment, the change is dropped
     * and only the view keeps the new state.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            boolean checkedCheckBool = CollaborationSelectSceneBindingImpl.this.selectCheckBox.isChecked();
            BindingItemViewHolder itemViewHolder = CollaborationSelectSceneBindingImpl.this.item;
            if (itemViewHolder != null) {
                ObservableField ChangeRegistry = itemViewHolder.getChangeRegistry();
                if (ChangeRegistry != null) {
                    SelectSceneModel Model = (SelectSceneModel) ChangeRegistry.get();
                    if (Model != null) {
                        Model.setSelected(checkedCheckBool);
                    }
                }
            }
        }
    };
    /**
     * Bit 1 means the registry field changed, bit 2 means a new item was set, bit 4 means a full
     * invalidation; higher bits are set only on the local copy in executeBindings. It starts as -1
     * (every bit set), but the constructor's invalidateAll replaces that with 4.
     */
    private long dirtyFlags = -1L;
    private final FrameLayout sceneRoot;
    private final LinearLayout sceneLayout;
    private final AppCompatImageView thumbnailView;
    private final MaterialCheckBox selectCheckBox;
    private final TextView titleText;
    private final TextView durationText;
    private final TextView positionText;
    private final AppCompatImageView soundIcon;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 12 to 15 sit after the tagged views in slots 0 to 11, which gives the array size
        // of 16 passed to mapBindings.
        sparseIntArray.put(ViewIds.sceneCard, 12);
        sViewsWithIds.put(ViewIds.thumbnailCard, 13);
        sViewsWithIds.put(ViewIds.sceneForeground, 14);
        sViewsWithIds.put(ViewIds.sceneBackground, 15);
    }

    public CollaborationSelectSceneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CollaborationSelectSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed field, which is registered in
        // slot 0 in executeBindings.
        super(bindingComponent, root, 1, (View) bindings[15], (CardView) bindings[12], (CardView) bindings[13], (SelmetecImageView) bindings[4], (FrameLayout) bindings[3], (View) bindings[14]);
        this.sceneRoot = (FrameLayout) bindings[0];
        // Clearing the tags that mapBindings used to find each view keeps later tag lookups from
        // seeing those markers.
        this.sceneRoot.setTag(null);
        this.sceneLayout = (LinearLayout) bindings[1];
        this.sceneLayout.setTag(null);
        this.thumbnailView = (AppCompatImageView) bindings[10];
        this.thumbnailView.setTag(null);
        this.logoView = (AppCompatImageView) bindings[11];
        this.logoView.setTag(null);
        this.selectCheckBox = (MaterialCheckBox) bindings[2];
        this.selectCheckBox.setTag(null);
        this.positionText = (TextView) bindings[5];
        this.positionText.setTag(null);
        this.durationText = (TextView) bindings[6];
        this.durationText.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.soundIcon = (AppCompatImageView) bindings[8];
        this.soundIcon.setTag(null);
        this.logoIcon = (AppCompatImageView) bindings[9];
        this.logoIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first executeBindings refreshes every view and attaches the check box
        // listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item's change registry, is observed; any other id returns false
        // and schedules no rebind.
        if (localFieldId != 0 || !onChangeSceneState((ObservableField) object, fieldId)) {
            return false;
        }
        return true;
    }

    /**
     * Field id 0 is the id the data binding library uses for a change to the whole observable
     * value; other ids are ignored.
     */
    private boolean onChangeSceneState(ObservableField SceneState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Locked because executeBindings reads and clears dirtyFlags under the same lock, possibly
        // on another thread.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setItem(SelectSceneViewHolder Item) {
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Observers of this binding are notified with property id 1 before the rebind is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Snapshot then clear, so bits set while this pass runs survive for the next pass
            // rather than being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingItemViewHolder Item = this.item;
        // Any of bits 1, 2 or 4 means the item or its registry may have changed, so all row values
        // are recomputed.
        long changedFlags = dirtyFlags2 & 7;
        boolean hasSelectedTake = false;
        float layoutAlpha;
        boolean layoutMode;
        int logoLayout;
        boolean checkBoxEnabled;
        Orientation orientation;
        int sceneLayoutMode;
        int fullLayout;
        Scene scene;
        String title;
        int soundVisibility;
        int logoVisibility;
        long sceneDuration;
        String positionString;
        int dynamicVisibility;
        int overlayVisibility;
        boolean baseLayout;
        int sceneBaseLayout;
        if (changedFlags != 0) {
            ObservableField ChangeRegistry = Item != null ? Item.getChangeRegistry() : null;
            // Moves the slot-0 listener to the current registry field (or removes it for null), so
            // later set calls on that field reach onFieldChange.
            updateRegistration(0, ChangeRegistry);
            SelectSceneModel Model;
            if (ChangeRegistry != null) {
                Model = (SelectSceneModel) ChangeRegistry.get();
            } else {
                Model = null;
            }
            SceneModel sceneModel;
            if (Model != null) {
                baseLayout = Model.getEnabled();
                sceneModel = Model.getSceneModel();
                layoutMode = Model.getSelected();
            } else {
                layoutMode = false;
                baseLayout = false;
                sceneModel = null;
            }
            // Bits above 7 record which side of each condition was taken.
            if (changedFlags != 0) {
                dirtyFlags2 |= baseLayout ? 64 : 32;
            }
            // A disabled row is drawn at 20% opacity; for example getEnabled false gives alpha
            // 0.2f, true gives 1.0f.
            layoutAlpha = baseLayout ? 1.0f : 0.2f;
            // The check box is enabled exactly when the model reports not enabled, the inverse of
            // the row's clickability.
            checkBoxEnabled = !baseLayout;
            if (sceneModel != null) {
                orientation = sceneModel.getOrientation();
                sceneBaseLayout = sceneModel.getBaseLayout();
                sceneLayoutMode = sceneModel.getLayoutMode();
                fullLayout = sceneModel.getFullLayout();
                scene = sceneModel.getScene();
                logoLayout = sceneModel.getLogoLayout();
            } else {
                // A null scene model leaves every layout resource id at 0 and orientation null,
                // which the adapters below receive as is.
                logoLayout = 0;
                sceneBaseLayout = 0;
                sceneLayoutMode = 0;
                fullLayout = 0;
                orientation = null;
                scene = null;
            }
            boolean soundEnabled;
            SceneContent selectedTake;
            boolean logoEnabled;
            int position;
            boolean dynamic;
            boolean hasSceneOverlay;
            if (scene != null) {
                title = scene.getTitle();
                soundEnabled = scene.getSoundEnabled();
                selectedTake = scene.getSelectedTake();
                logoEnabled = scene.getLogoEnabled();
                sceneDuration = scene.getSceneDuration();
                position = scene.getPosition();
                dynamic = scene.getDynamic();
                hasSceneOverlay = scene.hasSceneOverlay();
            } else {
                // Missing scene gives duration 0, position 0 and every flag false, so the row
                // shows position "1" and an empty title.
                sceneDuration = 0;
                soundEnabled = false;
                logoEnabled = false;
                position = 0;
                dynamic = false;
                hasSceneOverlay = false;
                title = null;
                selectedTake = null;
            }
            if ((dirtyFlags2 & 7) != 0) {
                dirtyFlags2 |= soundEnabled ? 4096 : 2048;
            }
            if ((dirtyFlags2 & 7) != 0) {
                dirtyFlags2 |= logoEnabled ? 1024 : 512;
            }
            if ((dirtyFlags2 & 7) != 0) {
                dirtyFlags2 |= dynamic ? 16384 : 8192;
            }
            if ((dirtyFlags2 & 7) != 0) {
                dirtyFlags2 |= hasSceneOverlay ? 16 : 8;
            }
            // Here an enabled flag hides its view, while on
            // the dynamic and overlay lines below a true flag shows it.
            soundVisibility = soundEnabled ? View.GONE : View.VISIBLE;
            hasSelectedTake = selectedTake != null;
            logoVisibility = logoEnabled ? View.GONE : View.VISIBLE;
            // Positions are shown one-based: a scene at position 0 displays "1", position 4
            // displays "5".
            position++;
            dynamicVisibility = dynamic ? View.VISIBLE : View.GONE;
            overlayVisibility = hasSceneOverlay ? View.VISIBLE : View.GONE;
            if ((dirtyFlags2 & 7) != 0) {
                if (hasSelectedTake) {
                    dirtyFlags2 |= 256;
                } else {
                    dirtyFlags2 |= 128;
                }
            }
            positionString = String.valueOf(position);
        } else {
            // These defaults are never applied to views, because every view update below also
            // requires one of bits 1, 2 or 4.
            layoutAlpha = 0.0f;
            sceneDuration = 0;
            sceneLayoutMode = 0;
            sceneBaseLayout = 0;
            overlayVisibility = 0;
            baseLayout = false;
            dynamicVisibility = 0;
            fullLayout = 0;
            layoutMode = false;
            logoVisibility = 0;
            soundVisibility = 0;
            checkBoxEnabled = false;
            logoLayout = 0;
            positionString = null;
            scene = null;
            title = null;
            orientation = null;
        }
        Asset lutImageAsset;
        // Bit 256 is set just above only when the scene has a selected take, so the look-up table
        // is read only in that case.
        if ((dirtyFlags2 & 256) != 0) {
            LutOverlay lut;
            if (scene != null) {
                lut = scene.getLut();
            } else {
                lut = null;
            }
            if (lut != null) {
                lutImageAsset = lut.getLutImageAsset();
            } else {
                lutImageAsset = null;
            }
        } else {
            lutImageAsset = null;
        }
        // Ensures the thumbnail gets a null look-up table asset whenever there is no selected
        // take.
        if ((dirtyFlags2 & 7) == 0 || !hasSelectedTake) {
            lutImageAsset = null;
        }
        if ((dirtyFlags2 & 7) != 0) {
            // Row clicks follow the model's enabled flag, while the check box below follows its
            // inverse.
            this.sceneRoot.setClickable(baseLayout);
            ViewBindingAdapters.setGroupAlpha(this.sceneLayout, layoutAlpha);
            ViewBindingAdapters.setImageBackgroundRes(this.thumbnailView, sceneLayoutMode);
            this.thumbnailView.setVisibility(logoVisibility);
            ViewBindingAdapters.setImageBackgroundRes(this.logoView, fullLayout);
            this.logoView.setVisibility(overlayVisibility);
            // Setting the checked state can fire checkedListener, which writes the same value back
            // to the model.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, layoutMode);
            this.selectCheckBox.setEnabled(checkBoxEnabled);
            TextViewBindingAdapter.setText(this.positionText, positionString);
            // The scene duration is passed on unchanged; how it is formatted depends on
            // setDurationSeconds.
            DurationBindings.setDurationSeconds(this.durationText, sceneDuration);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingAdapters.setImageBackgroundRes(this.soundIcon, sceneBaseLayout);
            this.soundIcon.setVisibility(dynamicVisibility);
            ViewBindingAdapters.setImageBackgroundRes(this.logoIcon, logoLayout);
            this.logoIcon.setVisibility(soundVisibility);
            // The look-up table is set before the scene, so the thumbnail already holds it when
            // the scene image is applied.
            ImageViewBindings2.setLut(this.thumbnail, lutImageAsset);
            ImageViewBindings2.setScene(this.thumbnail, scene);
            // The frame's aspect ratio follows the scene model's orientation, null when no scene
            // model is present.
            ViewBindingAdapters.setAspectRatio(this.frame, orientation);
        }
        // The inverse listener is attached only on a full invalidation, which the constructor
        // triggers once; setItem and field changes reuse it.
        if ((dirtyFlags2 & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, null, this.checkedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including one set by setItem or a field change, counts as a pending
            // binding.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping bits 1 and 2, since bit 4 alone makes
            // executeBindings refresh everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
