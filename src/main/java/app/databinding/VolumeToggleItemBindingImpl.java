/*
 * Binds one audio overlay toggle row: the label shows the overlay's duration through a string
 * resource, and the image shows an on or off drawable tinted by the overlay's state. setItem and
 * registry changes only set dirtyFlags bits and request a rebind. executeBindings snapshots and
 * clears them, then works in three steps: read the overlay and record which branch applies, read
 * the enabled state and its color only when an overlay exists, and finally choose the drawable and
 * tint. The tint is applied only on API 21 and up.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.scene.model.AudioOverlayModel;
import androidx.appcompat.content.res.AppCompatResources;
import app.binding.list.BindingItemViewHolder;
import resources.ColorResourceIds;
import app.injection.DrawableResourceIds;
import app.injection.StringIds2;
import app.scene.list.MicSceneViewHolder;

/**
 * The base holds the toggle image as imageView; this class adds the container and the duration
 * label.
 */
public class VolumeToggleItemBindingImpl extends ProjectImageBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    // views
    private final RelativeLayout container;
    private final TextView label;
    // bit 0: observed state changed, bit 1: item set, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public VolumeToggleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps the three marked views; the private constructor reads them as container, label and
        // image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private VolumeToggleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the image passed to the base; one local field, the item's change
        // registry, is observed.
        super(bindingComponent, root, 1 , (AppCompatImageView) bindings[2]);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Only the invalidate-all bit is set, so the first pass computes every value.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeItemState((ObservableField) data, fieldId);
        } return false;
    }

    @Override
    public void setItem(MicSceneViewHolder Item) {
        // Stores the holder and marks bit 1; the label and image change when executeBindings next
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
            // Snapshot and reset under the lock, so bits set during binding start another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Get Member Datas
        final BindingItemViewHolder item = mItem;
        // Bind Data Types and Field Values
        AudioOverlayModel Overlay = null;
        String DurationWithUnits = null;
        boolean HasAudioOverlay = false;
        boolean NoAudioOverlay = false;
        boolean isAudioOverlayEnabled = false;
        boolean useOnDrawable = true;
        int colorID = 0;
        int tintColor = 0;
        Drawable imageDrawable = null;
        // Bind Data Statements
        if ((dirtyFlags & 7L) != 0L) {
            // A null item gives a null overlay, which is then treated as having no audio overlay.
            ObservableField changeRegistry = (item != null) ? item.getChangeRegistry() : null;
            updateRegistration(0, changeRegistry);
            Overlay = changeRegistry != null ? (AudioOverlayModel) changeRegistry.get() : null;
            // With no overlay the duration is 0.
            double durationSeconds = Overlay != null ? Overlay.getDurationSeconds() : 0;
            if (Overlay != null) HasAudioOverlay = Overlay.hasAudioOverlay();
            // Formats the duration through the label's resources, so the text follows the current
            // locale and configuration.
            DurationWithUnits = this.label.getResources().getString(StringIds2.audioDurationFormat, durationSeconds);
            NoAudioOverlay = !HasAudioOverlay;
            if ((dirtyFlags & 7L) != 0L) {
                // No overlay sets bits 64 and 256; an overlay sets 32 and 128, the bits the next
                // step tests.
                if (NoAudioOverlay) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }
        }
        // 160 is 32 plus 128, so the enabled state and its color are read only when an overlay
        // exists; otherwise isAudioOverlayEnabled stays false and colorID stays 0.
        if ((dirtyFlags & 160L) != 0L) {
            if (Overlay != null) isAudioOverlayEnabled = Overlay.isAudioOverlayEnabled();
            if ((dirtyFlags & 128L) != 0L) {
                dirtyFlags |= isAudioOverlayEnabled ? 1024L : 512L;
            }
            if ((dirtyFlags & 128L) != 0L)
                colorID = ViewDataBinding.getColorFromResource(this.imageView, isAudioOverlayEnabled ? ColorResourceIds.colorOnId : ColorResourceIds.colorOffId);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // With no overlay useOnDrawable keeps its default of true; otherwise it follows the
            // enabled state. Trace: overlay present but disabled gives the off drawable with the
            // off color, and no overlay gives the on drawable tinted with the disabled color.
            if (!NoAudioOverlay) useOnDrawable = isAudioOverlayEnabled;
            // The disabled color overrides the on or off color whenever there is no overlay.
            tintColor = NoAudioOverlay ? ViewDataBinding.getColorFromResource(this.imageView, ColorResourceIds.colorDisabledId) : colorID;
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= useOnDrawable ? 16L : 8L;
            }
            // Loaded through AppCompatResources with the image's own context.
            imageDrawable = AppCompatResources.getDrawable(this.imageView.getContext(), useOnDrawable ? DrawableResourceIds.drawableIdOn : DrawableResourceIds.drawableIdOff);
        }
        // View Bindings
        if ((dirtyFlags & 7L) != 0L) {
            // TextView
            TextViewBindingAdapter.setText(this.label, DurationWithUnits);
            // Image View
            ImageViewBindingAdapter.setImageDrawable(this.imageView, imageDrawable);
            // Image Tint
            if (ViewDataBinding.getBuildSdkInt() >= 21) this.imageView.setImageTintList(Converters.convertColorToColorStateList(tintColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any pending bit is set.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the flags to the single invalidate-all bit, which covers every other bit.
            dirtyFlags = 4L;
        } requestRebind();
    }

    private boolean onChangeItemState(ObservableField ObservableObject, int fieldId) {
        // Field id 0 marks the item state dirty and returns true; other ids return false and
        // nothing is rebound.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1L;
                } return true;
        } return false;
    }
}
