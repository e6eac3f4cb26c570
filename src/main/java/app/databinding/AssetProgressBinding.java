/*
 * Binds a TransitionModel, read from the change registry of the TimelineViewModel, to a card with
 * an image, a title, a progress bar with its text and a status icon. setViewModel or invalidateAll
 * sets dirty bits and schedules a rebind. executeBindings registers for the registry field and
 * reads the item's selected state and transition, then the transition's asset with its download
 * progress and local file. It writes all views in one step. Selection picks the status icon, a
 * missing transition shows a waiting title and a pending text, and a transition whose asset is not
 * COMPLETED shows the progress bar.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.R;

import app.binding.ImageViewBindings2;

import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.asset.Transition;
import blog.selmetec.data.database.dao.asset.SyncStatusType;

import java.io.File;

import app.binding.list.BindingItemViewHolder;

import app.media.MediaUtils;

import app.events.TransitionModel;
import app.events.TimelineViewModel;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
public class AssetProgressBinding extends FragmentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.player_view is found by its id into slot 6 of the seven slots and handed to the
        // parent constructor.
        sViewsWithIds.put(R.id.player_view, 6);
    }
    /**
     * After construction only bits 0x1 (registry field changed), 0x2 (new view model) and 0x4
     * (full invalidation) are stored here. executeBindings tests them with the 0x7 mask and uses
     * higher bits only in its local copy.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.appcompat.widget.AppCompatImageView statusIcon;
    private final com.google.android.material.card.MaterialCardView card;
    private final android.widget.ProgressBar progressBar;
    private final com.google.android.material.textview.MaterialTextView progressText;

    public AssetProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AssetProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the registry in slot 0. bindings[1], [3] and [6]
        // become the parent's imageView, titleView and player view, while slots 0, 2, 4 and 5 are
        // held in this class.
        super(bindingComponent, root, 1
            , (blog.selmetec.android.common.image.SelmetecImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (androidx.media3.ui.PlayerView) bindings[6]
            );
        this.card = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.progressText = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.progressText.setTag(null);
        this.statusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; its changes are forwarded, and any other id returns
                // false.
                return onViewModelChange((ObservableField<?>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(ObservableField<?> ViewModel, int fieldId) {
        // 0 is the id that stands for all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true asks the base class to schedule executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 1. A value that is not a TimelineViewModel fails the cast, and
        // any other id returns false.
        if (1 == variableId) {
            setViewModel((TimelineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TimelineViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Taking a snapshot and clearing it under the lock means changes made during binding
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BindingItemViewHolder ViewModel = this.mViewModel;
        long dirtyViewModel = dirtyFlags & 0x7L;
        Transition ViewModelSelectedTransition;
        Drawable statusDrawable;
        boolean hasTransition;
        boolean noTransition;
        Asset AssetSelectedTransitionAsset;
        int ViewProgressBarStatusNullTrueFalse;
        boolean ViewProgressBarIndeterminate;
        File AssetSelectedTransitionLocalFile;

        if (dirtyViewModel != 0L) {
            ObservableField<?> ViewModelChangeRegistry;
            if (ViewModel != null) {
                // read ViewModel.getChangeRegistry()
                ViewModelChangeRegistry = ViewModel.getChangeRegistry();
            } else {
                ViewModelChangeRegistry = null;
            }
            // Registers the registry as local field 0, or drops the earlier registration when the
            // view model is null.
            updateRegistration(0, ViewModelChangeRegistry);
            TransitionModel item;
            if (ViewModelChangeRegistry != null) {
                // read ViewModel.getChangeRegistry().get()
                item = (TransitionModel) ViewModelChangeRegistry.get();
            } else {
                item = null;
            }
            boolean ViewSelected;
            if (item != null) {
                ViewSelected = item.getSelected();
                ViewModelSelectedTransition = item.getTransition();
            } else {
                ViewSelected = false;
                ViewModelSelectedTransition = null;
            }
            if (dirtyViewModel != 0L) {
                dirtyFlags |= ViewSelected ? 0x10L : 0x8L;
            }
            // An unselected or missing item gives ic_timeline_item and a selected one gives
            // ic_swatch_selected, both resolved through AppCompatResources.
            statusDrawable = AppCompatResources.getDrawable(this.statusIcon.getContext(), ViewSelected ? R.drawable.ic_swatch_selected : R.drawable.ic_timeline_item);
            hasTransition = ViewModelSelectedTransition != null;
            noTransition = ViewModelSelectedTransition == null;
            // Bit 0x400 (transition present) gates the download-status check, and 0x20 and 0x80
            // (also transition present) gate reading its name and building the progress text; 0x40
            // and 0x100 mark the case with no transition.
            if ((dirtyFlags & 0x7L) != 0L) {
                if (hasTransition) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                if (noTransition) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                }
            }
            if (ViewModelSelectedTransition != null) {
                AssetSelectedTransitionAsset = ViewModelSelectedTransition.getAsset();
            } else {
                AssetSelectedTransitionAsset = null;
            }
            double DoubleAssetSelectedTransitionDownl;
            if (AssetSelectedTransitionAsset != null) {
                // read asset.getDownloadProgress()
                DoubleAssetSelectedTransitionDownl = AssetSelectedTransitionAsset.getDownloadProgress();
                // read asset.getLocalFile()
                AssetSelectedTransitionLocalFile = AssetSelectedTransitionAsset.getLocalFile();
            } else {
                AssetSelectedTransitionLocalFile = null;
                DoubleAssetSelectedTransitionDownl = 0.0;
            }
            // The cast truncates, so a progress of 42.7 sets the bar to 42. The bar is
            // indeterminate only when the progress is exactly 0.0, which also covers a missing
            // asset or transition.
            ViewProgressBarStatusNullTrueFalse = (int) DoubleAssetSelectedTransitionDownl;
            ViewProgressBarIndeterminate = DoubleAssetSelectedTransitionDownl == 0.0;
        } else {
            ViewModelSelectedTransition = null;
            statusDrawable = null;
            AssetSelectedTransitionAsset = null;
            AssetSelectedTransitionLocalFile = null;
            ViewProgressBarStatusNullTrueFalse = 0;
            ViewProgressBarIndeterminate = false;
            hasTransition = false;
            noTransition = false;
        }
        // read asset.getDownloadStatusType() != SyncStatusType.COMPLETED
        boolean downloading;
        // With a transition present, downloading is true unless the asset reports COMPLETED. A
        // null asset yields null here, which differs from COMPLETED, so it counts as downloading
        // as well.
        if ((0x400L & dirtyFlags) != 0L && (AssetSelectedTransitionAsset != null ? AssetSelectedTransitionAsset.getDownloadStatusType() : null) != SyncStatusType.COMPLETED) {
            downloading = true;
        } else {
            downloading = false;
        }
        // read transition.getName()
        String transitionName = (0x20L & dirtyFlags) != 0L && ViewModelSelectedTransition != null ? ViewModelSelectedTransition.getName() : null;
        String progressString;
        if ((0x80L & dirtyFlags) != 0L) {
            // The transition's duration, formatted by MediaUtils.formatSecondsTenths, fills the
            // rec_text_percent string.
            Object[] formatArgs = {MediaUtils.formatSecondsTenths(ViewModelSelectedTransition != null ? ViewModelSelectedTransition.getDuration() : 0L)};
            progressString = this.progressText.getResources().getString(R.string.rec_text_percent, formatArgs);
        } else {
            progressString = null;
        }
        long dirtyTexts = dirtyFlags & 0x7L;
        int progressVisibility;
        String StatusTextText;
        if (dirtyTexts != 0L) {
            // With no transition the title becomes rec_text_waiting and the progress text becomes
            // rec_text_transfer_pending, replacing whatever was built above. Otherwise the title
            // is the transition's name, read only when bit 0x20 was set.
            StatusTextText = noTransition ? this.titleView.getResources().getString(R.string.rec_text_waiting) : transitionName;
            if (noTransition) {
                progressString = this.progressText.getResources().getString(R.string.rec_text_transfer_pending);
            }
            if (!hasTransition) {
                downloading = false;
            }
            if (dirtyTexts != 0L) {
                dirtyFlags |= downloading ? 0x1000L : 0x800L;
            }
            // The bar is VISIBLE only while downloading holds, which needs a transition. For
            // example, a transition whose asset status is COMPLETED gives GONE.
            progressVisibility = downloading ? View.VISIBLE : View.GONE;
        } else {
            progressString = null;
            StatusTextText = null;
            progressVisibility = View.VISIBLE;
        }
        // All views are written together, and only when a low bit was set; a rebind with no dirty
        // bits leaves them unchanged.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.progressBar.setIndeterminate(ViewProgressBarIndeterminate);
            this.progressBar.setProgress(ViewProgressBarStatusNullTrueFalse);
            this.progressBar.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(this.progressText, progressString);
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
            // The local file is null when there is no asset or transition; it is passed on, with
            // the value 1000L, to ImageViewBindings2.setImageFile.
            ImageViewBindings2.setImageFile(this.imageView, AssetSelectedTransitionLocalFile, 1000L);
            TextViewBindingAdapter.setText(this.titleView, StatusTextText);
        }
    }
}
