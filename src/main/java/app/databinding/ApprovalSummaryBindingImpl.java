/*
 * Keeps the submit button and the text input in step with the text of the fragment's current
 * ApprovalSummaryFullViewState. setFragment and changes to the observed state field each set a
 * dirty bit and schedule a rebind. executeBindings then takes and clears the bits under the lock,
 * reads fragment, state holder, state and text in that order, and writes both views. Bit 0x1 marks
 * a state change, 0x2 a new fragment and 0x4 a full invalidation, and any of the three triggers
 * the same full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.nav.approval.ApprovalSummaryFullViewState;
import app.lifecycle.BaseFragment;
import app.injection.ViewIds;

import blog.selmetec.android.features.main.videos.approval.summary.ApprovalSummaryFragment;

public class ApprovalSummaryBindingImpl extends ApprovalSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills, so views without a binding
     * tag can still be found. Here summaryList goes to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 0 to 2 are the tagged root container, textInput and submitButton. summaryList is
        // found only by id.
        sViewsWithIds.put(ViewIds.summaryList, 3);
    }
    private final LinearLayout container;

    /**
     * The starting value is replaced in the constructor by invalidateAll. From then on only bits
     * 0x1, 0x2 and 0x4 are set, and executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public ApprovalSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApprovalSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed field, the state ObservableField,
        // registered as local field 0 in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // Clearing the tags that inflation used to locate these views leaves them free for other
        // use.
        this.submitButton.setTag(null);
        this.textInput.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

@Override
protected boolean onFieldChange(
int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the state field registered in executeBindings. Any other id returns
            // false, so no rebind follows.
            return onStateChange((ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 marks bit 0x1 and returns true, which asks for a rebind. Any other
     * fieldId is ignored.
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
    public void setFragment(ApprovalSummaryFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners that id 1 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a change arriving during the
        // bind sets fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseFragment fragment = mFragment;
        boolean enabled = false;
        String textInt = null;

        // Each step in the chain can be null. A missing fragment, holder, state or item leaves
        // textInt null.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseFragment.StateHolder stateHolder = null;
            if (fragment != null) {
                stateHolder = fragment.getStateHolder();
            }
            ObservableField state = null;
            if (stateHolder != null) {
                state = stateHolder.getState();
            }
            // Registers the current state field as local field 0, or clears it when state is null,
            // so later changes reach onFieldChange.
            updateRegistration(0, state);
            ApprovalSummaryFullViewState stateItem = null;
            if (state != null) {
                stateItem = (ApprovalSummaryFullViewState) state.get();
            }
            if (stateItem != null) {
                textInt = stateItem.getText();
            }
            // Worked cases: text "abc" gives isEmpty false, flipped to true. Text "" gives true,
            // flipped to false. Null text keeps false and flips to true, so the button is enabled.
            if (textInt != null) {
                enabled = textInt.isEmpty();
            }
            // submit is enabled unless the text is empty
            enabled ^= true;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The same bits guard the computation and the writes, so a pass with no dirty bits
            // touches neither view.
            this.submitButton.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.textInput, textInt);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit left unbound means the views may not match the state yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing also drops any pending 0x1 or 0x2 bits. Bit 0x4 alone
            // already forces the full refresh.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
