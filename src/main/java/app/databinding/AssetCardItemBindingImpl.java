/*
 * Binds one asset card in a list to the model its view holder exposes: the last-modified date as
 * the title, a check icon when the card is selected, a progress bar until the asset is downloaded,
 * and the asset thumbnail. setItem and changes to the holder's observable registry only set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and recomputes every view from the current model. The invalidateAll call at the
 * end of construction makes the first pass fill every view.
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
import app.rx.clicks.RecoveryAssetModel;
import app.rx.clicks.VideoViewHolder;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AssetCardItemBindingImpl extends ImageOnlyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final MaterialCardView card;
    private final ProgressBar progressBar;
    private final AppCompatTextView titleText;
    private final AppCompatImageView icon;
    // bit 0: observed state changed, bit 1: item set, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public AssetCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the five marked views of the inflated root into an array, which the private
        // constructor reads by index 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private AssetCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the item's change registry, registered as id 0 in executeBindings.
        // bindings[1] becomes the base class's imageView.
        super(bindingComponent, root, 1 , (SelmetecImageView) bindings[1]);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.icon = (AppCompatImageView) bindings[4];
        this.icon.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings fills every view even before
        // an item is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Local id 0 is the item's change registry; any other id reports no change, so no rebind
        // is requested.
        switch(localFieldId) {
            case 0 :
                return onChangeItemState((ObservableField) data, fieldId);
        } return false;
    }

    @Override
    public void setItem(VideoViewHolder Item) {
        // Only stores the holder and sets bit 1; the views change later, when executeBindings
        // runs.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Get Member Datas
        final BindingItemViewHolder item = mItem;
        // Bind Data Types and Field Values
        RecoveryAssetModel Model = null;
        boolean IsSelected = false;
        String LastModifiedDate = null;
        Asset Asset = null;
        int IconVisibility = 0;
        int ProgressVisibility = 0;
        double DownloadProgress = 0.0;
        SyncStatusType DownloadStatusType = null;
        int Progress = 0;
        boolean IsIndeterminate = false;
        boolean IsNotDownloaded = false;
        // Bind Data Statements
        if ((dirtyFlags & 7L) != 0L) {
            // A null item leaves every value below at its default: not selected, no date, no
            // asset.
            ObservableField changeRegistry = (item != null) ? item.getChangeRegistry() : null;
            // Observes the registry as local id 0, so a later change in it comes back through
            // onFieldChange.
            updateRegistration(0, changeRegistry);
            Model = changeRegistry != null ? (RecoveryAssetModel) changeRegistry.get() : null;
            if (Model != null) {
                IsSelected = Model.getSelected();
                Asset = Model.getAsset();
                LastModifiedDate = Model.getLastModifiedDate();
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsSelected ? 16L : 8L;
            }
            // INVISIBLE, so the icon keeps its space when unselected instead of
            // collapsing.
            IconVisibility = IsSelected ? View.VISIBLE : View.INVISIBLE;
            if (Asset != null) {
                DownloadProgress = Asset.getDownloadProgress();
                DownloadStatusType = Asset.getDownloadStatusType();
            }
            // Truncates toward zero: a progress of 42.9 shows as 42.
            Progress = (int) DownloadProgress;
            // Exactly 0.0 makes the bar indeterminate; with no asset the progress stays 0.0, so
            // the bar spins.
            IsIndeterminate = DownloadProgress == 0.0;
            // A null status, as when there is no asset, also counts as not downloaded, so the bar
            // is shown.
            IsNotDownloaded = DownloadStatusType != SyncStatusType.COMPLETED;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsNotDownloaded ? 64L : 32L;
            }
            ProgressVisibility = IsNotDownloaded ? View.VISIBLE : View.GONE;
        }
        // View Bindings
        if ((dirtyFlags & 7L) != 0L) {
            // ProgressBar
            this.progressBar.setIndeterminate(IsIndeterminate);
            this.progressBar.setProgress(Progress);
            this.progressBar.setVisibility(ProgressVisibility);
            // Text View
            TextViewBindingAdapter.setText(this.titleText, LastModifiedDate);
            // Image View
            this.icon.setVisibility(IconVisibility);
            // Binding Adapters
            ImageViewBindings2.setThumbnail(this.imageView, Asset);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since this bit alone already forces every value to be
            // recomputed.
            dirtyFlags = 4L;
        } requestRebind();
    }

    private boolean onChangeItemState(ObservableField ObservableObject, int fieldId) {
        // Only field id 0 sets the state bit and returns true so a rebind follows; other ids
        // return false and the views stay as they are.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                } return true;
        } return false;
    }
}
