/*
 * Binds one animated overlay item to its model: it loads the model's Lottie JSON into the
 * animation view, sizes the overlay frame from the model's orientation, shows a progress bar while
 * the TeldeDex asset is not downloaded and shows the icon only when selected. setModel and changes
 * to the holder's observable registry just set dirtyFlags bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, then recomputes every value from the
 * current model, falling back to defaults when any link in model, TeldeDex and asset is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.TeldeDexOverlayBindings;
import app.binding.list.BindingItemViewHolder;
import app.talvalia.TeldeDexModel;
import app.talvalia.TeldeDexViewHolder;
import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.TeldeDex;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.entity.common.Orientation;

/**
 * The base holds the animation view and the overlay frame; this class adds the container, progress
 * bar and icon.
 */
public class DownloadProgressItemBindingImpl extends LottieOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final AppCompatImageView icon;
    // bit 0: observed state changed, bit 1: model set, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public DownloadProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the five marked views of the root into the array the private constructor reads by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private DownloadProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the animation view and bindings[1] the overlay frame; one local field,
        // the model's change registry, is observed.
        super(bindingComponent, root, 1 , (SelmetecLottieAnimationView) bindings[2], (FrameLayout) bindings[1]);
        // Clears the marker tags also on the views the base now holds, not only on this class's
        // own views.
        this.animationView.setTag(null);
        this.overlay.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.icon = (AppCompatImageView) bindings[4];
        this.icon.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeModelState((ObservableField) data, fieldId);
        } return false;
    }

    @Override
    public void setModel(TeldeDexViewHolder Model) {
        // Stores the holder and marks bit 1; views update when executeBindings runs.
        this.mModel = Model;
        synchronized(this) {
            dirtyFlags |= 2L;
        } notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and reset under the lock so that a change during binding sets new bits for
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Get Member Datas
        final BindingItemViewHolder model = mModel;
        // Bind Data Types and Field Values
        int IconVisibility = 0;
        boolean IsSelected = false;
        String JsonAnimation = null;
        TeldeDex TeldeDex = null;
        Orientation AspectRatio = null;
        boolean IsIndeterminate = false;
        int ProgressValue = 0;
        int ProgressVisibility = 0;
        double Progress = 0.0;
        Asset Asset = null;
        SyncStatusType DownloadStatusTypeEnum = null;
        boolean IsNotDownloaded = false;
        // Bind Data Statements
        if ((dirtyFlags & 7L) != 0L) {
            // A null model gives a null registry, so the animation JSON, orientation and asset all
            // stay null.
            ObservableField changeRegistry = (model != null) ? model.getChangeRegistry() : null;
            // Keeps the registry observed as local id 0, routing its later changes to
            // onFieldChange.
            updateRegistration(0, changeRegistry);
            TeldeDexModel Model = changeRegistry != null ? (TeldeDexModel) changeRegistry.get() : null;
            if (Model != null) {
                IsSelected = Model.getSelected();
                JsonAnimation = Model.getJsonAnimation();
                TeldeDex = Model.getTeldeDex();
                AspectRatio = Model.getOrientation();
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsSelected ? 16L : 8L;
            }
            // The icon shows only for the selected item and takes no space
            // otherwise.
            IconVisibility = IsSelected ? View.VISIBLE : View.GONE;
            // With no TeldeDex there is no asset, so progress stays 0.0 and the status stays null.
            if (TeldeDex != null) Asset = TeldeDex.getAsset();
            if (Asset != null) {
                Progress = Asset.getDownloadProgress();
                DownloadStatusTypeEnum = Asset.getDownloadStatusType();
            }
            // Exactly 0.0, as with no asset, makes the bar indeterminate.
            IsIndeterminate = Progress == 0.0;
            // Truncates toward zero: 12.6 becomes 12.
            ProgressValue = (int) Progress;
            // A null status counts as not downloaded, so the bar stays visible.
            IsNotDownloaded = DownloadStatusTypeEnum != SyncStatusType.COMPLETED;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= IsNotDownloaded ? 64L : 32L;
            }
            // The bar is visible until the status is COMPLETED, then GONE.
            ProgressVisibility = IsNotDownloaded ? View.VISIBLE : View.GONE;
        }
        // View Bindings
        if ((dirtyFlags & 7L) != 0L) {
            // Lottie
            TeldeDexOverlayBindings.setLottieJson(this.animationView, JsonAnimation);
            // Aspect ratio
            ViewBindingAdapters.setAspectRatio(this.overlay, AspectRatio);
            // ProgressBar
            this.progressBar.setIndeterminate(IsIndeterminate);
            this.progressBar.setProgress(ProgressValue);
            this.progressBar.setVisibility(ProgressVisibility);
            // Image View
            this.icon.setVisibility(IconVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any pending bit remains.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits instead of adding to them, because this one bit makes every value
        // recompute.
        synchronized(this) {
            dirtyFlags = 4L;
        } requestRebind();
    }

    private boolean onChangeModelState(ObservableField ObservableObject, int fieldId) {
        // Only field id 0 marks the model state dirty and returns true; other ids return false and
        // cause no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                } return true;
        } return false;
    }
}
