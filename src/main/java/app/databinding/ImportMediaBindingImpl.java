/*
 * Maps an ImportMediaFullViewState onto the import media screen. setFragment sets bit 0x2 and
 * schedules a rebind. A change in the fragment's observed state field sets bit 0x1, and
 * invalidateAll sets 0x4. executeBindings takes the flags under the lock, walks fragment, state
 * holder, state and item, derives the button text, enabled flag and the visibility of several
 * sections from the item's editing, loading and image flags, and then writes all views together.
 * With no item, every flag is false, so the trim section and status icon show, the progress views
 * and details section are hidden, and the button is enabled with its default text.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindings2;
import app.binding.CardBindingAdapters;
import app.lifecycle.BaseFragment;
import resources.StringIds;
import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.addscene.importmedia.ImportMediaFragment;
import blog.selmetec.data.entity.common.Orientation;

import importmedia.ImportMediaFullViewState;

public class ImportMediaBindingImpl extends ImportMediaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id only, in slots 11 to 14. Tagged views fill slots 0 to
        // 10, for 15 slots in total as passed to mapBindings.
        sViewsWithIds.put(ViewIds.mediaContainer, 11);
        sViewsWithIds.put(ViewIds.footer, 12);
        sViewsWithIds.put(ViewIds.titleText, 13);
        sViewsWithIds.put(ViewIds.captionContainer, 14);
    }
    /**
     * The tagged root, slot 0. The three fields below are tagged views in slots 5, 7 and 2 that
     * the base class does not expose.
     */
    private final ScrollView root;
    private final androidx.cardview.widget.CardView thumbnailCard;
    private final blog.selmetec.android.ui.common.borderprogress.BorderProgress progressBar;
    private final LinearLayout detailsSection;

    /**
     * Replaced by invalidateAll in the constructor. After that only bits 0x1, 0x2 and 0x4 are
     * stored here.
     */
    private long mDirtyFlags = -1L;

    public ImportMediaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ImportMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1, for the state ObservableField registered as local field 0.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (blog.selmetec.android.common.image.SelmetecImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
        );
        // Only the tagged views, slots 0 to 10, have their tags cleared. The id-only views in
        // slots 11 to 14 are left as they are.
        this.actionButton.setTag(null);
        this.titleInput.setTag(null);
        this.hintText.setTag(null);
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);
        this.detailsSection = (LinearLayout) bindings[2];
        this.detailsSection.setTag(null);
        this.thumbnailCard = (androidx.cardview.widget.CardView) bindings[5];
        this.thumbnailCard.setTag(null);
        this.progressBar = (blog.selmetec.android.ui.common.borderprogress.BorderProgress) bindings[7];
        this.progressBar.setTag(null);
        this.captionInput.setTag(null);
        this.statusIcon.setTag(null);
        this.trimSection.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
protected boolean onFieldChange(
int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the state field. Other ids return false and cause no rebind.
            return onStateChange((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1 and returns true to request a rebind. Any other fieldId is
     * ignored.
     */
    private boolean onStateChange(ObservableField state, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the field changed
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(ImportMediaFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Signals property id 1 to listeners before scheduling the rebind that reads the new
        // fragment's state.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock lets a change during binding set new bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = mFragment;
        // Any of the three bits triggers the same full recompute, and the later blocks test the
        // same mask.
        long stateDirty = dirtyFlags & 0x7L;
        String buttonText = null;
        int progressVisibility = 0;
        Orientation orientation;
        String name;
        String caption;
        boolean loading;
        boolean hasDetails;
        int progress;
        boolean buttonEnabled;
        Uri uri;
        int detailsVisibility;
        int trimVisibility;
        if (stateDirty != 0) {
            BaseFragment.StateHolder stateHolder = null;
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            }
            ObservableField state = null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            }
            // Registers the current state field as local field 0, or clears the registration when
            // it is null, so later changes reach onFieldChange.
            updateRegistration(0, state);
            ImportMediaFullViewState stateItem = null;
            if (state != null) {
                stateItem = (ImportMediaFullViewState) state.get();
            }
            boolean editing;
            if (stateItem != null) {
                editing = stateItem.isUpdate();
                orientation = stateItem.getOrientation();
                name = stateItem.getName();
                // The caption input is filled from getFixedLength.
                caption = stateItem.getFixedLength();
                uri = stateItem.getUri();
                loading = stateItem.getImportInProgress();
                hasDetails = stateItem.isImage();
                progress = stateItem.getProgress();
            } else {
                orientation = null;
                name = null;
                caption = null;
                uri = null;
                progress = 0;
                editing = false;
                loading = false;
                hasDetails = false;
            }
            // The bits above 0x7 record which branch each condition took; they are not read afterwards.
            if (editing) {
                dirtyFlags |= 0x10L | 0x100L;
            } else {
                dirtyFlags |= 0x8L | 0x80L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= loading ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasDetails) {
                    dirtyFlags |= 0x40L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
            }
            // Worked case: with editing true, the button shows StringIds.actionEditing and the
            // trim section is GONE. With editing false, it shows StringIds.actionDefault and the
            // trim section is VISIBLE.
            buttonText = this.actionButton.getResources().getString(editing ? StringIds.actionEditing : StringIds.actionDefault);
            trimVisibility = editing ? View.GONE : View.VISIBLE;
            // loading drives two things: the hint text and the progress bar share
            // progressVisibility, and the action button is disabled while loading.
            progressVisibility = loading ? View.VISIBLE : View.GONE;
            buttonEnabled = !loading;
            detailsVisibility = hasDetails ? View.VISIBLE : View.GONE;
        } else {
            // Unreachable for any view write, because every later write is guarded by the same 0x7
            // test. These defaults only satisfy definite assignment.
            orientation = null;
            name = null;
            caption = null;
            uri = null;
            progress = 0;
            buttonEnabled = false;
            trimVisibility = 0;
            detailsVisibility = 0;
            loading = false;
            hasDetails = false;
        }
        int statusIconVisibility;
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked case: with loading false and hasDetails false the status icon is VISIBLE. If
            // either is true, for example an image item with isImage true, it is GONE.
            boolean hideStatusIcon = loading || hasDetails;
            dirtyFlags |= hideStatusIcon ? 0x4000L : 0x2000L;
            statusIconVisibility = hideStatusIcon ? View.GONE : View.VISIBLE;
        } else {
            statusIconVisibility = 0;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // All twelve view writes happen together, so each pass refreshes the whole screen from
            // one snapshot of the item.
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.actionButton.setEnabled(buttonEnabled);
            TextViewBindingAdapter.setText(this.titleInput, name);
            this.hintText.setVisibility(progressVisibility);
            this.detailsSection.setVisibility(detailsVisibility);
            // Orientation goes through CardBindingAdapters and the URI through ImageViewBindings2.
            // Both may receive null when no item is present.
            CardBindingAdapters.setOrientation(this.thumbnailCard, orientation);
            this.progressBar.setVisibility(progressVisibility);
            this.progressBar.setProgress(progress);
            TextViewBindingAdapter.setText(this.captionInput, caption);
            this.statusIcon.setVisibility(statusIconVisibility);
            this.trimSection.setVisibility(trimVisibility);
            ImageViewBindings2.setImageUri(this.thumbnail, uri);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero flags mean a state change or invalidation has not yet been written to the
            // views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 also drops any pending 0x1 or 0x2, which is harmless because 0x4 alone
            // forces the full recompute.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
