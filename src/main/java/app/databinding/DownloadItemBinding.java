/*
 * Binds one download row to a ConsentViewHolder, whose ObservableField holds a ConsentModel whose
 * consent content is an Asset. The asset's download and upload states drive a thumbnail, a
 * progress ring with percent text, and a status text. setViewModel and changes in that field set
 * bits in dirtyFlags and request a rebind. executeBindings then snapshots the flags, re-registers
 * on the current field, derives every view value from the asset and writes them all in one block.
 * invalidateAll and hasPendingBindings use the same lock-guarded flags.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindings2;
import app.binding.list.BindingItemViewHolder;
import androidx.appcompat.content.res.AppCompatResources;
import app.consent.adapter.ConsentModel;
import app.consent.adapter.ConsentViewHolder;
import app.injection.DrawableResourceIds;
import app.resources.StringResourceIds;
import app.injection.ViewIds;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.ui.common.borderprogress.BorderProgress;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.scene.ConsentContent;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

import com.google.android.material.textview.MaterialTextView;

public class DownloadItemBinding extends StoryImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The two image views are found by view id and go into slots 5 and 6. Slots 0 to 4 hold
        // the card, photo, size text, progress ring and status text.
        viewsWithIds.put(ViewIds.secondaryImage, 5);
        viewsWithIds.put(ViewIds.primaryImage, 6);
    }

    private final CardView card;

    private final AppCompatTextView sizeText;

    private final BorderProgress progressView;

    private final MaterialTextView statusText;

    private long dirtyFlags = -1L;

    public DownloadItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private DownloadItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 6 (primaryImage) becomes imageView and slot 5 (secondaryImage) becomes
        // secondaryImageView in StoryImageBinding. A localFieldCount of 1 means one observable is
        // tracked, in slot 0.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[5], (SelmetecImageView) bindings[1]);
        this.card = (CardView) bindings[0];
        // mapBindings has already found these views, so their layout tags are cleared.
        this.card.setTag(null);
        this.sizeText = (AppCompatTextView) bindings[2];
        this.sizeText.setTag(null);
        this.progressView = (BorderProgress) bindings[3];
        this.progressView.setTag(null);
        this.statusText = (MaterialTextView) bindings[4];
        this.statusText.setTag(null);
        this.photoView.setTag(null);
        this.setRootTag(root);
        // Leaves only 0x4 set, so the first executeBindings runs every branch.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets 0x1 and reports a change; any other id returns false and leaves the
     * flags unchanged.
     */
    private boolean onChangeViewModel(final ObservableField ViewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final ConsentViewHolder viewModel) {
        // Stores the holder in the field declared by StoryImageBinding, marks 0x2 and notifies
        // property id 1. It then requests a rebind instead of binding immediately.
        this.ViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BindingItemViewHolder ViewModel = this.ViewModel;

        Asset ConsentContentContent = null;
        Drawable sizeTextDrawable = null;
        boolean downloadInProgress = false;
        boolean uploadInProgress = false;
        int statusTextVisibility = 0;
        Uri ConsentContentContentThumbnail = null;
        // The field only ever keeps 0x1, 0x2 or 0x4 (field changed, view model set,
        // invalidateAll), so any of them recomputes every value. If the holder, model, consent or
        // asset is null, both statuses stay null, which counts as neither IN_PROGRESS nor NONE.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField ViewHolderChangeRegistry = null;
            if (ViewModel != null) {
                ViewHolderChangeRegistry = ViewModel.getChangeRegistry();
            }
            this.updateRegistration(0, ViewHolderChangeRegistry);

            final ConsentModel ViewHolderChangeRegistry1 = ViewHolderChangeRegistry != null ? (ConsentModel) ViewHolderChangeRegistry.get() : null;
            ConsentContent ViewHolderChangeRegistryConsent = null;
            if (ViewHolderChangeRegistry1 != null) {
                ViewHolderChangeRegistryConsent = ViewHolderChangeRegistry1.getConsent();
            }

            if (ViewHolderChangeRegistryConsent != null) {
                ConsentContentContent = ViewHolderChangeRegistryConsent.getContent();
            }

            SyncStatusType AssetDownloadStatusType = null;
            SyncStatusType AssetUploadStatusType = null;
            if (ConsentContentContent != null) {
                AssetDownloadStatusType = ConsentContentContent.getDownloadStatusType();
                AssetUploadStatusType = ConsentContentContent.getUploadStatusType();
                ConsentContentContentThumbnail = ConsentContentContent.getThumbnailUri();
            }

            downloadInProgress = AssetDownloadStatusType == SyncStatusType.IN_PROGRESS;
            uploadInProgress = AssetUploadStatusType == SyncStatusType.IN_PROGRESS;
            final boolean uploadStatusNone = AssetUploadStatusType == SyncStatusType.NONE;
            if ((dirtyFlags & 0x7L) != 0) {
                if (downloadInProgress) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // These branch bits exist only in the local copy. Below, 0x10 (upload running) or
                // 0x8 (otherwise) decides which progress value is read.
                if (uploadInProgress) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (uploadStatusNone) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // The icon follows the download status alone: downloadIcon while a download runs,
            // otherwise uploadIcon, even if an upload is also running.
            sizeTextDrawable = AppCompatResources.getDrawable(this.sizeText.getContext(), downloadInProgress ? DrawableResourceIds.downloadIcon : DrawableResourceIds.uploadIcon);
            // The status text shows only when the upload status is exactly NONE, so a null asset
            // hides it.
            statusTextVisibility = uploadStatusNone ? View.VISIBLE : View.GONE;
        }

        int uploadProgress = 0;
        if ((dirtyFlags & 0x10L) != 0) {
            // The cast truncates the double progress toward zero, so 42.9 becomes 42.
            uploadProgress = (int) (ConsentContentContent != null ? ConsentContentContent.getUploadProgress() : 0.0);
        }

        int downloadProgress = 0;
        if ((dirtyFlags & 0x8L) != 0) {
            downloadProgress = (int) (ConsentContentContent != null ? ConsentContentContent.getDownloadProgress() : 0.0);
        }

        int progressVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // The ring and percent text show while either transfer runs and are hidden otherwise.
            final boolean syncInProgress = downloadInProgress || uploadInProgress;
            if ((dirtyFlags & 0x7L) != 0) {
                if (syncInProgress) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            progressVisibility = syncInProgress ? View.VISIBLE : View.GONE;
        }

        int progress = 0;
        String progressText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // The number follows the upload when one runs, otherwise the download. Example: a
            // download at 30.5 with upload status NONE gives progress 30, downloadIcon, text
            // formatted with 30, a visible ring with setClockwise(false), and a visible status
            // text. With a null asset, progress is 0 and the progress views and status text are
            // all hidden.
            progress = uploadInProgress ? uploadProgress : downloadProgress;
            progressText = this.sizeText.getResources().getString(StringResourceIds.progressPercent, progress);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.sizeText, sizeTextDrawable);
            TextViewBindingAdapter.setText(this.sizeText, progressText);
            this.sizeText.setVisibility(progressVisibility);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setClockwise(uploadInProgress);
            this.progressView.setProgress(progress);
            this.statusText.setVisibility(statusTextVisibility);
            // A null thumbnail Uri is passed through to setImageUri unchanged.
            ImageViewBindings2.setImageUri(this.photoView, ConsentContentContentThumbnail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, until executeBindings clears the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright, replacing any pending 0x1 or 0x2; 0x4 alone still passes
                // every 0x7 check.
                dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
}
