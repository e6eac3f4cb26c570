/*
 * Binds the landscape camera screen's views to the CameraFullViewState held in the fragment's
 * state holder. A new fragment from setFragment, or a change of the observed state field, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the lock, reads the state once, and derives visibilities, texts, drawables, progress
 * values and rotation. It writes all of these to the views in one final block. The constructor
 * ends with invalidateAll, so the first pass binds every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings;
import app.binding.ImageViewBindings2;
import app.camera3.CameraFullViewState;
import app.injection.AppResources;
import app.lifecycle.BaseFragment;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import blog.selmetec.android.common.camera.AutoFitTextureView;
import blog.selmetec.android.common.camera.processing.GraphicOverlay;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.entity.common.Orientation;

import androidx.appcompat.content.res.AppCompatResources;

public class CameraScreenBindingLandImpl extends CameraScreenBinding {
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view IDs to fixed slots 27 to 30 of the bindings array. Each slot number must
     * match the index the private constructor casts; for example, slot 28 becomes the third view
     * argument passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.navigateNext, 27);
        sViewsWithIds.put(AppResources.ViewIds.blurBackground, 28);
        sViewsWithIds.put(AppResources.ViewIds.focusIcon, 29);
        sViewsWithIds.put(AppResources.ViewIds.statusText, 30);
    }
    /**
     * Bit 0x1 marks a change of the observed state field, 0x2 a new fragment and 0x4 a full
     * invalidation. executeBindings also ORs branch bits into its local copy. The initial -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout bottomBar;
    private final FrameLayout focusFrame;
    private final ProgressBar progressBar;
    private final FrameLayout previewContainer;
    private final TextView exposureLabel;
    private final LinearLayout timerPanel;
    private final SelmetecImageView thumbnailImage3;
    private final CardView thumbnailCard;
    private final TextView zoomLabel;
    private final ConstraintLayout controlsLayout;
    private final FrameLayout overlayFrame;

    public CameraScreenBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 31-slot array from the root view; the private constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CameraScreenBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the state ObservableField, registered as
        // field 0 in executeBindings. The order of the casts fixes which slot becomes which
        // superclass view, so reordering them swaps views.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (AutoFitTextureView) bindings[1]
            , (AppCompatImageView) bindings[28]
            , (SeekBar) bindings[9]
            , (GraphicOverlay) bindings[5]
            , (GraphicOverlay) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[29]
            , (FrameLayout) bindings[25]
            , (TextView) bindings[26]
            , (AppCompatImageButton) bindings[20]
            , (AppCompatTextView) bindings[16]
            , (SurfaceView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[27]
            , (View) bindings[10]
            , (AppCompatTextView) bindings[19]
            , (TextView) bindings[30]
            , (AppCompatImageButton) bindings[21]
            , (AppCompatSeekBar) bindings[18]
            );
        // Clears the tag of every view this binding updates, including those it keeps in its own
        // private fields below.
        this.cameraLayout.setTag(null);
        this.textureView.setTag(null);
        this.zoomSeekBar.setTag(null);
        this.overlay.setTag(null);
        this.overlaySecondary.setTag(null);
        this.flashIcon.setTag(null);
        this.previewContainer = (FrameLayout) bindings[0];
        this.previewContainer.setTag(null);
        this.bottomBar = (LinearLayout) bindings[11];
        this.bottomBar.setTag(null);
        this.zoomLabel = (TextView) bindings[12];
        this.zoomLabel.setTag(null);
        this.timerPanel = (LinearLayout) bindings[13];
        this.timerPanel.setTag(null);
        this.progressBar = (ProgressBar) bindings[14];
        this.progressBar.setTag(null);
        this.exposureLabel = (TextView) bindings[15];
        this.exposureLabel.setTag(null);
        this.overlayFrame = (FrameLayout) bindings[17];
        this.overlayFrame.setTag(null);
        this.thumbnailCard = (CardView) bindings[22];
        this.thumbnailCard.setTag(null);
        this.thumbnailImage3 = (SelmetecImageView) bindings[23];
        this.thumbnailImage3.setTag(null);
        this.controlsLayout = (ConstraintLayout) bindings[24];
        this.controlsLayout.setTag(null);
        this.focusFrame = (FrameLayout) bindings[8];
        this.focusFrame.setTag(null);
        this.controlsContainer.setTag(null);
        this.timerText.setTag(null);
        this.recordButton.setTag(null);
        this.statusText.setTag(null);
        this.surfaceView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.divider.setTag(null);
        this.labelText.setTag(null);
        this.closeButton.setTag(null);
        this.exposureSeekBar.setTag(null);
        // Ties this binding to the root view. invalidateAll then sets bit 0x4 and schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(ObservableField StateObservableField, int fieldId) {
        // Field id 0 denotes a change of the whole field value. It sets bit 0x1 and returns true
        // so the base class schedules a rebind; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(CameraFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change flagged while this pass runs then
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = this.fragment;
        // Any of bits 0x1, 0x2 or 0x4 means the state is re-read and every view is written; with
        // none set, this pass changes no view.
        long stateDirty = dirtyFlags & 0x7L;
        // Used for the record button when the button must be hidden.
        int hiddenVisibility = View.GONE;
        ObservableField stateField = null;
        BaseFragment.StateHolder stateHolder;
        boolean hasThumbnail;
        boolean finalizing;
        boolean recording;
        String exposureText;
        int texturePreviewVisibility;
        int progressValue;
        boolean recordButtonShown;
        int progressMax;
        boolean notRecording;
        int surfacePreviewVisibility;
        int rotation;
        int closeButtonVisibility;
        int controlsContainerVisibility;
        int exposureProgress;
        Orientation orientation;
        String label;
        Drawable dividerDrawable;
        Drawable recordButtonDrawable;
        String zoomText;
        int overlayFrameVisibility;
        boolean dynamic;
        Asset thumbnail;
        boolean notDynamic;
        int statusTextVisibility;
        int zoomProgress;
        int focusFrameVisibility;
        CameraFullViewState state;
        int controlsLayoutVisibility;
        if (stateDirty != 0L) {
            // A missing fragment, state holder or state value each fall through to defaults: false
            // flags, zero numbers and null texts and assets.
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            } else {
                stateHolder = null;
            }
            if (stateHolder != null) {
                stateField = stateHolder.getState();
            } else {
                stateField = null;
            }
            // Registers the current state field as local field 0, replacing any earlier
            // registration, so a later set on it reaches onChangeState; a null field leaves
            // nothing observed.
            updateRegistration(0, stateField);
            if (stateField != null) {
                state = (CameraFullViewState) stateField.get();
            } else {
                state = null;
            }
            float zoomLevel;
            float exposureLevel;
            boolean texturePreview;
            boolean controlsVisible;
            boolean focusVisible;
            boolean overlayVisible;
            boolean controlsHidden;
            long progress;
            long maxProgress;
            // With state null, for example before a fragment is set, the screen shows the surface
            // preview path, hides the focus and zoom frames, uses the start drawable and shows
            // zero progress.
            if (state != null) {
                zoomLevel = state.getZoomLevel();
                rotation = state.getOverlayTextRotation();
                exposureLevel = state.getExposureLevel();
                texturePreview = state.getSupportsCamera2Api();
                controlsVisible = state.getCorrectOrientation();
                dynamic = state.isDynamic();
                progress = state.getCurrentPosition();
                focusVisible = state.getExposureVisible();
                exposureProgress = state.getExposureLevel();
                overlayVisible = state.getZoomVisible();
                thumbnail = state.getPlaceholderImage();
                controlsHidden = state.getHintVisible();
                orientation = state.getOrientation();
                zoomProgress = state.getZoomLevel();
                hasThumbnail = (state.getPlaceholderImage() != null);
                maxProgress = state.getDuration();
                finalizing = state.getFinalizingVideo();
                label = state.getZoomLevelNormalized();
                recording = state.isRecording();
            } else {
                progress = 0L;
                maxProgress = 0L;
                texturePreview = false;
                controlsVisible = false;
                dynamic = false;
                focusVisible = false;
                exposureProgress = 0;
                overlayVisible = false;
                controlsHidden = false;
                zoomProgress = 0;
                hasThumbnail = false;
                finalizing = false;
                recording = false;
                thumbnail = null;
                orientation = null;
                label = null;
                zoomLevel = 0.0F;
                exposureLevel = 0.0F;
                rotation = 0;
            }
            // Record which branch of each conditional binding is taken
            if (stateDirty != 0L) {
                // Records in the local flags which side of each condition was taken. The recording
                // bit 0x400000000 set further down is tested again before the bottom bar is
                // computed.
                dirtyFlags |= texturePreview ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= controlsVisible ? 4398046511104L : 2199023255552L;
            }
            if ((dirtyFlags & 0x400000000L) != 0L) {
                dirtyFlags |= dynamic ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= focusVisible ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= overlayVisible ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                long flagsWithBranch;
                long extraFlag;
                if (hasThumbnail) {
                    flagsWithBranch = dirtyFlags | 0x1000L;
                    extraFlag = 67108864L;
                } else {
                    flagsWithBranch = dirtyFlags | 0x800L;
                    extraFlag = 33554432L;
                }
                dirtyFlags = flagsWithBranch | extraFlag;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                if (finalizing) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                long flagsWithBranch;
                long extraFlag;
                if (recording) {
                    flagsWithBranch = dirtyFlags | 0x400000L | 0x400000000L;
                    extraFlag = 68719476736L;
                } else {
                    flagsWithBranch = dirtyFlags | 0x200000L | 0x200000000L;
                    extraFlag = 34359738368L;
                }
                dirtyFlags = flagsWithBranch | extraFlag;
            }
            // Formats the zoom and exposure levels into string resources using each label's own
            // resources; with no state both format 0.0.
            zoomText = this.zoomLabel.getResources().getString(AppResources.Strings.zoomLabelFormat, Float.valueOf(zoomLevel));
            exposureText = this.exposureLabel.getResources().getString(AppResources.Strings.exposureLabelFormat, Float.valueOf(exposureLevel));
            boolean notTexturePreview = !texturePreview;
            // Exactly one preview path is visible. When Camera2 is supported, the texture view and
            // the secondary overlay are shown; otherwise the camera layout, the overlay and the
            // surface view are shown through surfacePreviewVisibility.
            if (texturePreview) {
                texturePreviewVisibility = View.VISIBLE;
            } else {
                texturePreviewVisibility = View.GONE;
            }
            // INVISIBLE keeps layout space. The close button becomes visible only
            // when not finalizing.
            closeButtonVisibility = View.INVISIBLE;
            // INVISIBLE rather than GONE keeps the container's space while the orientation is not
            // the correct one.
            controlsContainerVisibility = controlsVisible ? View.VISIBLE : View.INVISIBLE;
            notDynamic = !dynamic;
            // Position and duration are long values narrowed to int for the ProgressBar, so values
            // beyond the int range do not carry over intact.
            progressValue = (int) progress;
            if (focusVisible) {
                focusFrameVisibility = View.VISIBLE;
            } else {
                focusFrameVisibility = View.GONE;
            }
            overlayFrameVisibility = overlayVisible ? View.VISIBLE : View.GONE;
            recordButtonShown = true;
            boolean controlsShown = !controlsHidden;
            if (hasThumbnail) {
                dividerDrawable = AppCompatResources.getDrawable(this.divider.getContext(), AppResources.Drawables.thumbnailBackground);
            } else {
                dividerDrawable = AppCompatResources.getDrawable(this.divider.getContext(), AppResources.Drawables.emptyBackground);
            }
            progressMax = (int) maxProgress;
            if (!finalizing) {
                closeButtonVisibility = View.VISIBLE;
            }
            notRecording = !recording;
            // While recording, the status text is shown and the record button gets the stop
            // drawable; otherwise the status text is gone and the button gets the start drawable.
            statusTextVisibility = recording ? View.VISIBLE : View.GONE;
            if (recording) {
                recordButtonDrawable = AppCompatResources.getDrawable(this.recordButton.getContext(), AppResources.Drawables.recordStop);
            } else {
                recordButtonDrawable = AppCompatResources.getDrawable(this.recordButton.getContext(), AppResources.Drawables.recordStart);
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= notTexturePreview ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= notDynamic ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= controlsShown ? 64L : 32L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= notRecording ? 16L : 8L;
            }
            if (notTexturePreview) {
                surfacePreviewVisibility = View.VISIBLE;
            } else {
                surfacePreviewVisibility = View.GONE;
            }
            // The controls layout is removed from the layout while the hint is visible.
            if (controlsShown) {
                controlsLayoutVisibility = View.VISIBLE;
            } else {
                controlsLayoutVisibility = View.GONE;
            }
        } else {
            recordButtonShown = true;
            exposureText = null;
            thumbnail = null;
            zoomText = null;
            stateHolder = null;
            state = null;
            dividerDrawable = null;
            orientation = null;
            recordButtonDrawable = null;
            label = null;
            overlayFrameVisibility = 0;
            progressMax = 0;
            notRecording = false;
            zoomProgress = 0;
            progressValue = 0;
            focusFrameVisibility = 0;
            surfacePreviewVisibility = 0;
            texturePreviewVisibility = 0;
            controlsLayoutVisibility = 0;
            statusTextVisibility = 0;
            notDynamic = false;
            dynamic = false;
            controlsContainerVisibility = 0;
            hasThumbnail = false;
            finalizing = false;
            recording = false;
            rotation = 0;
            closeButtonVisibility = 0;
            exposureProgress = 0;
        }
        long idleCheck = dirtyFlags & 0x7L;
        boolean idleOrDynamic;
        // idleOrDynamic is true when not recording, or when recording a dynamic scene. It decides
        // below whether the record button may stay visible.
        if (idleCheck != 0L) {
            if (notRecording) {
                idleOrDynamic = true;
            } else {
                idleOrDynamic = dynamic;
            }
            if (idleCheck != 0L) {
                dirtyFlags |= idleOrDynamic ? 1024L : 512L;
            }
        } else {
            idleOrDynamic = false;
        }
        int thumbnailCardVisibility;
        boolean notFinalizing;
        // Re-reads the finalizing flag for the bindings that depend on it
        if ((dirtyFlags & 0x2014000000L) != 0L) {
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            }
            // Falls back to the field read in the first block when the holder is null. Registering
            // the same field under id 0 again leaves a single listener on it.
            ObservableField refreshedField = stateHolder != null ? stateHolder.getState() : stateField;
            thumbnailCardVisibility = 0;
            updateRegistration(0, refreshedField);
            if (refreshedField != null) {
                state = (CameraFullViewState) refreshedField.get();
            }
            if (state != null) {
                finalizing = state.getFinalizingVideo();
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                if (finalizing) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // notFinalizing is computed only when the not-dynamic or has-thumbnail branch bit was
            // recorded; otherwise it stays false, which hides both the timer panel and the
            // thumbnail card.
            if ((dirtyFlags & 0x14000000L) != 0L) {
                notFinalizing = !finalizing;
            } else {
                notFinalizing = false;
            }
        } else {
            thumbnailCardVisibility = 0;
            notFinalizing = false;
        }
        long thumbnailCheck = dirtyFlags & 0x7L;
        int timerPanelVisibility;
        if (thumbnailCheck != 0L) {
            boolean thumbnailCardShown;
            // The card needs a thumbnail and no finalizing. For example, a thumbnail while not
            // finalizing shows the card, and the same thumbnail during finalizing hides it.
            if (hasThumbnail) {
                thumbnailCardShown = notFinalizing;
            } else {
                thumbnailCardShown = false;
            }
            // A dynamic scene never shows the timer panel, so the timer is visible only when the
            // scene is neither dynamic nor finalizing.
            if (!notDynamic) {
                notFinalizing = false;
            }
            if (thumbnailCheck != 0L) {
                dirtyFlags |= thumbnailCardShown ? 16384L : 8192L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= notFinalizing ? 256L : 128L;
            }
            timerPanelVisibility = notFinalizing ? View.VISIBLE : View.GONE;
            thumbnailCardVisibility = thumbnailCardShown ? View.VISIBLE : View.GONE;
        } else {
            timerPanelVisibility = 0;
        }
        boolean bottomBarShown;
        // The bottom bar shows only while recording and either dynamic or finalizing. For example,
        // recording a non-dynamic scene that is finalizing shows it, and any state that is not
        // recording hides it.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (dynamic) {
                bottomBarShown = true;
            } else {
                bottomBarShown = finalizing;
            }
        } else {
            bottomBarShown = false;
        }
        long bottomBarCheck = dirtyFlags & 0x7L;
        int bottomBarVisibility;
        if (bottomBarCheck != 0L) {
            if (!recording) {
                bottomBarShown = false;
            }
            if (bottomBarCheck != 0L) {
                dirtyFlags |= bottomBarShown ? 1073741824L : 536870912L;
            }
            bottomBarVisibility = bottomBarShown ? View.VISIBLE : View.GONE;
        } else {
            bottomBarVisibility = 0;
        }
        long recordButtonCheck = dirtyFlags & 0x7L;
        int recordButtonVisibility;
        if (recordButtonCheck != 0L) {
            // The record button stays visible unless a non-dynamic scene is recording and not
            // finalizing, in which case it takes hiddenVisibility. For example, recording=true,
            // dynamic=false, finalizing=false hides it, and finalizing=true shows it again.
            if (!idleOrDynamic) {
                recordButtonShown = finalizing;
            }
            if (recordButtonCheck != 0L) {
                dirtyFlags |= recordButtonShown ? 1099511627776L : 549755813888L;
            }
            recordButtonVisibility = recordButtonShown ? View.VISIBLE : hiddenVisibility;
        } else {
            recordButtonVisibility = 0;
        }
        // Every view is written here, and only when the state was re-read, so a pass without state
        // bits leaves all views as they were.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.cameraLayout.setVisibility(surfacePreviewVisibility);
            this.textureView.setVisibility(texturePreviewVisibility);
            SeekBarBindingAdapter.setProgress(this.zoomSeekBar, zoomProgress);
            this.overlay.setVisibility(surfacePreviewVisibility);
            this.overlaySecondary.setVisibility(texturePreviewVisibility);
            // The flash icon and, further down, the thumbnail image are disabled while recording.
            this.flashIcon.setEnabled(notRecording);
            this.bottomBar.setVisibility(bottomBarVisibility);
            TextViewBindingAdapter.setText(this.zoomLabel, zoomText);
            this.timerPanel.setVisibility(timerPanelVisibility);
            this.progressBar.setMax(progressMax);
            this.progressBar.setProgress(progressValue);
            TextViewBindingAdapter.setText(this.exposureLabel, exposureText);
            this.overlayFrame.setVisibility(overlayFrameVisibility);
            this.thumbnailCard.setVisibility(thumbnailCardVisibility);
            ImageViewBindings2.setThumbnail(this.thumbnailImage3, thumbnail);
            this.controlsLayout.setVisibility(controlsLayoutVisibility);
            this.focusFrame.setVisibility(focusFrameVisibility);
            this.controlsContainer.setVisibility(controlsContainerVisibility);
            this.recordButton.setVisibility(recordButtonVisibility);
            ImageViewBindings.setImageDrawableIfNotNull(this.recordButton, recordButtonDrawable);
            this.statusText.setVisibility(statusTextVisibility);
            this.surfaceView.setVisibility(surfacePreviewVisibility);
            // Passes the surface view's current height as measured so far; before its first layout
            // pass that height is 0.
            app.binding.ViewBindings.applyOrientationLayout(this.surfaceView, orientation, this.surfaceView.getHeight());
            this.thumbnailImage.setEnabled(notRecording);
            ImageViewBindingAdapter.setImageDrawable((AppCompatImageView) this.divider, dividerDrawable);
            TextViewBindingAdapter.setText(this.labelText, label);
            this.closeButton.setVisibility(closeButtonVisibility);
            SeekBarBindingAdapter.setProgress(this.exposureSeekBar, exposureProgress);
            // View.setRotation exists from API 11, so the rotation is applied only when the build
            // SDK is at least 11. The controls layout and the timer text take the same overlay
            // text rotation, in degrees.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                View controls = this.controlsLayout;
                float rotationDegrees = rotation;
                controls.setRotation(rotationDegrees);
                this.timerText.setRotation(rotationDegrees);
            }
        }
    }
}
