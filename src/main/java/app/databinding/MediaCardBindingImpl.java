/*
 * Binds one video list card to the VideoModel held in its view holder's observable field. Each
 * pass reads the video, its asset and its approval status, derives visibilities, progress, icons
 * and labels from them, and writes them all to the card's views at once. Bits 0x1, 0x2 and 0x4 of
 * mDirtyFlags record three causes: a change of the observed field's value, a new view model, and a
 * full invalidation. onChangeViewModel, setViewModel and invalidateAll set these bits, and
 * executeBindings takes and clears them under the lock. Higher bits are set only on the local copy
 * inside one pass, to mark which branch each derived boolean took so that later steps can test it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewBindings;
import app.binding.list.BindingItemViewHolder;
import app.injection.AppResources;
import app.media.MediaUtils;
import app.rx.bindings.ApprovalStatuses;
import androidx.appcompat.content.res.AppCompatResources;
import app.video.list.VideoModel;
import app.video.list.VideoViewHolder;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.ui.common.borderprogress.BorderProgress;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.AssetMetadata;
import blog.selmetec.data.cdm.video.Video;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.entity.approval.ApprovalStatus;

public class MediaCardBindingImpl extends MediaCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the thumbnail card and options icon ids into slots 12 and 13 of the bindings array,
        // so mapBindings finds those views by id and the constructor can read them from those
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.thumbnailCard, 12);
        sViewsWithIds.put(AppResources.ViewIds.optionsIcon, 13);
    }

    @NonNull
    private final CardView cardView;
    @NonNull
    private final View progressBackground;
    @NonNull
    private final TextView durationText;
    @NonNull
    private final BorderProgress borderProgress;
    @NonNull
    private final AppCompatTextView titleText;
    @NonNull
    private final AppCompatTextView subtitleText;
    @NonNull
    private final AppCompatTextView statusText;
    @NonNull
    private final AppCompatImageView statusIcon;
    @NonNull
    private final View overlayView;
    @NonNull
    private final AppCompatImageView thumbnailIcon;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which
     * still counts as pending.
     */
    private long mDirtyFlags = -1L;

    public MediaCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Walks the inflated view tree once and collects 14 views into an array indexed by slot;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12, 5, 13 and 1 go to views held by the superclass, and the rest go to this
        // class's fields; 1 is the count of observable slots, matching the single slot 0 passed to
        // updateRegistration.
        super(bindingComponent, root, 1
                , (CardView) bindings[12]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[13]
                , (SelmetecImageView) bindings[1]);
        this.cardView = (CardView) bindings[0];
        // Clears the tag on each view this binding writes to, once mapBindings has placed that
        // view in the array.
        this.cardView.setTag(null);
        this.progressBackground = (View) bindings[10];
        this.progressBackground.setTag(null);
        this.durationText = (TextView) bindings[11];
        this.durationText.setTag(null);
        this.borderProgress = (BorderProgress) bindings[2];
        this.borderProgress.setTag(null);
        this.titleText = (AppCompatTextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.statusText = (AppCompatTextView) bindings[6];
        this.statusText.setTag(null);
        this.statusIcon = (AppCompatImageView) bindings[7];
        this.statusIcon.setTag(null);
        this.overlayView = (View) bindings[8];
        this.overlayView.setTag(null);
        this.thumbnailIcon = (AppCompatImageView) bindings[9];
        this.thumbnailIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the card is filled before any
        // view model is set; with no view model, every view gets the null-path values, for example
        // status and progress background GONE.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial all-ones value, means executeBindings still
            // has work to do.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them: bit 0x4 alone is enough, because
            // every branch in executeBindings tests the combined mask 0x7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the view holder's change registry
                // field.
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableField ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the card dirty; any other id returns false and leaves the
            // flags unchanged, so no rebind follows.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable VideoViewHolder ViewModel) {
        // The holder is stored before the bit is set, so the pass triggered by the rebind request
        // reads the new holder.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that property 1 changed, then schedules a pass for the
        // 0x2 bit.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingItemViewHolder ViewModel = this.mViewModel;
        // dv0 is nonzero for any of the three external causes; when it is zero, nothing below
        // writes to a view.
        long dv0 = (dirtyFlags & 0x7L);
        int goneVisibility = View.GONE;
        boolean showBadge = true;
        String name;
        Asset asset;
        ApprovalStatus approvalStatus;
        SyncStatusType uploadStatusType;
        boolean showOverlay;
        boolean isApproved;
        int statusColor;
        boolean uploadCompleted;
        boolean uploading;
        boolean downloadCompleted;
        boolean downloading;
        int statusVisibility;
        int progressBackgroundVisibility;
        Drawable transferIcon;
        String durationLabel;
        Video video;
        int uploadCompletedVisibility;
        int downloadCompletedVisibility;
        if (dv0 != 0) {
            // Each link of the chain (holder, registry field, VideoModel, video) may be null, so a
            // holder without a model yields null name, asset and status rather than a failure.
            ObservableField ViewModelGetChangeRegistry = (ViewModel != null) ? ViewModel.getChangeRegistry() : null;
            // Moves the slot 0 observation to the current registry field, so a later change to its
            // value reaches onFieldChange and sets bit 0x1.
            updateRegistration(0, ViewModelGetChangeRegistry);
            VideoModel videoModel = (ViewModelGetChangeRegistry != null) ? (VideoModel) ViewModelGetChangeRegistry.get() : null;
            video = (videoModel != null) ? videoModel.getVideo() : null;
            if (video != null) {
                name = video.getName();
                asset = video.getAsset();
                approvalStatus = video.getApprovalStatus();
            } else {
                name = null;
                asset = null;
                approvalStatus = null;
            }
            AssetMetadata metadata;
            SyncStatusType downloadStatusType;
            if (asset != null) {
                metadata = asset.getMetadata();
                uploadStatusType = asset.getUploadStatusType();
                downloadStatusType = asset.getDownloadStatusType();
            } else {
                downloadStatusType = null;
                uploadStatusType = null;
                metadata = null;
            }
            boolean noApproval = approvalStatus == null;
            showOverlay = approvalStatus != null;
            isApproved = ApprovalStatuses.isApproved(approvalStatus);
            statusColor = ApprovalStatuses.getStatusColor(approvalStatus);
            // These branch bits live only in the local copy; for example, an approved status sets
            // 0x4000 and leaves 0x2000 clear, which later skips building the not-approved
            // background.
            if (dv0 != 0) {
                dirtyFlags |= noApproval ? 1048576L : 524288L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= showOverlay ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isApproved ? 0x4000L : 0x2000L;
            }
            long duration = (metadata != null) ? metadata.getDuration() : 0L;
            // Comparing with enum constants yields false when the asset or its status is null, so
            // a missing asset means no transfer running and nothing completed.
            uploadCompleted = uploadStatusType == SyncStatusType.COMPLETED;
            uploading = uploadStatusType == SyncStatusType.IN_PROGRESS;
            downloadCompleted = downloadStatusType == SyncStatusType.COMPLETED;
            downloading = downloadStatusType == SyncStatusType.IN_PROGRESS;
            statusVisibility = noApproval ? View.GONE : View.VISIBLE;
            progressBackgroundVisibility = showOverlay ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= uploadCompleted ? 0x10L : 0x8L;
                dirtyFlags |= uploadCompleted ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x40000000 marks uploading and 0x20000000 not uploading; later they decide which
                // of the asset's two progress values is read.
                dirtyFlags |= uploading ? 0x40000000L : 0x20000000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= downloadCompleted ? 0x100L : 0x80L;
                dirtyFlags |= downloadCompleted ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= downloading ? 0x1000L : 0x800L;
                dirtyFlags |= downloading ? 65536L : 32768L;
            }
            // metadata duration is in milliseconds
            long durationSeconds = duration / 1000L;
            uploadCompletedVisibility = uploadCompleted ? View.VISIBLE : View.GONE;
            downloadCompletedVisibility = downloadCompleted ? View.VISIBLE : View.GONE;
            // The downloading icon is used whenever a download runs; otherwise the uploading icon
            // is set even when nothing transfers, and only the title's visibility hides it.
            transferIcon = downloading
                    ? AppCompatResources.getDrawable(titleText.getContext(), AppResources.DrawableResourceIds.ic_downloading)
                    : AppCompatResources.getDrawable(titleText.getContext(), AppResources.DrawableResourceIds.ic_uploading);
            // The earlier division truncates to whole seconds, so for example 61999 ms becomes 61
            // s and is passed on as 61000 ms.
            durationLabel = MediaUtils.formatMinutesSeconds(durationSeconds * 1000L);
        } else {
            // With no external cause these values are placeholders that never reach a view,
            // because the final write block tests the same 0x7 mask.
            transferIcon = null;
            durationLabel = null;
            uploadStatusType = null;
            name = null;
            video = null;
            asset = null;
            approvalStatus = null;
            downloadCompletedVisibility = 0;
            downloadCompleted = false;
            downloading = false;
            uploading = false;
            statusVisibility = 0;
            progressBackgroundVisibility = 0;
            uploadCompletedVisibility = 0;
            uploadCompleted = false;
            showOverlay = false;
            isApproved = false;
            statusColor = 0;
        }
        long dv1 = dirtyFlags & 0x7L;
        int progressVisibility;
        int overlayVisibility;
        if (dv1 != 0) {
            // A completed upload forces the overlay on even without an approval status; for
            // example, an upload that is COMPLETED with a null status gives the overlay VISIBLE
            // while durationText stays GONE.
            if (uploadCompleted) {
                showOverlay = true;
            }
            boolean transferring;
            // transferring is true while either direction is IN_PROGRESS; it drives the visibility
            // of both the border progress ring and the title.
            if (downloading) {
                transferring = true;
            } else {
                transferring = uploading;
            }
            if (dv1 != 0) {
                dirtyFlags |= showOverlay ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= transferring ? 64L : 32L;
            }
            overlayVisibility = showOverlay ? View.VISIBLE : View.GONE;
            progressVisibility = transferring ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = 0;
            overlayVisibility = 0;
        }
        double defaultProgress = 0.0;
        int uploadProgress;
        // Upload progress is read only when the uploading bit is set; the cast truncates, so 42.7
        // becomes 42.
        if ((dirtyFlags & 0x40000000L) != 0) {
            uploadProgress = (int) (asset != null ? asset.getUploadProgress() : 0.0);
        } else {
            uploadProgress = 0;
        }
        // The badge survives only when the download completed (bit 0x100) and no upload is in
        // progress; the check below repeats the download condition inside the 0x7 block.
        if ((dirtyFlags & 0x100L) == 0 || uploadStatusType == SyncStatusType.IN_PROGRESS) {
            showBadge = false;
        }
        int progress;
        // Download progress is read only when not uploading, so at most one of the two asset
        // progress getters runs per pass.
        if ((dirtyFlags & 0x20000000L) != 0) {
            progress = (int) (asset != null ? asset.getDownloadProgress() : defaultProgress);
        } else {
            progress = 0;
        }
        long dv2 = dirtyFlags & 0x2000L;
        Drawable notApprovedBackground;
        // Runs only for a not-approved status; a rejected status picks the rejected background,
        // and any other not-approved status picks the pending one.
        if (dv2 != 0) {
            boolean isRejected = ApprovalStatuses.isRejected(approvalStatus);
            if (dv2 != 0) {
                dirtyFlags |= isRejected ? 1024L : 512L;
            }
            notApprovedBackground = isRejected
                    ? AppCompatResources.getDrawable(durationText.getContext(), AppResources.DrawableResourceIds.bg_status_rejected)
                    : AppCompatResources.getDrawable(durationText.getContext(), AppResources.DrawableResourceIds.bg_status_pending);
        } else {
            notApprovedBackground = null;
        }
        long dv3 = dirtyFlags & 0x7L;
        String progressText;
        int badgeVisibility;
        Drawable statusBackground;
        if (dv3 != 0) {
            if (!downloadCompleted) {
                showBadge = false;
            }
            statusBackground = isApproved
                    ? AppCompatResources.getDrawable(durationText.getContext(), AppResources.DrawableResourceIds.bg_status_approved)
                    : notApprovedBackground;
            // While uploading, the ring and the percent text show upload progress instead of
            // download progress; the ring also turns clockwise only in this case.
            if (uploading) {
                progress = uploadProgress;
            }
            if (dv3 != 0) {
                dirtyFlags |= showBadge ? 4194304L : 2097152L;
            }
            badgeVisibility = showBadge ? View.VISIBLE : goneVisibility;
            // The text is built from the progress_percent resource with the chosen integer as its
            // argument, even while the title is hidden.
            progressText = titleText.getResources().getString(AppResources.StringIds.progress_percent, Integer.valueOf(progress));
        } else {
            statusBackground = null;
            progressText = null;
            badgeVisibility = 0;
            progress = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Every view is written in this one block or none is, so a pass never leaves the card
            // half updated.
            progressBackground.setVisibility(progressBackgroundVisibility);
            durationText.setVisibility(statusVisibility);
            TextViewBindings.setTextColorFromResource(durationText, statusColor);
            durationText.setBackground(statusBackground);
            borderProgress.setVisibility(progressVisibility);
            borderProgress.setClockwise(uploading);
            borderProgress.setProgress(progress);
            TextViewBindingAdapter.setDrawableStart(titleText, transferIcon);
            TextViewBindingAdapter.setText(titleText, progressText);
            titleText.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(subtitleText, durationLabel);
            subtitleText.setVisibility(downloadCompletedVisibility);
            TextViewBindingAdapter.setText(statusText, name);
            statusIcon.setVisibility(downloadCompletedVisibility);
            overlayView.setVisibility(overlayVisibility);
            thumbnailIcon.setVisibility(uploadCompletedVisibility);
            badgeIcon.setVisibility(badgeVisibility);
            // The thumbnail receives the video object itself, which is null when the holder has no
            // model.
            ImageViewBindings2.setVideo(thumbnail, video);
        }
    }

}
