/*
 * Shows the email held in a MagicLinkSentFragment's observable state in messageText. The other six
 * views are only found by id and never written. setFragment() or a change to the observed state
 * field sets a dirty bit and requests a rebind. executeBindings() then follows fragment →
 * stateHolder → state → value to read the email. A missing link anywhere leaves the email null,
 * and that null is still written to messageText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.auth.MagicLinkSentFullViewState;
import app.lifecycle.BaseFragment;
import app.injection.ViewIds;

import blog.selmetec.android.features.auth.magic.sent.MagicLinkSentFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Has one observable local field, id 0, which holds the fragment's state field.
 */
public class FragmentMagicLinkSentBinding extends MagicLinkSentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 2–7 must stay below the array length 8 given to ViewDataBinding.C; tertiaryButton holds the
        // top slot, 7.
        viewsWithIds.put(ViewIds.titleText, 2);
        viewsWithIds.put(ViewIds.infoText, 3);
        viewsWithIds.put(ViewIds.noteText, 4);
        viewsWithIds.put(ViewIds.primaryButton, 5);
        viewsWithIds.put(ViewIds.secondaryButton, 6);
        viewsWithIds.put(ViewIds.tertiaryButton, 7);
    }

    /**
     * 0x1 means the state changed, 0x2 a new fragment, 0x4 a full rebind. invalidateAll() in the constructor
     * replaces -1L with 0x4.
     */
    private long dirtyFlags = -1L;
    /**
     * Finds 8 slots in root's tree. Slots 2–7 come from viewsWithIds.
     */
    public FragmentMagicLinkSentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private FragmentMagicLinkSentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (MaterialTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[6]
                , (MaterialTextView) bindings[2]
        );
        // Only the two slots outside viewsWithIds, the root layout and messageText, have their
        // tags cleared.
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);

        // Runs last so the first pass sees every view assigned. It sets 0x4 so that pass writes
        // messageText.
        invalidateAll();
    }

    /**
     * ObservableField reports a change in its value with field id 0. Other ids return false and
     * request nothing.
     */
    private boolean onChangeState(ObservableField State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * The fragment is stored before bit 0x2 is set, so the requested pass reads it. A null
     * fragment makes that pass write a null email.
     */
    @Override
    public void setFragment(@Nullable MagicLinkSentFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a change arriving mid-pass sets the bit
        // again and is bound by the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseFragment.StateHolder StateStateHolder = null;
        BaseFragment androidStfragment = this.mFragment;
        MagicLinkSentFullViewState StateState = null;
        ObservableField StateState1 = null;
        String androidStfragmentEmail = null;

        // Nothing is read unless 0x1, 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {



                if (androidStfragment != null) {
                    // read fragment.stateHolder
                    StateStateHolder = androidStfragment.getStateHolder();
                }


                if (StateStateHolder != null) {
                    // read fragment.stateHolder.state
                    StateState1 = StateStateHolder.getState();
                }
                // Ties local field 0 to the current state observable, even when that observable is
                // null, so its changes reach onFieldChange case 0.
                updateRegistration(0, StateState1);


                if (StateState1 != null) {
                    // read fragment.stateHolder.state.value
                    StateState = (MagicLinkSentFullViewState) StateState1.get();
                }
                if (StateState != null) {
                    // read fragment.stateHolder.state.value.email
                    androidStfragmentEmail = StateState.getEmail();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Written on every pass that has any of the three bits set, even when only the state
            // changed.
            TextViewBindingAdapter.setText(this.messageText, androidStfragmentEmail);
        }
    }
    /**
     * Returns true while any bit remains on the field, which includes a change that arrived after
     * the last pass cleared it.
     */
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
                // Assignment, not OR: 0x4 alone satisfies the 0x7 test in executeBindings().
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
