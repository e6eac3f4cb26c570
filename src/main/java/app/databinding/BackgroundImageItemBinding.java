/*
 * Binds one background-image card from the BackgroundImageModel in the view holder's change
 * registry: its thumbnail and name, a download progress bar and a selection marker. The value is
 * read one step deeper than the asset cards, through the model's image to that image's asset. A
 * null at any step falls back to no thumbnail, no name, and an indeterminate, visible progress
 * bar. setViewModel, registry changes and invalidateAll set bits 0x2, 0x1 and 0x4; executeBindings
 * clears them under the lock and rewrites every view if any was set.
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

import app.background2.BackgroundImageModel;
import app.background2.BackgroundImageViewHolder;
import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.BackgroundImage;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

public class BackgroundImageItemBinding extends BaseImageBinding  {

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
     * Stores the holder in the parent's viewModel field and marks 0x2. The registry inside the
     * holder is observed only after the requested rebind runs.
     */
    @Override
    public void setViewModel(@Nullable BackgroundImageViewHolder ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The flags start as all ones and the constructor leaves 0x4, so this is true until the first
     * binding pass.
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

    public BackgroundImageItemBinding(@Nullable DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        // Uses five tag-mapped slots, with no ids and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BackgroundImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the parent as imageView. Slots 0, 2, 3 and 4 are the card, progress bar,
        // name text and selection marker, so field mboundView1 holds slot 2.
        super(bindingComponent, root, 1
                , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4. Any low bit forces a full rewrite, so earlier bits
                // need not be kept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 is the change registry registered in executeBindings.
                return onViewModelChanged((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(ObservableField<?> ViewModel, int fieldId) {
        // Field id 0 means the whole observed value changed; only that id sets bit 0x1.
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
        // Takes and clears the bits in one locked step, so changes made during the writes below
        // request another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder viewModel = this.viewModel;
        long viewModelDirtyFlags = dirtyFlags & 0x7L;
        String viewModelValueImageName = null;
        SyncStatusType viewModelValueImageAssetDownloadStatusType = null;
        Asset viewModelValueImageAsset;
        int progress;
        boolean progressIndeterminate;
        int selectedVisibility;
        int progressVisibility;

        if (viewModelDirtyFlags != 0) {
            ObservableField<?> viewModelHolder;
            if (viewModel != null) {
                viewModelHolder = viewModel.getChangeRegistry();
            } else {
                viewModelHolder = null;
            }
            // Moves the single observer to the current holder's registry; a null holder removes
            // it.
            updateRegistration(0, viewModelHolder);
            BackgroundImageModel viewModelValue;
            if (viewModelHolder != null) {
                // Works only when the registry's value is a BackgroundImageModel; otherwise the
                // cast throws ClassCastException.
                viewModelValue = (BackgroundImageModel) viewModelHolder.get();
            } else {
                viewModelValue = null;
            }
            boolean viewModelValueSelected;
            BackgroundImage viewModelValueImage;
            if (viewModelValue != null) {
                viewModelValueSelected = viewModelValue.getSelected();
                viewModelValueImage = viewModelValue.getImage();
            } else {
                viewModelValueImage = null;
                viewModelValueSelected = false;
            }
            if (viewModelDirtyFlags != 0) {
                // Here selection uses bits 0x20 and 0x40, and completion uses 0x8 and 0x10. These
                // branch bits are not tested when the views are written.
                dirtyFlags |= viewModelValueSelected ? 0x40L : 0x20L;
            }
            // read viewModel.getValue().isSelected() ? View.VISIBLE : View.INVISIBLE
            selectedVisibility = viewModelValueSelected ? View.VISIBLE : View.INVISIBLE;

            // A model without an image leaves both the name and the asset null, so the text gets
            // null and the thumbnail gets null.
            if (viewModelValueImage != null) {
                viewModelValueImageAsset = viewModelValueImage.getAsset();
                viewModelValueImageName = viewModelValueImage.getName();
            } else {
                viewModelValueImageName = null;
                viewModelValueImageAsset = null;
            }

            double downloadProgress;
            if (viewModelValueImageAsset != null) {
                downloadProgress = viewModelValueImageAsset.getDownloadProgress();
                viewModelValueImageAssetDownloadStatusType = viewModelValueImageAsset.getDownloadStatusType();
            } else {
                downloadProgress = 0.0;
            }
            // Truncates toward zero, so 57.8 shows as 57.
            progress = (int) downloadProgress;
            // Exactly 0.0, including the missing-asset case, switches the bar to indeterminate.
            progressIndeterminate = downloadProgress == 0.0;
            // A null status is not COMPLETED, so the bar stays visible whenever the image or its
            // asset is missing.
            boolean notCompleted = viewModelValueImageAssetDownloadStatusType != SyncStatusType.COMPLETED;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= notCompleted ? 0x10L : 0x8L;
            }
            // read viewModel.getValue().getImage().getAsset().getDownloadStatusType() == SyncStatusType.COMPLETED ? View.GONE : View.VISIBLE
            progressVisibility = notCompleted ? View.VISIBLE : View.GONE;
        } else {
            // Reached only when no low bits are set, in which case the view writes are skipped.
            viewModelValueImageAsset = null;
            progress = 0;
            progressVisibility = 0;
            progressIndeterminate = false;
            selectedVisibility = 0;
        }

        // All views are written together, so a change to the name alone still resets the progress
        // bar and the thumbnail.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setIndeterminate(progressIndeterminate);
            this.mboundView1.setProgress(progress);
            this.mboundView1.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelValueImageName);
            this.mboundView4.setVisibility(selectedVisibility);
            ImageViewBindings2.setThumbnail(this.imageView, viewModelValueImageAsset);
        }
    }
}
