/*
 * Binds the background-color fragment layout to a BackgroundColorFullViewState, which it reaches
 * through the fragment's state holder. Three things each set a bit in mDirtyFlags and request a
 * rebind: a new fragment from setFragment, a value change in the holder's ObservableField, and
 * invalidateAll. executeBindings then takes and clears those bits and reads the current view
 * state. It writes the values to the apply button, the two text inputs and contentLayout.
 * Callbacks and the binding pass share mDirtyFlags, so every access to it is synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addscene.BackgroundColorFullViewState;
import res.StringIds;
import app.injection.ViewIds;
import app.lifecycle.BaseFragment;
import blog.selmetec.android.features.main.projects.addscene.backgroundcolor.BackgroundColorFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class BackgroundColorBinding extends BackgroundColorFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the array built by mapBindings, so slots 5 to 8 come from
     * here. Slots 0 to 4 are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.topBar, 5);
        sViewsWithIds.put(ViewIds.title, 6);
        sViewsWithIds.put(ViewIds.inputRow, 7);
        sViewsWithIds.put(ViewIds.colorList, 8);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4. Bit 1
     * marks a change inside the state field, bit 2 a new fragment and bit 4 a full invalidation.
     * executeBindings acts only when one of these three, mask 7, is set.
     */
    private long mDirtyFlags = -1L;

    public BackgroundColorBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots, matching indices 0 to 8 used by the private constructor's casts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, sViewsWithIds));
    }

    private BackgroundColorBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves a single observable slot, local field id 0, which executeBindings fills
        // with the state field through updateRegistration.
        super(bindingComponent, view, 1, (Button) bindings[4], (RecyclerView) bindings[8], (AppCompatEditText) bindings[2], (TextInputEditText) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (MaterialTextView) bindings[6], (LinearLayout) bindings[5]);
        this.applyButton.setTag(null);
        this.hexInput.setTag(null);
        this.hexCodeInput.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(view);
        // The first pass runs before any fragment is set, so it applies null texts, the add label,
        // a disabled button and a visible contentLayout.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the whole-value change an ObservableField reports when set, marks bit 1. Any
     * other id is reported as unhandled.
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
        // Local field 0 is the only registered observable, the state field. Returning true here
        // makes the framework request a rebind.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((ObservableField) object, fieldId);
    }

    @Override
    public void setFragment(BackgroundColorFragment backgroundColorFragment) {
        // Bit 2 and the rebind make the next pass read the state holder from this new fragment.
        this.mFragment = backgroundColorFragment;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int contentVisibility;
        ObservableField state;
        String fixedLength;
        String name;
        long updateFlag;
        long visibilityFlag;
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseFragment baseFragment = this.mFragment;
        long changed = dirtyFlags & 7;
        boolean hasSelection = false;
        String buttonText = null;
        if (changed != 0) {
            // Any link of fragment, state holder, field and view state may be null. A missing link
            // keeps the defaults, for example false for isUpdate and null for the selection.
            BaseFragment.StateHolder stateHolder = baseFragment != null ? baseFragment.getStateHolder() : null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else {
                state = null;
            }
            // Listens on the current state field, replacing any earlier registration in slot 0, so
            // later set calls on it come back through onFieldChange.
            updateRegistration(0, state);
            BackgroundColorFullViewState backgroundColorFullViewState = state != null ? (BackgroundColorFullViewState) state.get() : null;
            Object selected = null;
            boolean isUpdate;
            if (backgroundColorFullViewState != null) {
                selected = backgroundColorFullViewState.getSelected();
                isUpdate = backgroundColorFullViewState.isUpdate();
                fixedLength = backgroundColorFullViewState.getFixedLength();
                name = backgroundColorFullViewState.getName();
            } else {
                isUpdate = false;
                name = null;
                fixedLength = null;
            }
            if (changed != 0) {
                if (isUpdate) {
                    updateFlag = 16;
                    visibilityFlag = 64;
                } else {
                    updateFlag = 8;
                    visibilityFlag = 32;
                }
                dirtyFlags = dirtyFlags | updateFlag | visibilityFlag;
            }
            // The button is enabled only when the view state has a non-null selection. Example:
            // isUpdate true with a selection gives an enabled button labelled with the update
            // string.
            hasSelection = selected != null;
            buttonText = this.applyButton.getResources().getString(isUpdate ? StringIds.update : StringIds.add);
            // Update mode hides contentLayout.
            contentVisibility = isUpdate ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never applied: with changed at 0 the write block below is skipped
            // too, and the views keep their contents.
            contentVisibility = 0;
            name = null;
            fixedLength = null;
        }
        // All five views are written together whenever any tracked bit was set.
        if ((dirtyFlags & 7) != 0) {
            this.applyButton.setEnabled(hasSelection);
            TextViewBindingAdapter.setText(this.applyButton, buttonText);
            TextViewBindingAdapter.setText(this.hexInput, fixedLength);
            TextViewBindingAdapter.setText(this.hexCodeInput, name);
            this.contentLayout.setVisibility(contentVisibility);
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
            // Overwrites rather than ORs the flags, but bit 4 alone passes the mask 7 check in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
