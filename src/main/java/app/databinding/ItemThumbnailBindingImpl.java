/*
 * Binds one list item to the OpenerCloserVideoModel held in its holder's observable field.
 * setViewModel and a change of that field each set a dirty bit and request a rebind.
 * executeBindings snapshots the bits, derives the name, asset, selection and download state from
 * the model, and writes all seven bound views in one block. Selection drives the icon drawable and
 * the badge visibility, while the asset's metadata and download fields drive the duration text and
 * the progress bar.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.adapter.ItemViewHolder;
import app.adapter.OpenerCloserVideoModel;
import app.binding.ImageViewBindings2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.list.BindingItemViewHolder;
import app.injection.DrawableResourceIds;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.AssetMetadata;
import blog.selmetec.data.cdm.asset.OpenerCloser;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

import androidx.databinding.adapters.ImageViewBindingAdapter;
/**
 * Binds an opener/closer item: thumbnail, name, duration, selection badge and icon, and download
 * progress.
 */
public class ItemThumbnailBindingImpl extends ItemThumbnailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No ids are mapped; all seven slots come from layout tags.
        sViewsWithIds = null;
    }

    /**
     * Bit 1 means the observed field changed, 2 that the holder was set, and 4 a full
     * invalidation. Bits 8 to 256 are set only in executeBindings' local copy.
     */
    private long mDirtyFlags;
    private final FrameLayout rootLayout;
    private final AppCompatTextView titleText;
    private final AppCompatTextView sizeText;
    private final AppCompatImageView iconView;
    private final ProgressBar progressBar;

    public ItemThumbnailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots, indices 0 to 6, and each is cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private ItemThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes the superclass badge image and slot 1 its thumbnail image. The other five
        // are kept here, with slot 0 as the root layout.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[5], (SelmetecImageView) bindings[1]);
        // -1 marks every bit pending until invalidateAll below replaces it with 4.
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.sizeText = (AppCompatTextView) bindings[4];
        this.sizeText.setTag(null);
        this.iconView = (AppCompatImageView) bindings[6];
        this.iconView.setTag(null);
        this.badgeImage.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeState(ObservableField state, int fieldId) {
        // Only a whole-field change (id 0) marks the item dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered local field, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable ItemViewHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Listeners for property id 1 are notified before the rebind that reads the new holder is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under one lock means that a change arriving mid-pass sets fresh
            // bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BindingItemViewHolder itemViewHolder = this.viewModel;
        // Only bits 1, 2 and 4 mean work. Every later mask tests these same three bits.
        long changedFlags = dirtyFlags & 7L;
        AssetMetadata metadata = null;
        String name = null;
        Drawable selectedDrawable;
        int badgeVisibility;
        int progressVisibility;
        Asset asset;
        long duration;
        int progress;
        boolean indeterminate;
        if (changedFlags != 0L) {
            ObservableField viewDataBinding;
            if (itemViewHolder != null) {
                viewDataBinding = itemViewHolder.getChangeRegistry();
            } else {
                viewDataBinding = null;
            }
            // Slot 0 follows the holder's observable field, which carries the item model; a null
            // holder unhooks it.
            updateRegistration(0, viewDataBinding);
            OpenerCloserVideoModel openerCloserVideoModel;
            if (viewDataBinding != null) {
                openerCloserVideoModel = (OpenerCloserVideoModel) viewDataBinding.get();
            } else {
                openerCloserVideoModel = null;
            }
            OpenerCloser closer;
            boolean selected;
            if (openerCloserVideoModel != null) {
                closer = openerCloserVideoModel.getVideo();
                selected = openerCloserVideoModel.isSelected();
            } else {
                closer = null;
                selected = false;
            }
            if (changedFlags != 0L) {
                if (selected) {
                    // 16 and 256 for a selected item, or 8 and 128 otherwise, only record the
                    // branch taken in the local copy. Nothing later reads them, because each later
                    // test masks with 7.
                    dirtyFlags = dirtyFlags | 16L | 256L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 128L;
                }
            }
            if (closer != null) {
                name = closer.getName();
                asset = closer.getAsset();
            } else {
                name = null;
                asset = null;
            }
            // The selected icon is loaded only for a selected item; otherwise the icon image is
            // set to null.
            if (selected) {
                // The drawable is resolved through the icon view's own context.
                selectedDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), DrawableResourceIds.selectedIcon);
            } else {
                selectedDrawable = null;
            }
            // The badge uses invisible rather than gone, so it keeps its space when the item
            // is unselected.
            badgeVisibility = selected ? View.VISIBLE : View.INVISIBLE;
            double downloadProgress;
            SyncStatusType downloadStatusType;
            if (asset != null) {
                metadata = asset.getMetadata();
                downloadProgress = asset.getDownloadProgress();
                downloadStatusType = asset.getDownloadStatusType();
            } else {
                downloadStatusType = null;
                downloadProgress = 0.0d;
            }
            // A missing asset or missing metadata gives a duration of 0.
            if (metadata != null) {
                duration = metadata.getDuration();
            } else {
                duration = 0L;
            }
            // 1 keeps the bar visible. Only the status check below can lower it to 0.
            int notCompleted = 1;
            // Progress of exactly 0.0 shows the bar as indeterminate; any other value is
            // determinate.
            indeterminate = downloadProgress == 0.0d;
            // The cast truncates toward zero: 42.9 becomes 42.
            progress = (int) downloadProgress;
            // Only COMPLETED hides the bar; a null status, as when there is no asset, keeps it
            // visible.
            if (downloadStatusType == SyncStatusType.COMPLETED) {
                notCompleted = 0;
            }
            // 64 for visible and 32 for gone are branch records in the local copy. Like the
            // selection bits, they are not read afterwards.
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= notCompleted != 0 ? 64L : 32L;
            }
            // For example, an asset at 42.9 whose status is not COMPLETED gives a determinate bar
            // at progress 42 that is VISIBLE.
            progressVisibility = notCompleted != 0 ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never written, because the block below is skipped under the same
            // 7 mask. name also stays null.
            duration = 0L;
            asset = null;
            selectedDrawable = null;
            progress = 0;
            indeterminate = false;
            progressVisibility = 0;
            badgeVisibility = 0;
        }
        // Every bound view is written together, so a change in selection alone still rewrites the
        // name, duration, progress bar and thumbnail.
        if ((dirtyFlags & 7L) != 0L) {
            this.progressBar.setIndeterminate(indeterminate);
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.titleText, name);
            // The duration is passed as a raw long and is 0 when the asset or its metadata is
            // missing.
            DurationBindings.setDuration(this.sizeText, duration);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, selectedDrawable);
            this.badgeImage.setVisibility(badgeVisibility);
            // The thumbnail binding receives null when the item has no asset.
            ImageViewBindings2.setThumbnail(this.thumbnailImage, asset);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than ORing it in, since bit 4 alone already passes every 7 mask in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
