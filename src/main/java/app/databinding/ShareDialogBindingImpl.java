/*
 * Pushes the share dialog's full view state into its views. Both setShareDialog and a change of
 * the state ObservableField set a low bit in dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, follows dialog to state holder to state, and
 * re-registers the field listener. It then derives one visibility per boolean and per approval
 * status, two icon drawables, an alpha, the video name and the playback info. Bit 1 is a state
 * change, bit 2 a new dialog and bit 4 a full invalidate; each derived value is written to every
 * view that shares it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.ImageViewBindings;
import app.binding.VideoPlayerBindings;
import app.glrender.PlaybackInfo;
import app.injection.DrawableResourceIds;
import app.injection.ViewIds;
import app.lifecycle.BaseBottomSheetDialogFragment;
import app.rx.bindings.ApprovalStatuses;

import blog.selmetec.android.common.player.SelmetecVideoPlayer;
import blog.selmetec.android.features.main.videos.share.BottomSheetShareDialogFragment;
import blog.selmetec.data.cdm.video.Video;
import blog.selmetec.data.entity.approval.ApprovalStatus;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import video.share.BottomSheetShareDialogFullViewState;

public class ShareDialogBindingImpl extends ShareDialogBinding
{
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Views with ids but no binding expressions, placed in slots 21 to 27 of the binding array.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final NestedScrollView scrollView;
   private final TextView titleText2;
   private final AppCompatImageView shareIcon;
   private final AppCompatImageView copyIcon;
   private final TextView subtitleText2;
   private final LinearLayout firstButtonLayout;
   private final LinearLayout secondButtonLayout;
   private final LinearLayout thirdButtonLayout;
   private final SelmetecVideoPlayer videoPlayer;
   private final AppCompatImageView coverIcon;
   private final AppCompatImageView playIcon;
   private final TextView durationText;
   private long dirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.headerLayout, 21);
      sViewsWithIds.put(ViewIds.infoText, 22);
      sViewsWithIds.put(ViewIds.shareOptionsLayout, 23);
      sViewsWithIds.put(ViewIds.bottomDivider, 24);
      sViewsWithIds.put(ViewIds.previewCard, 25);
      sViewsWithIds.put(ViewIds.shareDivider, 26);
      sViewsWithIds.put(ViewIds.bottomLayout, 27);
   }

   public ShareDialogBindingImpl(DataBindingComponent component, View root) {
      // Twenty-eight slots cover indices 0 to 27, all of which the private constructor reads.
      this(component, root, mapBindings(component, root, 28, sIncludes, sViewsWithIds));
   }

   private ShareDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // One observable slot is reserved for the state ObservableField, registered as local field
      // 0.
      super(
         component,
         root,
         1,
         (Button) bindings[18],
         (Button) bindings[20],
         (Button) bindings[19],
         (ConstraintLayout) bindings[27],
         (FrameLayout) bindings[3],
         (FrameLayout) bindings[9],
         (LinearLayout) bindings[23],
         (ConstraintLayout) bindings[21],
         (Space) bindings[6],
         (TextView) bindings[7],
         (TextView) bindings[14],
         (TextView) bindings[22],
         (TextView) bindings[12],
         (View) bindings[26],
         (View) bindings[24],
         (MaterialCardView) bindings[25]);
      // All bits are set only until invalidateAll below narrows them to bit 4.
      this.dirtyFlags = -1;
      // The tags are cleared once mapBindings has used them to locate each view.
      this.cancelButton.setTag(null);
      this.shareButton.setTag(null);
      this.copyLinkButton.setTag(null);
      this.contentFrame.setTag(null);
      this.footerFrame.setTag(null);
      // Views that are bound but not exposed by the base class are kept in private fields.
      this.scrollView = (NestedScrollView) bindings[0];
      this.scrollView.setTag(null);
      this.titleText2 = (TextView) bindings[1];
      this.titleText2.setTag(null);
      this.shareIcon = (AppCompatImageView) bindings[10];
      this.shareIcon.setTag(null);
      this.copyIcon = (AppCompatImageView) bindings[11];
      this.copyIcon.setTag(null);
      this.subtitleText2 = (TextView) bindings[13];
      this.subtitleText2.setTag(null);
      this.firstButtonLayout = (LinearLayout) bindings[15];
      this.firstButtonLayout.setTag(null);
      this.secondButtonLayout = (LinearLayout) bindings[16];
      this.secondButtonLayout.setTag(null);
      this.thirdButtonLayout = (LinearLayout) bindings[17];
      this.thirdButtonLayout.setTag(null);
      this.videoPlayer = (SelmetecVideoPlayer) bindings[2];
      this.videoPlayer.setTag(null);
      this.coverIcon = (AppCompatImageView) bindings[4];
      this.coverIcon.setTag(null);
      this.playIcon = (AppCompatImageView) bindings[5];
      this.playIcon.setTag(null);
      this.durationText = (TextView) bindings[8];
      this.durationText.setTag(null);
      this.spacer.setTag(null);
      this.titleText.setTag(null);
      this.subtitleText.setTag(null);
      this.statusText.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Bit 4 alone forces a full recompute on the next pass.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
      // Only local field 0, the state field, is ever registered; other ids return false.
      return localFieldId != 0 ? false : this.onFieldChanged((ObservableField) observable, fieldId);
   }

   private boolean onFieldChanged(ObservableField observable, int _internalCallbackNotifyId) {
      // Only notify id 0, a change of the whole field value, marks the state dirty with bit 1;
      // other ids leave the flags unchanged.
      if (_internalCallbackNotifyId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   public void setShareDialog(BottomSheetShareDialogFragment shareDialog) {
      this.shareDialog = shareDialog;
      synchronized(this) {
         // Bit 2 records the new dialog; property id 1 is announced to this binding's listeners,
         // then a rebind is queued.
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The flags are read and reset under the lock, so a change arriving mid-pass sets new
         // bits and schedules another pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read through its base type because only getStateHolder is needed here.
      BaseBottomSheetDialogFragment shareDialog = this.shareDialog;
      long changedFlags = 7L & dirtyFlags;
      Drawable copyIconDrawable;
      int approvalProgressVisibility;
      int requestApprovalVisibility;
      int shareFromDeviceVisibility;
      int viewDetailsVisibility;
      int rejectedVisibility;
      int pendingVisibility;
      PlaybackInfo playbackInfo;
      int approvedVisibility;
      int shareFromCloudVisibility;
      Drawable playIconDrawable;
      String videoName;
      float shareAlpha;
      if (changedFlags != 0L) {
         BaseBottomSheetDialogFragment.StateHolder stateHolder = null;
         // A null dialog, holder or field leaves viewState null.
         if (shareDialog != null) {
            stateHolder = shareDialog.getStateHolder();
         }

         ObservableField observable = null;
         if (stateHolder != null) {
            observable = stateHolder.getState();
         }

         // Moves slot 0's listener to the current field, or drops it when the field is null, so
         // later state updates of this dialog call onFieldChange.
         this.updateRegistration(0, observable);
         BottomSheetShareDialogFullViewState viewState = null;
         if (observable != null) {
            viewState = (BottomSheetShareDialogFullViewState) observable.get();
         }

         // With no view state, every flag stays false and video, status and playback info stay
         // null. The icons then get the disabled drawable at 0.38 alpha, and every boolean-driven
         // view is GONE.
         boolean shareFromDeviceAllowed = false;
         boolean shareAllowed = false;
         ApprovalStatus approvalStatus = null;
         boolean showApprovalProgressButton = false;
         boolean showRequestApproval = false;
         Video video = null;
         boolean showViewDetailsButton = false;
         boolean shareFromCloudAllowed = false;
         playbackInfo = null;
         if (viewState != null) {
            shareFromDeviceAllowed = viewState.getShareFromDeviceAllowed();
            shareAllowed = viewState.getShareAllowed();
            approvalStatus = viewState.getApprovalStatus();
            showApprovalProgressButton = viewState.getShowApprovalProgressButton();
            showRequestApproval = viewState.getShowRequestApproval();
            video = viewState.getVideo();
            showViewDetailsButton = viewState.getShowViewDetailsButton();
            shareFromCloudAllowed = viewState.getShareFromCloudAllowed();
            playbackInfo = viewState.getPlaybackInfo();
         }

         if (changedFlags != 0L) {
            // These branch bits lie above the low three, so each 7L test below stays equal to
            // changedFlags.
            dirtyFlags |= shareFromDeviceAllowed ? 64L : 32L;
         }

         if ((7L & dirtyFlags) != 0L) {
            if (shareAllowed) {
               dirtyFlags |= 1048576L | 4194304L | 16777216L;
            } else {
               dirtyFlags |= 524288L | 2097152L | 8388608L;
            }
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= showApprovalProgressButton ? 16384L : 8192L;
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= showRequestApproval ? 256L : 128L;
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= showViewDetailsButton ? 1024L : 512L;
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= shareFromCloudAllowed ? 65536L : 32768L;
         }

         shareFromDeviceVisibility = shareFromDeviceAllowed ? View.VISIBLE : View.GONE;
         // Both icons switch together on shareAllowed; when sharing is off, both receive the same
         // disabled drawable.
         copyIconDrawable = AppCompatResources.getDrawable(this.copyIcon.getContext(),
               shareAllowed ? DrawableResourceIds.copyEnabledIcon : DrawableResourceIds.disabledIcon);
         playIconDrawable = AppCompatResources.getDrawable(this.playIcon.getContext(),
               shareAllowed ? DrawableResourceIds.playEnabledIcon : DrawableResourceIds.disabledIcon);
         // Example: with shareAllowed false the value is 0.38, so shareIcon, subtitleText2,
         // coverIcon, durationText, titleText and statusText are drawn partly transparent; with it
         // true they are drawn opaque.
         shareAlpha = shareAllowed ? 1.0F : 0.38F;
         // Each status check drives its own layout: pending drives firstButtonLayout, approved
         // secondButtonLayout and rejected thirdButtonLayout.
         boolean approved = ApprovalStatuses.isApproved(approvalStatus);
         boolean pending = ApprovalStatuses.isPending(approvalStatus);
         boolean rejected = ApprovalStatuses.isRejected(approvalStatus);
         approvalProgressVisibility = showApprovalProgressButton ? View.VISIBLE : View.GONE;
         requestApprovalVisibility = showRequestApproval ? View.VISIBLE : View.GONE;
         viewDetailsVisibility = showViewDetailsButton ? View.VISIBLE : View.GONE;
         shareFromCloudVisibility = shareFromCloudAllowed ? View.VISIBLE : View.GONE;

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= approved ? 4096L : 2048L;
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= pending ? 262144L : 131072L;
         }

         if ((7L & dirtyFlags) != 0L) {
            dirtyFlags |= rejected ? 16L : 8L;
         }

         // A state without a video sets titleText2 to null.
         videoName = video != null ? video.getName() : null;
         rejectedVisibility = rejected ? View.VISIBLE : View.GONE;
         pendingVisibility = pending ? View.VISIBLE : View.GONE;
         approvedVisibility = approved ? View.VISIBLE : View.GONE;
      } else {
         // These are placeholders for definite assignment only. The apply block tests the same low
         // bits, so these values never reach a view.
         shareAlpha = 0.0F;
         approvedVisibility = 0;
         copyIconDrawable = null;
         videoName = null;
         pendingVisibility = 0;
         viewDetailsVisibility = 0;
         shareFromCloudVisibility = 0;
         shareFromDeviceVisibility = 0;
         approvalProgressVisibility = 0;
         requestApprovalVisibility = 0;
         playIconDrawable = null;
         playbackInfo = null;
         rejectedVisibility = 0;
      }

      if ((dirtyFlags & 7L) != 0L) {
         // Visibility groups: showRequestApproval drives cancelButton and subtitleText,
         // showViewDetailsButton drives shareButton, and showApprovalProgressButton drives
         // copyLinkButton. shareFromCloudAllowed drives contentFrame, durationText, spacer and
         // titleText. shareFromDeviceAllowed drives footerFrame, subtitleText2 and statusText.
         this.cancelButton.setVisibility(requestApprovalVisibility);
         this.shareButton.setVisibility(viewDetailsVisibility);
         this.copyLinkButton.setVisibility(approvalProgressVisibility);
         this.contentFrame.setVisibility(shareFromCloudVisibility);
         this.footerFrame.setVisibility(shareFromDeviceVisibility);
         TextViewBindingAdapter.setText(this.titleText2, videoName);
         ImageViewBindings.setImageDrawableIfNotNull(this.copyIcon, copyIconDrawable);
         this.subtitleText2.setVisibility(shareFromDeviceVisibility);
         this.firstButtonLayout.setVisibility(pendingVisibility);
         this.secondButtonLayout.setVisibility(approvedVisibility);
         this.thirdButtonLayout.setVisibility(rejectedVisibility);
         // The playback info is passed to the player on every pass; it is null when there is no
         // state or the state has none.
         VideoPlayerBindings.setVideoQueueItem(this.videoPlayer, playbackInfo);
         ImageViewBindings.setImageDrawableIfNotNull(this.playIcon, playIconDrawable);
         this.durationText.setVisibility(shareFromCloudVisibility);
         this.spacer.setVisibility(shareFromCloudVisibility);
         this.titleText.setVisibility(shareFromCloudVisibility);
         this.subtitleText.setVisibility(requestApprovalVisibility);
         this.statusText.setVisibility(shareFromDeviceVisibility);
         // View.setAlpha exists only from API 11, so the alpha is applied only on builds at or
         // above it.
         if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
            this.shareIcon.setAlpha(shareAlpha);
            this.subtitleText2.setAlpha(shareAlpha);
            this.coverIcon.setAlpha(shareAlpha);
            this.durationText.setAlpha(shareAlpha);
            this.titleText.setAlpha(shareAlpha);
            this.statusText.setAlpha(shareAlpha);
         }
      }

   }
}
