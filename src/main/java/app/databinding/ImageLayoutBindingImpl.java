/*
 * Binds a symbol list item: the holder's change registry yields a SymbolModel, and the asset of
 * that model's symbol supplies the download progress and status shown by a progress bar over the
 * image frame. setItem and registry changes set dirty bits and request a rebind. executeBindings
 * copies and clears the bits, registers the registry as local field 0, and derives the progress,
 * indeterminate mode and visibility from the asset. The frame's square aspect ratio does not
 * depend on the item, so it is applied only on full passes (bit 2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.list.BindingItemViewHolder;
import app.events3.SymbolModel;
import app.events3.SymbolViewHolder;
import app.injection.ViewIds;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.Symbol;
import blog.selmetec.data.database.dao.asset.SyncStatusType;
import blog.selmetec.data.entity.common.Orientation;

public class ImageLayoutBindingImpl extends ImageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // symbolImage takes slot 3; slots 0 to 2 are the root, the frame and the progress bar.
        idIndexMap.put(ViewIds.symbolImage, 3);
    }
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ProgressBar progressBar;

    // bit 0: observed model, bit 1: item, bit 2: full rebind
    private long dirtyFlags = -1L;

    public ImageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the frame, the progress bar and the symbol image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, idIndexMap));
    }

    private ImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
        this.frameLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 2 both passes the 0x7 tests and enables the one-time
                // aspect-ratio step.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the item's change registry, is observed.
                return onStateChange((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChange(androidx.databinding.ObservableField State, int fieldId) {
        // Field id 0 means the whole observable changed; other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setItem(@Nullable SymbolViewHolder Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified, then a rebind is scheduled even if the same holder is set again.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int assetProgress = 0;
        int assetNotCompletedViewProgressBarVISIBLEViewProgressBarGONE = 0;
        boolean assetDownloadProgress0Double00 = false;
        BindingItemViewHolder item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {
                SyncStatusType assetDownloadStatusType = null;
                androidx.databinding.ObservableField changeRegistry = null;
                SymbolModel stateXSymbolModel = null;
                Symbol stateXSymbolModelgetSymbol = null;
                Asset symbolAsset = null;
                double assetDownloadProgress;

                // Any missing link in the item, registry, model, symbol, asset chain leaves the
                // asset null.
                if (item != null) {
                    changeRegistry = item.getChangeRegistry();
                }
                // Registering each pass follows the current item's registry, and null drops the
                // old listener.
                updateRegistration(0, changeRegistry);
                if (changeRegistry != null) {
                    stateXSymbolModel = (SymbolModel) changeRegistry.get();
                }

                if (stateXSymbolModel != null) {
                    stateXSymbolModelgetSymbol = stateXSymbolModel.getSymbol();
                }

                if (stateXSymbolModelgetSymbol != null) {
                    symbolAsset = stateXSymbolModelgetSymbol.getAsset();
                }

                if (symbolAsset != null) {
                    assetDownloadProgress = symbolAsset.getDownloadProgress();
                    assetDownloadStatusType = symbolAsset.getDownloadStatusType();
                } else {
                    // Without an asset, progress is 0.0 and the status stays null, so the bar
                    // shows as visible and indeterminate with progress 0.
                    assetDownloadProgress = 0.0;
                }
                // The cast truncates toward zero, so 42.7 becomes 42 and any fraction is dropped.
                assetProgress = ((int) (assetDownloadProgress));
                // no progress yet: show an indeterminate bar
                assetDownloadProgress0Double00 = (assetDownloadProgress) == (0.0);
                // Only COMPLETED hides the bar; a null status also counts as not completed. For
                // example, progress 0.0 with status COMPLETED sets indeterminate mode but leaves
                // the bar gone.
                boolean assetNotCompleted = (assetDownloadStatusType) != (SyncStatusType.COMPLETED);
            if((dirtyFlags & 0x7L) != 0) {
                if(assetNotCompleted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            assetNotCompletedViewProgressBarVISIBLEViewProgressBarGONE = ((assetNotCompleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on passes started by invalidateAll, not on item or registry changes,
            // because the ratio is fixed.
            ViewBindingAdapters.setAspectRatio(this.frameLayout, Orientation.SQUARE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three progress bar properties are written on every pass, so a recycled view
            // never keeps the previous symbol's state.
            this.progressBar.setIndeterminate(assetDownloadProgress0Double00);
            this.progressBar.setProgress(assetProgress);
            this.progressBar.setVisibility(assetNotCompletedViewProgressBarVISIBLEViewProgressBarGONE);
        }
    }
}
