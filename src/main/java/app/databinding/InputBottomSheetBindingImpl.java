/*
 * Binds the input bottom sheet layout to an InputBottomSheetDialogFullViewState, which it reads
 * from the dialog fragment's state holder. setFragment, a change in the holder's ObservableField
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits and reads heading, subheading, text, hint and title color. It writes them to
 * the title, the hint line and the input field. mDirtyFlags is shared between callbacks and the
 * binding pass, so access to it is synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.inputdialog.InputBottomSheetDialogFullViewState;
import app.injection.ViewIds;
import app.lifecycle.BaseBottomSheetDialogFragment;
import blog.selmetec.android.features.inputdialog.InputBottomSheetDialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.graphics.TextViewBindings;
public class InputBottomSheetBindingImpl extends InputBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 4 and 5 hold the start and end icons found by id. Slots 0 to 3 are the container and
     * the three text views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.startIcon, 4);
        sViewsWithIds.put(ViewIds.endIcon, 5);
    }
    /**
     * Bit 1 marks a state field change, bit 2 a new fragment and bit 4 a full invalidation. The
     * constructor's invalidateAll replaces this all-bits start value with 4.
     */
    private long mDirtyFlags = -1L;

    public InputBottomSheetBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, sViewsWithIds));
    }

    private InputBottomSheetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, local field 0, for the state field.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (LinearLayout) bindings[0], (TextInputEditText) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.inputContainer.setTag(null);
        this.inputField.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        // The first pass runs with no fragment, so every text and the hint are null and the color
        // id is 0.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-value change reported when the field is set, marks bit 1.
     */
    private boolean onChangeViewModel(ObservableField state, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the state field in slot 0 is handled. Returning true makes the framework request a
        // rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ObservableField) object, fieldId);
    }

    @Override
    public void setFragment(InputBottomSheetDialogFragment inputBottomSheetDialogFragment) {
        // The next pass reads the state holder of this new fragment.
        this.mFragment = inputBottomSheetDialogFragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String text;
        String heading;
        String subheading;
        ObservableField state;
        long dirtyFlags;
        // Clearing under the lock means changes made during the pass set new bits and schedule
        // another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseBottomSheetDialogFragment baseBottomSheetDialogFragment = this.mFragment;
        long changed = 7 & dirtyFlags;
        int titleColor = 0;
        Integer num = null;
        String hint = null;
        if (changed != 0) {
            // A null anywhere in the fragment, holder, field and view state chain leaves all
            // strings null.
            BaseBottomSheetDialogFragment.StateHolder stateHolder = baseBottomSheetDialogFragment != null ? baseBottomSheetDialogFragment.getStateHolder() : null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Listens on whichever field is current, or none when it is null, so later set calls
            // reach onFieldChange.
            updateRegistration(0, state);
            InputBottomSheetDialogFullViewState inputBottomSheetDialogFullViewState = state != null ? (InputBottomSheetDialogFullViewState) state.get() : null;
            if (inputBottomSheetDialogFullViewState != null) {
                num = inputBottomSheetDialogFullViewState.getTitleColor();
                text = inputBottomSheetDialogFullViewState.getText();
                heading = inputBottomSheetDialogFullViewState.getHeading();
                hint = inputBottomSheetDialogFullViewState.getHint();
                subheading = inputBottomSheetDialogFullViewState.getSubheading();
            } else {
                subheading = null;
                text = null;
                heading = null;
                hint = null;
            }
            // safeUnbox turns a missing color into 0. Example: getTitleColor() returning null
            // passes 0 to setTextColorRes.
            titleColor = ViewDataBinding.safeUnbox(num);
        } else {
            // Placeholders only: with changed at 0 the write block below is skipped.
            text = null;
            heading = null;
            subheading = null;
        }
        // The title color is applied to hintText, the view that shows the subheading, not to
        // titleText.
        if (changed != 0) {
            this.inputField.setHint(hint);
            TextViewBindingAdapter.setText(this.inputField, text);
            TextViewBindingAdapter.setText(this.titleText, heading);
            TextViewBindingAdapter.setText(this.hintText, subheading);
            TextViewBindings.setTextColorRes(this.hintText, titleColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough to pass the mask 7 check in the next pass.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
