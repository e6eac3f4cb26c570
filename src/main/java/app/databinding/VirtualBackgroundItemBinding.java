/*
 * Binds one virtual background list item: its model, an ObservableField from the item holder's
 * change registry, drives a selection view, a download progress bar and the thumbnail image. Dirty
 * bits are 0x1 when the model field changes, 0x2 when setItem is called and 0x4 for a full
 * invalidate; any of them rewrites all four views. The progress bar shows only when the background
 * has an asset whose download status is not COMPLETED.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.background.list.BackgroundViewHolder;
import app.background.list.VirtualBackgroundModel;
import app.binding.ImageViewBindings2;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.VirtualBackground;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.list.BindingItemViewHolder;
import app.injection.DrawableResourceIds;

public class VirtualBackgroundItemBinding extends SelmetecImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mRoot;

  /**
   * Visibility follows the model's selected flag.
   */
  @NonNull
  private final ImageView mThumbnail;

  @NonNull
  private final ProgressBar progressBar;

  private long mDirtyFlags = -1L;

  public VirtualBackgroundItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VirtualBackgroundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SelmetecImageView) bindings[2]);
    this.mRoot = (ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.mThumbnail = (ImageView) bindings[1];
    this.mThumbnail.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((ObservableField<VirtualBackgroundModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(ObservableField<VirtualBackgroundModel> Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable BackgroundViewHolder Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingItemViewHolder item = mItem;
    long itemDirtyFlags = dirtyFlags & 0x7L;
    boolean progressBarShown = true;
    Asset asset = null;
    SyncStatusType downloadStatusType = null;
    int progressBarVisibility = 0;
    int selectionVisibility;
    boolean progressIndeterminate;
    int progress;
    boolean downloadIncomplete;

    if (itemDirtyFlags != 0) {
      // The registry field is typed Object; its value is cast to VirtualBackgroundModel below, and
      // any other type throws ClassCastException.
      ObservableField<Object> itemModel = null;
      if (item != null) {
        itemModel = item.getChangeRegistry();
      }
      // Re-points local field 0 at the current item's field, or unregisters it when the item is
      // null, so an old item's changes no longer reach this row.
      updateRegistration(0, itemModel);

      VirtualBackgroundModel model = null;
      if (itemModel != null) {
        model = (VirtualBackgroundModel) itemModel.get();
      }
      boolean selected = false;
      VirtualBackground background = null;
      if (model != null) {
        selected = model.getSelected();
        background = model.getBackground();
      }
      if (itemDirtyFlags != 0) {
        if (selected) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      if (background != null) {
        asset = background.getAsset();
      }
      selectionVisibility = selected ? View.VISIBLE : View.GONE;

      double downloadProgress = 0.0;
      if (asset != null) {
        downloadProgress = asset.getDownloadProgress();
        downloadStatusType = asset.getDownloadStatusType();
      }
      // Zero progress makes the bar spin instead of showing a value; otherwise the double is
      // truncated, so 42.7 becomes 42.
      progressIndeterminate = downloadProgress == 0.0;
      progress = (int) downloadProgress;
      // A null status, as when there is no asset, also counts as incomplete; the asset check below
      // keeps the bar hidden in that case.
      downloadIncomplete = downloadStatusType != SyncStatusType.COMPLETED;
      if ((dirtyFlags & 0x7L) != 0) {
        if (downloadIncomplete) {
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x80L;
        }
      }
    } else {
      // These fallbacks are never written, since the view updates need the same mask.
      selectionVisibility = 0;
      progress = 0;
      downloadIncomplete = false;
      progressIndeterminate = false;
    }

    // Bit 0x100 is set above only for an incomplete download, so the bar stays hidden unless the
    // download is incomplete and an asset exists.
    if ((dirtyFlags & 0x100L) == 0 || asset == null) {
      progressBarShown = false;
    }
    long bindDirtyFlags = dirtyFlags & 0x7L;
    if (bindDirtyFlags != 0) {
      // Example: an asset with status COMPLETED hides the bar; an asset with any other status, or
      // none, shows it.
      if (!downloadIncomplete) {
        progressBarShown = false;
      }
      if (bindDirtyFlags != 0) {
        if (progressBarShown) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      progressBarVisibility = progressBarShown ? View.VISIBLE : View.GONE;
    }

    if ((dirtyFlags & 0x7L) != 0) {
      this.mThumbnail.setVisibility(selectionVisibility);
      this.progressBar.setIndeterminate(progressIndeterminate);
      this.progressBar.setProgress(progress);
      this.progressBar.setVisibility(progressBarVisibility);
      SelmetecImageView imageView = this.image;
      // The fallback drawable is looked up on each pass and handed over together with the asset,
      // which may be null when the model or background is missing.
      ImageViewBindings2.setThumbnailOrFallback(imageView, asset,
          AppCompatResources.getDrawable(imageView.getContext(), DrawableResourceIds.thumbnailFallback));
    }
  }
}
