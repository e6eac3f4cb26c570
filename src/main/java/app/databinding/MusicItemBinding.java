/*
 * Binds a music choice row: a radio button checked when the track is selected, a label with its
 * name, and a progress bar for its asset's download. setItem stores the holder and schedules a
 * rebind. executeBindings walks from holder to change registry, MusicModel, Music and Asset, with
 * each step allowing null, and then writes all five view properties together. Slot 0 watches the
 * holder's registry, so replacing the model inside it dirties the row through onChangeItem. Bits
 * 0x8 to 0x40 exist only in the local copy of the flags during one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.Music;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

import ui.music.MusicModel;
import ui.music.MusicViewHolder;

/**
 * Binding extension for Music mItem
 */
public class MusicItemBinding extends RadioItemBinding {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray viewIdMap;

    static {
        bindingInfo = null;
        viewIdMap = null;
    }

    /**
     * Bit 0x1 marks a change in the mItem's field, 0x2 a new mItem and 0x4 a full invalidation. -1
     * marks everything pending before the first pass.
     */
    private long dirtyFlags = -1L;
    /**
     * The progress bar is held here because the superclass receives only the container, radio
     * button and label.
     */
    private final ProgressBar progressBar;

    public MusicItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots, holding container, radio button, label and progress bar in the
        // order the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingInfo, viewIdMap));
    }

    private MusicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0], (AppCompatRadioButton) bindings[1], (AppCompatTextView) bindings[2]);

        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.radioButton.setTag(null);
        this.labelText.setTag(null);

        setRootTag(root);
        // Because invalidateAll sets 0x4, the first pass binds every view even before a holder is
        // set, leaving the radio unchecked, the label null and the bar GONE.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int bindingLocalId, Object observedObject, int fieldId) {
        switch (bindingLocalId) {
            case 0:
                return onChangeItem((ObservableField) observedObject, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(ObservableField Item, int fieldId) {
        // Field id 0 is the only one that dirties the row; other ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(MusicViewHolder Item) {
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock lets a change made during this pass
            // schedule a further pass.
            this.dirtyFlags = 0;
        }
        boolean isDownloading = false;
        boolean selected = false;
        boolean isUnknownProgress = false;
        String name = null;
        int downloadProgress = 0;
        boolean syncInProgress = false;
        Asset asset = null;
        int syncInProgressVisibility = 0;

        BindingItemViewHolder music = mItem;
        long modelState = (dirtyFlags & 0x7L);
        if (modelState != 0) {
            ObservableField futureEmptyValue = null;
            if (music != null) {
                futureEmptyValue = music.getChangeRegistry();
            }

            // Re-registers slot 0 on the current mItem's field. A null mItem drops the previous
            // listener.
            updateRegistration(0, futureEmptyValue);

            // music model
            MusicModel musicModel = null;
            if (futureEmptyValue != null) {
                // read futureEmptyValue.get()
                musicModel = (MusicModel) futureEmptyValue.get();
            }

            Music music1 = null;
            if (musicModel != null) {
                // read method.getMusic() method.isSelected()
                music1 = musicModel.getMusic();
                selected = musicModel.getSelected();
            }

            if (music1 != null) {
                // read method.getName() method.getAsset()
                name = music1.getName();
                asset = music1.getAsset();
            }

            // This is true whenever the track has an asset; it sets bit 0x40, which gates reading
            // the download status below, or else 0x20.
            isDownloading = asset != null;
            if (modelState != 0) {
                if (isDownloading) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            double downLoadProgress = 0;
            if (asset != null) {
                // read method.getDownloadProgress()
                downLoadProgress = asset.getDownloadProgress();
            }
            // The cast drops the fraction, so 42.7 binds as 42; a progress of exactly 0 makes the
            // bar indeterminate instead of showing an empty bar.
            downloadProgress = (int) downLoadProgress;
            isUnknownProgress = downLoadProgress == 0;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            syncInProgress = asset != null;
            if (syncInProgress) {
                // The bar counts as syncing for any status other than COMPLETED, including a null
                // status, since this compares references.
                syncInProgress = asset.getDownloadStatusType() != SyncStatusType.COMPLETED;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Without an asset the status was never read, so syncing is forced off and the bar is
            // hidden.
            if (!isDownloading) {
                syncInProgress = false;
            }
            if (modelState != 0) {
                if (syncInProgress) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // VISIBLE while syncing, GONE otherwise.
            syncInProgressVisibility = syncInProgress ? View.VISIBLE : View.GONE;
        }

        // Example: an asset at 0 progress whose status is not COMPLETED shows a visible
        // indeterminate bar; once the status is COMPLETED the bar is GONE, while the radio and
        // label still update.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setIndeterminate(isUnknownProgress);
            this.progressBar.setProgress(downloadProgress);
            this.progressBar.setVisibility(syncInProgressVisibility);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
            TextViewBindingAdapter.setText(this.labelText, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
