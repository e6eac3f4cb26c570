/*
 * Binds one background video row to the model its view holder exposes: the video's name as
 * subtitle, its duration, a check icon when selected, a download progress bar and the asset
 * thumbnail. setItem and changes to the holder's observable registry only mark bits in dirtyFlags
 * and request a rebind. executeBindings then snapshots and clears the bits under the lock and
 * walks model, video, asset and metadata, using defaults wherever a link is null. invalidateAll at
 * the end of construction makes the first pass fill every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import app.background.BackgroundVideoModel;
import app.background.BackgroundVideoViewHolder;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.AssetMetadata;
import blog.selmetec.data.cdm.asset.BackgroundVideo;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Adds the card, progress bar, duration and subtitle texts and icon to the base, which holds the
 * thumbnail view passed to it as imageView.
 */
public class BackgroundVideoItemBindingImpl extends BackgroundVideoItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final MaterialCardView card;
    private final ProgressBar progressBar;
    private final AppCompatTextView durationText;
    private final AppCompatTextView subtitleText;
    private final AppCompatImageView icon;
    // bit 0: observed state changed, bit 1: item set, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public BackgroundVideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the six marked views of the root into an array read by index 0 to 5 in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private BackgroundVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the change registry observed as id 0; bindings[1] is the thumbnail
        // handed to the base.
        super(bindingComponent, root, 1 , (SelmetecImageView) bindings[1]);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.durationText = (AppCompatTextView) bindings[3];
        this.durationText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.icon = (AppCompatImageView) bindings[5];
        this.icon.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Starts with only the invalidate-all bit, so the first pass recomputes every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeItemState((ObservableField) data, fieldId);
        } return false;
    }

    @Override
    public void setItem(BackgroundVideoViewHolder Item) {
        // Stores the holder and marks bit 1; the views change only when executeBindings next runs.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 2L;
        } notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a change made during binding
            // from being lost; it sets new bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Get Member Datas
        final BindingItemViewHolder item = mItem;
        // Bind Data Types and Field Values
        BackgroundVideoModel Model = null;
        boolean IsSelected = false;
        BackgroundVideo Video = null;
        String Name = null;
        int IconVisibility = 0;
        int ProgressVisibility = 0;
        long DurationSeconds = 0L;
        Asset Asset = null;
        boolean IsIndeterminate = false;
        int Progress2 = 0;
        AssetMetadata Metadata = null;
        double DownloadProgress = 0.0;
        SyncStatusType DownloadStatusType = null;
        boolean IsNotDownloaded = false;
        // Bind Data Statements
        if ((dirtyFlags & 7L) != 0L) {
            // With no item the registry is null, so the model, video and asset stay null and every
            // value keeps its default.
            ObservableField changeRegistry = (item != null) ? item.getChangeRegistry() : null;
            // Registers the registry as local id 0, so its later changes reach onFieldChange and
            // rebind this row.
            updateRegistration(0, changeRegistry);
            Model = changeRegistry != null ? (BackgroundVideoModel) changeRegistry.get() : null;
            if (Model != null) {
                IsSelected = Model.getSelected();
                Video = Model.getVideo();
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsSelected ? 64L : 32L;
            }
            // INVISIBLE, so the unselected icon keeps its space.
            IconVisibility = IsSelected ? View.VISIBLE : View.INVISIBLE;
            // A null video leaves both the name and the asset null; the subtitle is then set to
            // null and the thumbnail adapter receives a null asset.
            if (Video != null) {
                Name = Video.getName();
                Asset = Video.getAsset();
            }
            if (Asset != null) {
                Metadata = Asset.getMetadata();
                DownloadStatusType = Asset.getDownloadStatusType();
                DownloadProgress = Asset.getDownloadProgress();
            }
            // Falls back to 0 seconds when the asset or its metadata is missing.
            DurationSeconds = Metadata != null ? Metadata.getDuration() : 0L;
            // A null status, as when there is no asset, is not COMPLETED, so the bar is shown.
            IsNotDownloaded = DownloadStatusType != SyncStatusType.COMPLETED;
            // Progress of exactly 0.0, including the no-asset case, makes the bar indeterminate.
            IsIndeterminate = DownloadProgress == 0.0;
            // Truncates toward zero: 99.5 becomes 99.
            Progress2 = (int) DownloadProgress;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsNotDownloaded ? 16L : 8L;
            }
            ProgressVisibility = IsNotDownloaded ? View.VISIBLE : View.GONE;
        }
        // View Bindings
        if ((dirtyFlags & 7L) != 0L) {
            // ProgressBar
            this.progressBar.setIndeterminate(IsIndeterminate);
            this.progressBar.setProgress(Progress2);
            this.progressBar.setVisibility(ProgressVisibility);
            // Duration
            DurationBindings.setDuration(this.durationText, DurationSeconds);
            // Text View
            TextViewBindingAdapter.setText(this.subtitleText, Name);
            // Image View
            this.icon.setVisibility(IconVisibility);
            // Binding Adapters
            ImageViewBindings2.setThumbnail(this.imageView, Asset);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the pending bits is set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites all earlier bits with the invalidate-all bit, which already covers them.
            dirtyFlags = 4L;
        } requestRebind();
    }

    private boolean onChangeItemState(ObservableField ObservableObject, int fieldId) {
        // Field id 0 marks the item state dirty and returns true; any other id returns false and
        // nothing is rebound.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                } return true;
        } return false;
    }
}
