/*
 * Binds a scene card in a list to the SceneVideoModel held in the view holder's change registry
 * field. setViewModel (bit 0x2), a change of that field (bit 0x1) or invalidateAll (bit 0x4) marks
 * mDirtyFlags and requests a rebind. executeBindings then reads the model and writes the
 * scene-number title, the content thumbnail and the overlay icon's visibility. Only the card is
 * found by ID; the other views come from their tagged slots.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.injection.AppResources;
import app.scene2.SceneVideoModel;
import app.scene2.SceneVideoViewHolder;

import androidx.databinding.adapters.TextViewBindingAdapter;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.scene.SceneContent;

public class TextCardBindingImpl extends TextCardBinding {
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card is the only view located by ID, in slot 4. Slot 0 is the root layout, and slots
        // 1 to 3 are the thumbnail, the overlay icon and the title.
        sViewsWithIds.put(AppResources.ViewIds.sceneCard, 4);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final AppCompatImageView overlayIcon;
    private final SelmetecImageView thumbnailImage;

    public TextCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the holder's change registry, is observed. The title and card slots are
        // handed to the superclass, while the other three views are kept here.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[3]
            , (CardView) bindings[4]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (SelmetecImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.overlayIcon = (AppCompatImageView) bindings[2];
        this.overlayIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSceneVideo((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSceneVideo(ObservableField StateObservableField, int fieldId) {
        // Field id 0 is a change of the whole model value. It sets bit 0x1 and returns true so a
        // rebind is scheduled; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SceneVideoViewHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change flagged during this pass leads to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder v = viewModel;
        long itemDirty = dirtyFlags & 0x7L;
        String sceneNumberText = null;
        int overlayVisibility = 0;
        Asset contentAsset;
        if (itemDirty != 0L) {
            ObservableField changeRegistry;
            if (v != null) {
                changeRegistry = v.getChangeRegistry();
            } else {
                changeRegistry = null;
            }
            // Registers the holder's change registry as local field 0, replacing any earlier
            // registration. This matters when a recycled card gets a new holder.
            updateRegistration(0, changeRegistry);
            SceneVideoModel sceneVideo;
            if (changeRegistry != null) {
                sceneVideo = (SceneVideoModel) changeRegistry.get();
            } else {
                sceneVideo = null;
            }
            boolean selected;
            SceneContent sceneContent;
            int shotNumber;
            // With no model, the title shows shot 0, the thumbnail gets a null asset and the icon
            // is hidden.
            if (sceneVideo != null) {
                selected = sceneVideo.getSelected();
                sceneContent = sceneVideo.getSceneContent();
                shotNumber = sceneVideo.getShotNumber();
            } else {
                sceneContent = null;
                shotNumber = 0;
                selected = false;
            }
            if (itemDirty != 0L) {
                dirtyFlags |= selected ? 0x10L : 0x8L;
            }
            if (!selected) {
                // The icon keeps the default 0 (VISIBLE) only when the item is
                // selected.
                overlayVisibility = View.GONE;
            }
            // For example, shot number 3 is formatted into the sceneNumber string resource as
            // Integer 3.
            sceneNumberText = this.titleText.getResources().getString(AppResources.Strings.sceneNumber, Integer.valueOf(shotNumber));
            // A model without scene content passes a null asset to setThumbnail.
            contentAsset = sceneContent != null ? sceneContent.getContent() : null;
        } else {
            contentAsset = null;
        }
        // The three views are written only when one of bits 0x1, 0x2 or 0x4 was set.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, sceneNumberText);
            ImageViewBindings2.setThumbnail(this.thumbnailImage, contentAsset);
            this.overlayIcon.setVisibility(overlayVisibility);
        }
    }
}
