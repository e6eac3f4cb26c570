/*
 * Binds a downloadable logo tile from the LogoModel in the item's change registry: the thumbnail,
 * a download progress bar and two views that show or hide with selection. setItem and registry
 * changes set dirty bits and request a rebind. executeBindings takes and clears those bits under
 * the lock, moves its single observer to the current registry, and rewrites every view when any of
 * bits 0x1, 0x2 or 0x4 is set. No text is written to the label view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.events6.LogoModel;
import app.events6.LogoViewHolder;

import blog.selmetec.android.R;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

public class AssetDownloadBinding extends ThumbnailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Label and container are found through these ids and take slots 5 and 6. Only views from
        // the other slots get their tags cleared in the constructor.
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Marks bit 0x2 and asks for a rebind. The new holder's registry is observed only after
     * executeBindings runs updateRegistration.
     */
    @Override
    public void setItem(@Nullable LogoViewHolder item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Right after construction this is true, because invalidateAll leaves bit 0x4 set on top of
     * the all-ones start.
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

    public AssetDownloadBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Uses seven slots: five tagged views plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AssetDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in this order: thumbnail 1, container 6, label 5, icon 3. Slot 2,
        // the progress bar, and slot 4, a selection marker, stay in this class.
        super(bindingComponent, root, 1
                , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.thumbnailImage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, since any of the low three bits forces a full
                // rewrite.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the registry observed through updateRegistration(0, …).
                return onItemChanged((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ObservableField<?> item, int fieldId) {
        // Field id 0 stands for every property of the observed value; only that id sets bit 0x1.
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
        // Snapshots and clears the bits under the lock, so a change during the view writes leaves
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder item = this.mItem;
        long itemDirtyFlags = dirtyFlags & 0x7L;
        Asset itemValueAsset = null;
        SyncStatusType itemValueAssetDownloadStatusType = null;
        boolean progressIndeterminate = false;
        int selectedVisibility;
        int progress;
        int progressVisibility;

        if (itemDirtyFlags != 0) {
            ObservableField<?> itemHolder;
            if (item != null) {
                itemHolder = item.getChangeRegistry();
            } else {
                itemHolder = null;
            }
            // A null holder drops the previous observer, so the tile stops reacting to the old
            // registry.
            updateRegistration(0, itemHolder);
            LogoModel itemValue;
            if (itemHolder != null) {
                // Throws ClassCastException if the registry holds anything other than a LogoModel.
                itemValue = (LogoModel) itemHolder.get();
            } else {
                itemValue = null;
            }
            boolean itemValueSelected;
            if (itemValue != null) {
                itemValueSelected = itemValue.getSelected();
                itemValueAsset = itemValue.getAsset();
            } else {
                itemValueAsset = null;
                itemValueSelected = false;
            }
            if (itemDirtyFlags != 0) {
                // These are branch bits for the selection choice; only the low three bits are
                // tested when the views are written.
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
            // Truncates, so the bar reads 99 for 99.9 and reaches 100 only once the asset reports
            // 100.0 or more.
            progress = (int) downloadProgress;
            // No asset gives 0.0 here, so a tile without an asset shows an indeterminate bar.
            progressIndeterminate = downloadProgress == 0.0;
            // A null status counts as not completed, which keeps the bar visible.
            boolean notCompleted = itemValueAssetDownloadStatusType != SyncStatusType.COMPLETED;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= notCompleted ? 0x40L : 0x20L;
            }
            // read item.getValue().getDownloadStatusType() == SyncStatusType.COMPLETED ? View.GONE : View.VISIBLE
            progressVisibility = notCompleted ? View.VISIBLE : View.GONE;
        } else {
            // Used only when the write block below is skipped, so these zeros never reach a view.
            progressVisibility = 0;
            selectedVisibility = 0;
            progress = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindings2.setThumbnail(this.thumbnailImage, itemValueAsset);
            this.mboundView2.setIndeterminate(progressIndeterminate);
            this.mboundView2.setProgress(progress);
            this.mboundView2.setVisibility(progressVisibility);
            // The marker and the icon receive the same selection visibility on every pass.
            this.mboundView4.setVisibility(selectedVisibility);
            this.icon.setVisibility(selectedVisibility);
        }
    }
}
