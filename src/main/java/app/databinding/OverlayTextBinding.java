/*
 * Binds a text overlay row. The view holder's ObservableField holds a TextModel, and the text of
 * its TextOverlay is written into the row's text view. Setting a view model, or a change in that
 * field, marks dirtyFlags and requests a rebind. executeBindings then snapshots the flags,
 * re-registers on the current field and walks from model to overlay to text. A null at any step
 * yields a null text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.overlay.list.TextModel;
import app.overlay.list.TextViewHolder;
import app.injection.ViewIds;

import blog.selmetec.data.cdm.project.scene.TextOverlay;

public class OverlayTextBinding extends IconLabelBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The label and icon are found by view id into slots 2 and 3 and passed to the superclass;
        // slot 1, the bound text, is kept here.
        viewsWithIds.put(ViewIds.overlayLabel, 2);
        viewsWithIds.put(ViewIds.overlayIcon, 3);
    }

    private final LinearLayout rootLayout;

    private final AppCompatTextView text;

    /**
     * -1 sets every bit, so the object starts fully dirty. The constructor's call to invalidateAll() then
     * replaces this with 0x4.
     */
    private long dirtyFlags = -1L;

    public OverlayTextBinding(final DataBindingComponent bindingComponent, final View root) {
        // Maps four views: slot 0 is the root layout, slot 1 the bound text, slot 2 the label and
        // slot 3 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private OverlayTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (AppCompatTextView) bindings[1];
        this.text.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets 0x1 and returns true; any other id returns false, so nothing is rebound.
     */
    private boolean onChangeViewModel(final ObservableField ViewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(final TextViewHolder viewModel) {
        // Stores the holder, marks 0x2 and notifies property id 1 before requesting the rebind.
        // The views are updated later, in executeBindings, not inside this call.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while binding
            // runs sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BindingItemViewHolder ViewModel = this.mViewModel;

        String TextOverlayText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField TextModelField = null;
            if (ViewModel != null) {
                TextModelField = ViewModel.getChangeRegistry();
            }
            // Moves listener slot 0 to the current holder's field, so changes to a replaced
            // holder's field no longer reach onFieldChange.
            this.updateRegistration(0, TextModelField);

            // Example: a field holding a TextModel whose overlay text is Hello shows Hello, while
            // an empty field leaves the text null.
            final TextModel TextModel1 = TextModelField != null ? (TextModel) TextModelField.get() : null;
            TextOverlay TextOverlay = null;
            if (TextModel1 != null) {
                TextOverlay = TextModel1.getTextOverlay();
            }

            if (TextOverlay != null) {
                TextOverlayText = TextOverlay.getText();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.text, TextOverlayText);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which alone still passes the 0x7 check and
                // rebinds everything.
                dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
}
