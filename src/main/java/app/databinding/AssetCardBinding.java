/*
 * Binds one asset card from the RecoveryAssetModel held in the item's change registry: a
 * thumbnail, a download progress bar, a modified-date label and a selection marker. setItem and
 * changes in that registry set dirty bits and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, moves its single observer to the current registry and
 * writes every view in one pass. Bit 0x1 means the registry's value changed, 0x2 that the item was
 * replaced, and 0x4 a full invalidation; any one of them causes all views to be rewritten.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.rx.clicks.ImageViewHolder;
import app.rx.clicks.RecoveryAssetModel;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

public class AssetCardBinding extends ImageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Stores the holder and marks bit 0x2. The registry inside the new holder is observed only
     * once the requested rebind runs updateRegistration.
     */
    @Override
    public void setItem(@Nullable ImageViewHolder item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * True while any bit is set. The flags start as all ones and the constructor's invalidateAll
     * narrows them to 0x4, so a new binding reports pending work until its first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public AssetCardBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Uses five binding slots with no included layouts and no id map, so every view is located
        // through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AssetCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image handed to the parent type. Slots 0, 2, 3 and 4 are the card,
        // progress bar, date text and selection marker, so field mboundView1 holds slot 2. The
        // local field count of 1 matches the single registration at index 0.
        super(bindingComponent, root, 1
                , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the layout tag each mapped view carried; the root then receives the binding's own
        // tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them. Any of the low three bits forces
                // a full rewrite, so dropping an earlier 0x1 or 0x2 loses nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the item's change registry, registered in executeBindings; no other index is
        // observed.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ObservableField<?> item, int fieldId) {
        // Only field id 0, standing for every property of the observed value, dirties the binding.
        // Returning true tells the base class a rebind is needed.
        switch (fieldId) {
            // any property of the observed value changed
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A change that arrives while the views
        // are being written sets fresh bits and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder item = this.mItem;
        // Masks the three trigger bits. When none is set, the views keep what they already show.
        long itemDirtyFlags = dirtyFlags & 0x7L;
        String itemValueLastModifiedDate = null;
        SyncStatusType itemValueAssetDownloadStatusType = null;
        Asset itemValueAsset;
        int selectedVisibility;
        int progress;
        boolean progressIndeterminate;
        int progressVisibility;

        if (itemDirtyFlags != 0) {
            ObservableField<?> itemHolder;
            if (item != null) {
                itemHolder = item.getChangeRegistry();
            } else {
                itemHolder = null;
            }
            // Moves the index-0 observer to the current registry. With a null holder the old
            // registration is dropped, and no later registry change reaches this binding.
            updateRegistration(0, itemHolder);
            RecoveryAssetModel itemValue;
            if (itemHolder != null) {
                // The registry's value must be a RecoveryAssetModel, or this cast throws
                // ClassCastException.
                itemValue = (RecoveryAssetModel) itemHolder.get();
            } else {
                itemValue = null;
            }
            boolean itemValueSelected;
            if (itemValue != null) {
                itemValueSelected = itemValue.getSelected();
                itemValueAsset = itemValue.getAsset();
                itemValueLastModifiedDate = itemValue.getLastModifiedDate();
            } else {
                itemValueLastModifiedDate = null;
                itemValueAsset = null;
                itemValueSelected = false;
            }
            if (itemDirtyFlags != 0) {
                // Records which side of the selection choice was taken; the view writes below test
                // only the low three bits.
                dirtyFlags |= itemValueSelected ? 0x10L : 0x8L;
            }
            // read item.getValue().isSelected() ? View.VISIBLE : View.INVISIBLE
            selectedVisibility = itemValueSelected ? View.VISIBLE : View.INVISIBLE;

            double downloadProgress;
            if (itemValueAsset != null) {
                downloadProgress = itemValueAsset.getDownloadProgress();
                itemValueAssetDownloadStatusType = itemValueAsset.getDownloadStatusType();
            } else {
                downloadProgress = 0.0;
            }
            // The cast truncates toward zero, so 42.9 shows as 42.
            progress = (int) downloadProgress;
            // Only an exact 0.0 turns on the indeterminate mode. A missing asset also yields 0.0,
            // so a card without an asset shows a spinning bar.
            progressIndeterminate = downloadProgress == 0.0;
            // With no asset the status stays null, which is not COMPLETED, so the bar stays
            // visible until the asset reports completion.
            boolean notCompleted = itemValueAssetDownloadStatusType != SyncStatusType.COMPLETED;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= notCompleted ? 0x40L : 0x20L;
            }
            // read item.getValue().getAsset().getDownloadStatusType() == SyncStatusType.COMPLETED ? View.GONE : View.VISIBLE
            progressVisibility = notCompleted ? View.VISIBLE : View.GONE;
        } else {
            // Reached only when no trigger bit is set; the write block below is then skipped, so
            // these defaults never reach a view.
            itemValueAsset = null;
            progressVisibility = 0;
            selectedVisibility = 0;
            progressIndeterminate = false;
            progress = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setIndeterminate(progressIndeterminate);
            this.mboundView1.setProgress(progress);
            this.mboundView1.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, itemValueLastModifiedDate);
            this.mboundView4.setVisibility(selectedVisibility);
            // Gets null when the model or its asset is missing.
            ImageViewBindings2.setThumbnail(this.image, itemValueAsset);
        }
    }
}
