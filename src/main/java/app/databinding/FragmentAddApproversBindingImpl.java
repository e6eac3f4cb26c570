/*
 * Binds the add-approvers screen to the state field held by the fragment's state holder.
 * setFragment or a change to that state field sets a dirty bit and requests a rebind.
 * executeBindings then reads the approver list, comment, email and email validity, and updates the
 * add button, the two inputs and the validity icon. Only one observable field is registered, in
 * slot 0, and it is re-registered on each pass so a replaced state field is followed.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.approvals.AddApproversFullViewState;
import app.lifecycle.BaseFragment;
import app.injection.DrawableResourceIds;
import app.injection.ViewIds;

import blog.selmetec.android.features.main.videos.approval.add.AddApproversFragment;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

public class FragmentAddApproversBindingImpl extends FragmentAddApproversBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a state-field change, bit 2 a new fragment, bit 4 a full invalidation; the -1
     * start value is replaced with 4 by the constructor.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout root;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // These five views are found by id into slots 5 to 9; slots 0 to 4 come from tagged views,
        // giving the array size of 10.
        viewsWithIds.put(ViewIds.hintText, 5);
        sViewsWithIds.put(ViewIds.emptyText, 6);
        sViewsWithIds.put(ViewIds.countText, 7);
        sViewsWithIds.put(ViewIds.approverList, 8);
        sViewsWithIds.put(ViewIds.approversContainer, 9);
    }

    public FragmentAddApproversBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 10, sIncludes, sViewsWithIds));
    }

    private FragmentAddApproversBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Passes the slot-1 view as the approver input and slot 3 as the name input; local field
        // count 1 covers the single state registration.
        super(bindingComponent, rootView, 1, (Button) bindings[4], (MaterialAutoCompleteTextView) bindings[1], (TextInputEditText) bindings[3], (LinearLayout) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[2], (TextView) bindings[5]);
        this.addButton.setTag(null);
        this.approverInput.setTag(null);
        this.nameInput.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.iconView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state field, is observed; other ids return false and do not
        // trigger a rebind.
        if (localFieldId != 0 || !onChangeState((ObservableField) object, fieldId)) {
            return false;
        }
        return true;
    }

    /**
     * Handles only field id 0, the whole-value change id of the data binding library, by marking
     * bit 1.
     */
    private boolean onChangeState(ObservableField State, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setFragment(AddApproversFragment Fragment) {
        this.fragment = Fragment;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Observers are notified with property id 1, then a rebind is queued for the new fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        String comment;
        synchronized (this) {
            // Taking and clearing dirtyFlags under the lock keeps bits set during this pass for
            // the next one.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseFragment fragment2 = this.fragment;
        boolean approversEmpty = false;
        List approverEmails = null;
        String email = null;
        Drawable icon;
        if ((dirtyFlags2 & 7) != 0) {
            // A null fragment or state holder leaves State null, so the screen falls back to empty
            // text and the invalid-email icon.
            BaseFragment.StateHolder stateHolder = fragment2 != null ? fragment2.getStateHolder() : null;
            ObservableField stateField = stateHolder != null ? stateHolder.getState() : null;
            // Re-registering slot 0 on each pass follows the state holder if it hands out a
            // different field.
            updateRegistration(0, stateField);
            AddApproversFullViewState State;
            if (stateField != null) {
                State = (AddApproversFullViewState) stateField.get();
            } else {
                State = null;
            }
            boolean validEmail;
            if (State != null) {
                approverEmails = State.getApproverEmails();
                comment = State.getComment();
                email = State.getEmail();
                validEmail = State.isValidEmail();
            } else {
                validEmail = false;
                comment = null;
                email = null;
            }
            // Bit 16 or 8 records which icon branch was taken on the local copy only; nothing
            // below reads these bits.
            if ((dirtyFlags2 & 7) != 0) {
                if (validEmail) {
                    dirtyFlags2 |= 16;
                } else {
                    dirtyFlags2 |= 8;
                }
            }
            if (approverEmails != null) {
                // A null email list leaves approversEmpty false, so the add button stays enabled;
                // only a present, empty list disables it.
                approversEmpty = approverEmails.isEmpty();
            }
            Context context;
            int iconRes;
            // Both branches use the icon view's context; only the drawable id differs, chosen by
            // the email validity flag.
            if (validEmail) {
                context = this.iconView.getContext();
                iconRes = DrawableResourceIds.validEmailIcon;
            } else {
                context = this.iconView.getContext();
                iconRes = DrawableResourceIds.invalidEmailIcon;
            }
            // The drawable is resolved through AppCompatResources, so each rebind loads a fresh
            // drawable for the current flag.
            icon = AppCompatResources.getDrawable(context, iconRes);
        } else {
            icon = null;
            comment = null;
        }
        if ((dirtyFlags2 & 7) != 0) {
            // For example, a state with no approver emails disables the button, while one email
            // enables it.
            this.addButton.setEnabled(!approversEmpty);
            TextViewBindingAdapter.setText(this.approverInput, email);
            // The state's comment is shown in the name input and its email in the approver input
            // just above.
            TextViewBindingAdapter.setText(this.nameInput, comment);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone, which is enough for executeBindings to refresh every view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
