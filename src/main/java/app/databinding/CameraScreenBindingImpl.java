/*
 * Binds the camera screen's views to the CameraFullViewState held in an ObservableField that the
 * bound fragment's state holder exposes. setFragment and changes to that field set low bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and reads each state value once. It turns each value into a visibility, text,
 * drawable, progress or rotation and pushes them all to the views in one block. Chosen branches
 * are also recorded as high bits in a local copy of the flags, and a few of those bits steer the
 * combined rules for the divider, progress panel, controls bar and record button. When the
 * fragment, holder, field or value is null, every input falls back to false, zero or null, and the
 * same rules run.
 */
package app.databinding;

import android.content.Context;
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

import blog.selmetec.android.common.camera.AutoFitTextureView;
import blog.selmetec.android.common.camera.processing.GraphicOverlay;
import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.entity.common.Orientation;

import app.binding.ImageViewBindings;
import app.binding.ImageViewBindings2;
import app.camera3.CameraFullViewState;
import androidx.appcompat.content.res.AppCompatResources;
import app.lifecycle.BaseFragment;
import app.injection.DrawableResourceIds;
import app.injection.StringIds2;
import app.injection.ViewIds;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class CameraScreenBindingImpl extends CameraScreenBinding  {

	/**
	 * No included layouts, so mapBindings places views only by their layout tags and by the id
	 * table below.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Puts four views found by id rather than by tag into fixed slots 28 to 31 of the bindings
	 * array; all four are passed on to the base class in the super call.
	 */
	private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.gridImage, 28);
        sViewsWithIds.put(ViewIds.focusImage, 29);
        sViewsWithIds.put(ViewIds.frameImage, 30);
        sViewsWithIds.put(ViewIds.hintText, 31);
    }
    /**
     * Views kept only by this class; the constructor takes each one from its fixed slot of the
     * bindings array, while the other slots go to the base class.
     */
    private final CardView thumbnailCard;
    private final TextView titleText;
    private final AppCompatImageView modeIcon;
    private final LinearLayout controlsBar;
    private final SelmetecImageView thumbnailImage2;
    private final LinearLayout progressPanel;
    private final TextView durationText;
    private final TextView percentText;
    private final ProgressBar progressBar;
    private final LinearLayout bottomBar;
    private final ConstraintLayout overlayLayout;
    private final FrameLayout previewContainer;

    // bit 0: state changed, bit 1: fragment changed, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's views into a 32-slot array via mapBindings, with slot 0 being the root
     * FrameLayout, and hands it to the private constructor.
     */
    public CameraScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private CameraScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding watches one observable, which is later
        // registered under local field id 0 as the state field.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[3]
            , (AutoFitTextureView) bindings[1]
            , (AppCompatImageView) bindings[29]
            , (SeekBar) bindings[8]
            , (GraphicOverlay) bindings[5]
            , (GraphicOverlay) bindings[2]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[30]
            , (FrameLayout) bindings[26]
            , (TextView) bindings[27]
            , (AppCompatImageButton) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (SurfaceView) bindings[4]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[28]
            , (View) bindings[11]
            , (AppCompatTextView) bindings[15]
            , (TextView) bindings[31]
            , (AppCompatImageButton) bindings[16]
            , (AppCompatSeekBar) bindings[14]
            );
        // Clears the tag that each tagged view carried in the layout and that mapBindings read to
        // find it; the four id-located slots are not touched here.
        this.cameraLayout.setTag(null);
        this.textureView.setTag(null);
        this.zoomSeekBar.setTag(null);
        this.overlay.setTag(null);
        this.overlaySecondary.setTag(null);
        this.flashIcon.setTag(null);
        this.previewContainer = (FrameLayout) bindings[0];
        this.previewContainer.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.thumbnailCard = (CardView) bindings[12];
        this.thumbnailCard.setTag(null);
        this.thumbnailImage2 = (SelmetecImageView) bindings[13];
        this.thumbnailImage2.setTag(null);
        this.modeIcon = (AppCompatImageView) bindings[19];
        this.modeIcon.setTag(null);
        this.controlsBar = (LinearLayout) bindings[20];
        this.controlsBar.setTag(null);
        this.durationText = (TextView) bindings[21];
        this.durationText.setTag(null);
        this.progressPanel = (LinearLayout) bindings[22];
        this.progressPanel.setTag(null);
        this.progressBar = (ProgressBar) bindings[23];
        this.progressBar.setTag(null);
        this.percentText = (TextView) bindings[24];
        this.percentText.setTag(null);
        this.overlayLayout = (ConstraintLayout) bindings[25];
        this.overlayLayout.setTag(null);
        this.bottomBar = (LinearLayout) bindings[9];
        this.bottomBar.setTag(null);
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
		// Stores this binding on the root view so it can be looked up again from that view.
		setRootTag(root);
        // Sets the rebind-everything bit so the first executeBindings computes and applies all
        // values, even before a fragment is set.
        invalidateAll();
    }

    /**
     * Value-set notifications from ObservableField arrive with field id 0; they mark bit 0 and
     * return true so the base class requests a rebind, and other ids are ignored.
     */
    private boolean onStateChanged(ObservableField state, int id) {
        switch (id) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Routes observable callbacks by the local field id given to updateRegistration; only slot 0,
     * the state field, is ever registered here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the fragment, marks bit 1, notifies property 1 to listeners of this binding and
     * schedules a rebind; the state field is only fetched from the new fragment in the next
     * executeBindings.
     */
    @Override
    public void setFragment(CameraFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the same lock the setters use, so a change that
        // arrives during the bind sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseFragment fragment = this.fragment;
        // Any of bit 0 (state), bit 1 (fragment) or bit 2 (everything) causes a full recompute;
        // there is no per-field partial update.
        long changedFlags = dirtyFlags & 0x7L;
        // The record button defaults to shown and is only switched off further down, when
        // capturing outside limited mode and not recording.
        boolean recordButtonShown = true;
        ObservableField state = null;
        int goneVisibility = View.GONE;
        BaseFragment.StateHolder stateHolder;
        boolean modeEnabled;
        boolean recording;
        boolean capturing;
        int textureVisibility;
        int zoomVisibility;
        int flashVisibility;
        int surfaceVisibility;
        Drawable recordButtonDrawable;
        int rotation;
        int closeButtonVisibility;
        int controlsContainerVisibility;
        int exposureVisibility;
        int exposure;
        String label;
        int statusVisibility;
        int maxProgress;
        int bottomBarVisibility;
        int overlayVisibility;
        int progress;
        String durationString;
        boolean limitedMode;
        Orientation orientation;
        int zoom;
        Drawable modeIconDrawable;
        boolean notLimitedMode;
        Asset asset;
        String percentString;
        String title;
        boolean notCapturing;
        CameraFullViewState cameraState;

        if (changedFlags != 0L) {
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            } else {
                stateHolder = null;
            }
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Registers the current field in slot 0 and replaces any earlier registration, so
            // later value changes call onStateChanged; passing null removes the listener.
            updateRegistration(0, state);
            if (state != null) {
                cameraState = (CameraFullViewState) state.get();
            } else {
                cameraState = null;
            }
            float durationProgress;
            float percentProgress;
            boolean supportsCamera2;
            boolean controlsVisible;
            boolean zoomVisible;
            boolean exposureVisible;
            boolean overlayHidden;
            long progressValue;
            long maxProgressValue;
            // Reads every value the layout uses from the state once; all later rules work on these
            // locals.
            if (cameraState != null) {
                durationProgress = cameraState.getCurrentPositionSeconds();
                rotation = cameraState.getOverlayTextRotation();
                percentProgress = cameraState.getRemainingTime();
                supportsCamera2 = cameraState.getSupportsCamera2Api();
                controlsVisible = cameraState.getCorrectOrientation();
                limitedMode = cameraState.isDynamic();
                progressValue = cameraState.getCurrentPosition();
                zoomVisible = cameraState.getZoomVisible();
                exposure = cameraState.getExposureLevel();
                exposureVisible = cameraState.getExposureVisible();
                asset = cameraState.getPlaceholderImage();
                overlayHidden = !cameraState.getHintVisible();
                orientation = cameraState.getOrientation();
                zoom = cameraState.getZoomLevel();
                modeEnabled = cameraState.getConsentVideo();
                title = cameraState.getConsentText();
                maxProgressValue = cameraState.getDuration();
                recording = cameraState.isRecording();
                label = cameraState.getZoomLevelNormalized();
                capturing = cameraState.getFinalizingVideo();
            } else {
                progressValue = 0L;
                maxProgressValue = 0L;
                supportsCamera2 = false;
                controlsVisible = false;
                limitedMode = false;
                zoomVisible = false;
                exposure = 0;
                exposureVisible = false;
                overlayHidden = false;
                zoom = 0;
                modeEnabled = false;
                recording = false;
                capturing = false;
                asset = null;
                orientation = null;
                title = null;
                label = null;
                durationProgress = 0.0F;
                percentProgress = 0.0F;
                rotation = 0;
            }

            // The high bits set from here on record which branch each condition took, but only in
            // the local copy; 0x4000000000 (capturing) and the bits tested before the divider rule
            // are read back below.
            if (changedFlags != 0L) {
                if (supportsCamera2) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (controlsVisible) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (limitedMode) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (zoomVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (exposureVisible) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modeEnabled) {
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (recording) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (capturing) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x8000000000L;
                }
            }

            // Formats the current position in seconds and the remaining time through string
            // resources; with no state, both are formatted from 0.0.
            durationString = this.durationText.getResources().getString(StringIds2.durationProgressFormat, durationProgress);
            percentString = this.percentText.getResources().getString(StringIds2.percentProgressFormat, percentProgress);

            boolean notSupportsCamera2 = !supportsCamera2;
            // With Camera2 support, the TextureView and the secondary overlay are shown; otherwise
            // the surface layout, the first overlay and the SurfaceView are shown, so exactly one
            // preview path is visible.
            if (supportsCamera2) {
                textureVisibility = View.VISIBLE;
            } else {
                textureVisibility = View.GONE;
            }
            // INVISIBLE keeps the close button's space in the layout; the button becomes visible
            // below whenever not recording.
            closeButtonVisibility = View.INVISIBLE;
            if (controlsVisible) {
                controlsContainerVisibility = View.VISIBLE;
            } else {
                // When the orientation is not the correct one, the controls container is hidden
                // but still keeps its room, because it is INVISIBLE and not GONE.
                controlsContainerVisibility = View.INVISIBLE;
            }
            notLimitedMode = !limitedMode;
            // The narrowing cast keeps only the low 32 bits, so a position above Integer.MAX_VALUE
            // wraps; the duration cast below behaves the same way.
            progress = (int) progressValue;
            if (zoomVisible) {
                zoomVisibility = View.VISIBLE;
            } else {
                zoomVisibility = View.GONE;
            }
            if (exposureVisible) {
                exposureVisibility = View.VISIBLE;
            } else {
                exposureVisibility = View.GONE;
            }
            // The hint flag is negated twice, so the overlay layout is visible exactly when
            // getHintVisible is true, and also when there is no state.
            boolean overlayShown = !overlayHidden;
            // Consent-video mode picks the active mode icon, and any other case picks the inactive
            // one.
            if (modeEnabled) {
                modeIconDrawable = AppCompatResources.getDrawable(this.modeIcon.getContext(), DrawableResourceIds.modeIconActive);
            } else {
                modeIconDrawable = AppCompatResources.getDrawable(this.modeIcon.getContext(), DrawableResourceIds.modeIconInactive);
            }
            maxProgress = (int) maxProgressValue;
            // While recording, the bottom bar shows and the flash icon hides; when not recording
            // it is the reverse, and the close button is shown as well.
            if (recording) {
                bottomBarVisibility = View.VISIBLE;
            } else {
                bottomBarVisibility = View.GONE;
            }
            if (!recording) {
                closeButtonVisibility = View.VISIBLE;
            }
            if (recording) {
                flashVisibility = View.GONE;
            } else {
                flashVisibility = View.VISIBLE;
            }
            // Capturing here means the finalizing-video flag: it shows the status text, switches
            // the record button to its active drawable and disables the thumbnail.
            notCapturing = !capturing;
            if (capturing) {
                statusVisibility = View.VISIBLE;
            } else {
                statusVisibility = View.GONE;
            }
            Context recordButtonContext;
            int recordButtonDrawableId;
            if (capturing) {
                recordButtonContext = this.recordButton.getContext();
                recordButtonDrawableId = DrawableResourceIds.recordButtonActive;
            } else {
                recordButtonContext = this.recordButton.getContext();
                recordButtonDrawableId = DrawableResourceIds.recordButtonInactive;
            }
            recordButtonDrawable = AppCompatResources.getDrawable(recordButtonContext, recordButtonDrawableId);
            if ((dirtyFlags & 0x7L) != 0) {
                if (notSupportsCamera2) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (notLimitedMode) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (overlayShown) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (notCapturing) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Complements textureVisibility: for example, supportsCamera2 set to false gives the
            // surface views VISIBLE and the texture views GONE.
            if (notSupportsCamera2) {
                surfaceVisibility = View.VISIBLE;
            } else {
                surfaceVisibility = View.GONE;
            }
            if (overlayShown) {
                overlayVisibility = View.VISIBLE;
            } else {
                overlayVisibility = View.GONE;
            }
        } else {
            // No low bit set means nothing changed: these values are only placeholders, and the
            // apply block at the end is skipped, so no view is touched.
            orientation = null;
            title = null;
            asset = null;
            modeIconDrawable = null;
            durationString = null;
            stateHolder = null;
            cameraState = null;
            percentString = null;
            label = null;
            recordButtonDrawable = null;
            maxProgress = 0;
            surfaceVisibility = 0;
            flashVisibility = 0;
            textureVisibility = 0;
            zoom = 0;
            zoomVisibility = 0;
            notCapturing = false;
            bottomBarVisibility = 0;
            overlayVisibility = 0;
            notLimitedMode = false;
            limitedMode = false;
            progress = 0;
            modeEnabled = false;
            recording = false;
            capturing = false;
            rotation = 0;
            closeButtonVisibility = 0;
            controlsContainerVisibility = 0;
            exposureVisibility = 0;
            exposure = 0;
            statusVisibility = 0;
        }

        // Record button rule, part one: the result is true when not capturing or when in limited
        // (dynamic) mode.
        long flagsForRecordButton = dirtyFlags & 0x7L;
        boolean notCapturingOrLimited;
        if (flagsForRecordButton != 0L) {
            if (notCapturing) {
                notCapturingOrLimited = true;
            } else {
                notCapturingOrLimited = limitedMode;
            }
            if (flagsForRecordButton != 0L) {
                if (notCapturingOrLimited) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            notCapturingOrLimited = false;
        }

        boolean notRecording;
        int dividerVisibility;
        // Entered when the recorded branch bits show consent-video mode or not-limited mode; it
        // reads the state again to get the recording flag for the divider and progress-panel
        // rules.
        if ((dirtyFlags & 0x20050000000L) != 0) {
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            }
            // Falls back to the field read earlier when there is no holder now; registering it
            // again in slot 0 keeps the same listener in place.
            ObservableField currentState = stateHolder != null ? stateHolder.getState() : state;
            dividerVisibility = 0;
            updateRegistration(0, currentState);
            if (currentState != null) {
                cameraState = (CameraFullViewState) currentState.get();
            }
            // With no state here, recording keeps the value from the first read, which is false
            // when there was no state.
            if (cameraState != null) {
                recording = cameraState.isRecording();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (recording) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000000L;
                }
            }
            // notRecording is only computed under the consent-video or not-limited bits; otherwise
            // it stays false.
            if ((dirtyFlags & 0x50000000L) != 0) {
                notRecording = !recording;
            } else {
                notRecording = false;
            }
        } else {
            dividerVisibility = 0;
            notRecording = false;
        }

        long flagsForDivider = dirtyFlags & 0x7L;
        int progressPanelVisibility;
        if (flagsForDivider != 0L) {
            boolean dividerShown;
            // The divider is visible only in consent-video mode while not recording; for example,
            // consent video on with recording off gives VISIBLE, and with recording on gives GONE.
            if (modeEnabled) {
                dividerShown = notRecording;
            } else {
                dividerShown = false;
            }
            // Limited mode forces notRecording off, so the progress panel shows only when the mode
            // is not limited and not recording.
            if (!notLimitedMode) {
                notRecording = false;
            }
            if (flagsForDivider != 0L) {
                if (dividerShown) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (notRecording) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            progressPanelVisibility = notRecording ? View.VISIBLE : View.GONE;
            dividerVisibility = dividerShown ? View.VISIBLE : View.GONE;
        } else {
            progressPanelVisibility = 0;
        }

        boolean controlsBarShown;
        // Bit 0x4000000000 was recorded when capturing, so here the bar starts as shown in limited
        // mode or while recording; otherwise it starts as hidden.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (limitedMode) {
                controlsBarShown = true;
            } else {
                controlsBarShown = recording;
            }
        } else {
            controlsBarShown = false;
        }

        long flagsForControlsBar = dirtyFlags & 0x7L;
        int controlsBarVisibility;
        if (flagsForControlsBar != 0L) {
            // Net rule: the controls bar is visible only while capturing and either limited or
            // recording; for example, capturing with limited off and recording off gives GONE.
            if (!capturing) {
                controlsBarShown = false;
            }
            if (flagsForControlsBar != 0L) {
                if (controlsBarShown) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            controlsBarVisibility = controlsBarShown ? View.VISIBLE : View.GONE;
        } else {
            controlsBarVisibility = 0;
        }

        long flagsForRecordVisibility = dirtyFlags & 0x7L;
        int recordButtonVisibility;
        if (flagsForRecordVisibility != 0L) {
            // Record button rule, part two: when capturing outside limited mode, the button shows
            // only while recording; for example, capturing with limited off and recording off
            // gives GONE.
            if (!notCapturingOrLimited) {
                recordButtonShown = recording;
            }
            if (flagsForRecordVisibility != 0L) {
                if (recordButtonShown) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            recordButtonVisibility = recordButtonShown ? View.VISIBLE : goneVisibility;
        } else {
            recordButtonVisibility = 0;
        }

        // Applies every computed value in a single pass; since any low flag leads here, all views
        // are rewritten together even when only one value changed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.cameraLayout.setVisibility(surfaceVisibility);
            this.textureView.setVisibility(textureVisibility);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.zoomSeekBar, zoom);
            this.zoomSeekBar.setVisibility(zoomVisibility);
            this.overlay.setVisibility(surfaceVisibility);
            this.overlaySecondary.setVisibility(textureVisibility);
            this.flashIcon.setVisibility(flashVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            // The thumbnail card and, further down, the SurfaceView both receive the state's
            // orientation, which is null when there is no state.
            ViewBindingAdapters.setAspectRatio(this.thumbnailCard, orientation);
            // The thumbnail shows the state's placeholder asset, which is null when there is no
            // state.
            ImageViewBindings2.setThumbnail(this.thumbnailImage2, asset);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.modeIcon, modeIconDrawable);
            this.controlsBar.setVisibility(controlsBarVisibility);
            TextViewBindingAdapter.setText(this.durationText, durationString);
            this.progressPanel.setVisibility(progressPanelVisibility);
            this.progressBar.setMax(maxProgress);
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.percentText, percentString);
            this.overlayLayout.setVisibility(overlayVisibility);
            this.bottomBar.setVisibility(bottomBarVisibility);
            this.controlsContainer.setVisibility(controlsContainerVisibility);
            this.recordButton.setVisibility(recordButtonVisibility);
            ImageViewBindings.setImageDrawableIfNotNull(this.recordButton, recordButtonDrawable);
            this.statusText.setVisibility(statusVisibility);
            this.surfaceView.setVisibility(surfaceVisibility);
            ViewBindingAdapters.setAspectRatio(this.surfaceView, orientation);
            // The thumbnail image is enabled only when not capturing.
            this.thumbnailImage.setEnabled(notCapturing);
            ((ConstraintLayout) this.divider).setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.labelText, label);
            this.closeButton.setVisibility(closeButtonVisibility);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.exposureSeekBar, exposure);
            this.exposureSeekBar.setVisibility(exposureVisibility);
            // View.setRotation needs API 11, and getBuildSdkInt gives the running device's SDK
            // level, so older devices skip rotating the overlay layout and the timer text.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                float rotationValue = rotation;
                this.overlayLayout.setRotation(rotationValue);
                this.timerText.setRotation(rotationValue);
            }
        }
    }

	/**
	 * True while any flag bit is set, whether it came from setFragment, a state change or
	 * invalidateAll, until the next executeBindings clears them.
	 */
	@Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
	}

	/**
	 * Replaces the flags with the rebind-everything bit rather than OR-ing it in; since any low
	 * bit already causes a full recompute, nothing pending is lost.
	 */
	@Override
	public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
	}
}
