/*
 * Holds the views of the camera screen layout as public final fields, along with the fragment that
 * a concrete subclass binds through setFragment(). The constructor only passes the binding
 * component, root and local field count to ViewDataBinding and stores each view it receives, so
 * callers reach the preview surfaces, overlays, seek bars and controls directly through this
 * object.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.camera.AutoFitTextureView;
import blog.selmetec.android.common.camera.processing.GraphicOverlay;
import blog.selmetec.android.features.main.projects.camera.CameraFragment;

public abstract class CameraScreenBinding extends ViewDataBinding {
    // views
    public final AppCompatTextView statusText;
    public final TextView counterText;
    public final AppCompatImageButton closeButton;
    public final SurfaceView surfaceView;
    public final AutoFitTextureView textureView;
    public final GraphicOverlay overlaySecondary;
    public final GraphicOverlay overlay;
    public final AppCompatImageButton recordButton;
    public final SeekBar zoomSeekBar;
    public final AppCompatSeekBar exposureSeekBar;
    public final View divider;
    public final AppCompatTextView labelText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageView switchIcon;
    public final AppCompatImageView flashIcon;
    public final TextView timerText;
    public final AppCompatImageView gridImage;
    public final AppCompatImageView previewImage;
    public final FrameLayout controlsContainer;
    public final ConstraintLayout cameraLayout;

    /**
     * The fragment last given to setFragment(). Subclasses read it when binding, and it stays null
     * until it is set.
     */
    protected CameraFragment fragment;

/**
 * The parameters come in layout order, not field order. Several share a type (two GraphicOverlay,
 * several AppCompatImageView, two AppCompatImageButton), so swapping two of them would still
 * compile but wire the wrong views.
 */
protected CameraScreenBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout cameraLayout, AutoFitTextureView textureView, AppCompatImageView previewImage, SeekBar zoomSeekBar, GraphicOverlay overlay, GraphicOverlay overlaySecondary, AppCompatImageView flashIcon, AppCompatImageView switchIcon, FrameLayout controlsContainer, TextView timerText, AppCompatImageButton recordButton, AppCompatTextView statusText, SurfaceView surfaceView, AppCompatImageView thumbnailImage, AppCompatImageView gridImage, View divider, AppCompatTextView labelText, TextView counterText, AppCompatImageButton closeButton, AppCompatSeekBar exposureSeekBar) {
        // localFieldCount is the number of observable fields the subclass will register, and it is
        // passed straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    
        this.cameraLayout = cameraLayout;
        this.textureView = textureView;
        this.previewImage = previewImage;
        this.zoomSeekBar = zoomSeekBar;
        this.overlay = overlay;
        this.overlaySecondary = overlaySecondary;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.controlsContainer = controlsContainer;
        this.timerText = timerText;
        this.recordButton = recordButton;
        this.statusText = statusText;
        this.surfaceView = surfaceView;
        this.thumbnailImage = thumbnailImage;
        this.gridImage = gridImage;
        this.divider = divider;
        this.labelText = labelText;
        this.counterText = counterText;
        this.closeButton = closeButton;
        this.exposureSeekBar = exposureSeekBar;
    }

/**
 * Each concrete subclass decides how the fragment is stored and which bindings it refreshes.
 */
public abstract void setFragment(CameraFragment fragment);
}
