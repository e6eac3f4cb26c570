/*
 * Binds one thumbnail item: it shows the LUT's image asset in the photo view, with a placeholder
 * drawable as fallback, shows the progress bar while a download is not complete, and shows the
 * badge when the item is selected. setViewModel() stores the holder and marks it dirty.
 * executeBindings() then reads the holder's change registry, which is an ObservableField holding a
 * LutItem, and registers on it as local field 0. A later set() on that registry reaches
 * onFieldChange() and onChangeViewModel(), which raise bit 1 so the next pass rebinds. Every read
 * and write of mDirtyFlags happens under the binding's own lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.feed.LutItem;
import app.feed.ItemViewHolder;
import app.injection.DrawableResourceIds;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.Lut;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import androidx.appcompat.content.res.AppCompatResources;

public class AssetThumbnailBinding extends ThumbnailBinding {

    /**
     * Both are null: the layout includes no other layouts, and no view is mapped by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameLayout;
    private final ProgressBar progressBar;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to bit 4, a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    public AssetThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots. Slot 0 is the root frame, 1 the badge, 2 the photo view
        // and 3 the progress bar, and the casts below depend on that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AssetThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the change registry that executeBindings() observes under
        // id 0.
        super(bindingComponent,
                root,
                1
                , (SelmetecImageView) bindings[2]
                , (ImageView) bindings[1]

        );
        // Each mapped view has its binding tag cleared once it has been picked up from the array.
        this.photoView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.badgeImage.setTag(null);
        setRootTag(root);
        // Sets bit 4 and requests the first rebind, so the views are filled even before a view
        // model arrives.
        invalidateAll();
    }


    @Override
    public void setViewModel(ItemViewHolder viewModel) {
        this.mViewModel = viewModel;
        // Bit 2 marks a new view model, bit 4 a full rebind and bit 1 a change reported by the
        // item's registry. executeBindings() tests all three through the mask 7.
        synchronized(this) { mDirtyFlags |= 2L; }
        // Tells listeners of this binding that property 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the change registry registered in executeBindings(). Changes on any
        // other id are ignored and return false, so they trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableField viewModel, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports. Other field ids return
        // false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A change that arrives while executeBindings() runs sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemViewHolder viewModel = this.mViewModel;
        // Combines bits 1, 2 and 4 (registry change, new view model, full rebind). Any of them
        // recomputes everything below.
        long viewModelDirtyFlags = dirtyFlags & 7L;
        SyncStatusType noStatus = null;
        int progressVisibility = 0;
        ObservableField itemChangeRegistry;
        LutItem lutItem;
        Lut lut;
        Asset imageAsset;
        int hasLut;
        Drawable placeholderDrawable;
        int badgeVisibility;
        if (viewModelDirtyFlags != 0L) {
            if (viewModel != null) {
                itemChangeRegistry = viewModel.getChangeRegistry();
            } else {
                itemChangeRegistry = null;
            }
            // Moves the listener from any previously observed registry to this one. A null
            // registry only drops the old registration.
            updateRegistration(0, itemChangeRegistry);
            if (itemChangeRegistry != null) {
                lutItem = (LutItem) itemChangeRegistry.get();
            } else {
                lutItem = null;
            }
            boolean selected;
            if (lutItem != null) {
                lut = lutItem.getLut();
                selected = lutItem.getSelected();
            } else {
                lut = null;
                selected = false;
            }
            if (viewModelDirtyFlags != 0L) {
                dirtyFlags |= selected ? 64L : 32L;
            }
            if (lut != null) {
                imageAsset = lut.getImageAsset();
            } else {
                imageAsset = null;
            }
            if (lut != null) {
                hasLut = 1;
            } else {
                hasLut = 0;
            }
            int noLut = lut == null ? 1 : 0;
            // An unselected or missing item hides the badge.
            badgeVisibility = selected ? View.VISIBLE : View.GONE;
            // Bit 16 is set only when a LUT exists, and it gates the download checks below. Bit 8
            // marks the no-LUT case.
            if ((dirtyFlags & 7L) != 0L) {
                if (hasLut != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= noLut != 0 ? 256L : 128L;
            }
            // The placeholder is resolved again on each pass from the photo view's context.
            placeholderDrawable = AppCompatResources.getDrawable(this.photoView.getContext(), DrawableResourceIds.placeholder);
        } else {
            // Nothing relevant is dirty. These values go unused, because the view updates at the
            // end are skipped under the same mask.
            imageAsset = null;
            placeholderDrawable = null;
            itemChangeRegistry = null;
            lutItem = null;
            lut = null;
            badgeVisibility = 0;
            hasLut = 0;
        }
        // the progress bar shows while the LUT's asset or its image asset is not downloaded yet
        long lutDirtyFlags = dirtyFlags & 0x10L;
        int assetPending;
        // Bit 16 can only have been set in the block above, so these re-reads yield the same
        // registry, item and LUT.
        if (lutDirtyFlags != 0L) {
            if (viewModel != null) {
                itemChangeRegistry = viewModel.getChangeRegistry();
            }
            updateRegistration(0, itemChangeRegistry);
            if (itemChangeRegistry != null) {
                lutItem = (LutItem) itemChangeRegistry.get();
            }
            if (lutItem != null) {
                lut = lutItem.getLut();
            }
            Asset lutAsset;
            if (lut != null) {
                lutAsset = lut.getAsset();
            } else {
                lutAsset = null;
            }
            // A missing LUT asset counts as pending, because null never equals COMPLETED.
            if ((lutAsset != null ? lutAsset.getDownloadStatusType() : null) != SyncStatusType.COMPLETED) {
                assetPending = 1;
            } else {
                assetPending = 0;
            }
            if (lutDirtyFlags != 0L) {
                if (assetPending != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            assetPending = 0;
        }
        int downloadPending;
        // Bit 0x200 is set only when the LUT asset is COMPLETED. Only then is the image asset
        // checked, and a null image asset also counts as pending.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (lut != null) {
                imageAsset = lut.getImageAsset();
            }
            if ((imageAsset != null ? imageAsset.getDownloadStatusType() : noStatus) != SyncStatusType.COMPLETED) {
                downloadPending = 1;
            } else {
                downloadPending = 0;
            }
        } else {
            downloadPending = 0;
        }
        // A pending LUT asset forces the progress bar on. For example, if the LUT asset is not
        // COMPLETED, assetPending is 1, bit 0x400 is set, the image check is skipped and
        // downloadPending ends up 1, so the bar is VISIBLE. If both assets are COMPLETED, the
        // result is 0 and the bar is GONE.
        if ((0x10L & dirtyFlags) != 0L) {
            if (assetPending != 0) {
                downloadPending = 1;
            }
        } else {
            downloadPending = 0;
        }
        long visibilityDirtyFlags = dirtyFlags & 7L;
        if (visibilityDirtyFlags != 0L) {
            // Without a LUT the progress bar is always hidden, whatever the earlier checks found.
            if (hasLut == 0) {
                downloadPending = 0;
            }
            if (visibilityDirtyFlags != 0L) {
                dirtyFlags |= downloadPending != 0 ? 4096L : 2048L;
            }
            progressVisibility = downloadPending != 0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // With no LUT, imageAsset is null and the fallback placeholder is passed right after
            // it.
            ImageViewBindings2.setThumbnail(this.photoView, imageAsset);
            ImageViewBindings2.setFallbackDrawable(this.photoView, placeholderDrawable);
            this.progressBar.setVisibility(progressVisibility);
            this.badgeImage.setVisibility(badgeVisibility);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including bit 4 from invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns the flags instead of OR-ing them, so any bits already pending are
            // replaced by the single full-rebind bit.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
