/*
 * Binds a bottom-sheet dialog's message text to the title of the
 * OpenerCloserBottomsheetDialogFullViewState held in an observable field on the bound fragment's
 * state holder. setFragment and changes to that field set dirty bits and request a rebind.
 * executeBindings snapshots and clears the bits under the object lock, registers the field again
 * and writes the title to the message view. A null fragment, holder, field or state leaves the
 * text null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.openercloser.OpenerCloserBottomsheetDialogFragment;

import com.google.android.material.button.MaterialButton;

import app.lifecycle.BaseBottomSheetDialogFragment;
import app.viewstate.openercloser.OpenerCloserBottomsheetDialogFullViewState;
import app.injection.ViewIds;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class OpenerCloserBottomsheetDialogFragmentBinding extends OpenerCloserSheetBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 2 to 5 are located by view id; slots 0 and 1 are the tagged views whose tags the
	 * constructor clears.
	 */
	private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.headerLayout, 2);
        sViewsWithIds.put(ViewIds.headerImage, 3);
        sViewsWithIds.put(ViewIds.itemList, 4);
        sViewsWithIds.put(ViewIds.actionButton, 5);
    }

    // bit 0: state changed, bit 1: fragment changed, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Collects the six views into a six-slot array via mapBindings and hands it to the private
     * constructor.
     */
    public OpenerCloserBottomsheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OpenerCloserBottomsheetDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable slot, which is the state field at local id 0.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.actionsLayout.setTag(null);
        this.messageText.setTag(null);
		setRootTag(root);
        invalidateAll();
    }

    /**
     * Value-set notifications (field id 0) mark bit 0 and return true so the base class requests a
     * rebind.
     */
    private boolean onStateChanged(ObservableField state, int id) {
        switch (id) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Stores the fragment in bottomSheetFragment, marks bit 1, notifies property 1 and requests a
     * rebind; the state field is fetched from this fragment at the next bind.
     */
    @Override
    public void setFragment(OpenerCloserBottomsheetDialogFragment fragment) {
        this.bottomSheetFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Take and clear the flags together under the lock, so updates that arrive during the bind
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseBottomSheetDialogFragment fragment = this.bottomSheetFragment;
        ObservableField state = null;
        String messageTextSetTextOpenerCloserBottomFragmentGet = null;
        BaseBottomSheetDialogFragment.StateHolder fragmentGetStateHolder = null;
        OpenerCloserBottomsheetDialogFullViewState bottomsheetDialogState = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (fragment != null) {
                    fragmentGetStateHolder = fragment.getStateHolder();
                }

                if (fragmentGetStateHolder != null) {
                    state = fragmentGetStateHolder.getState();
                }
            // Registers the field in slot 0, or drops the listener when it is null, so later value
            // changes reach onStateChanged.
            updateRegistration(0, state);

                if (state != null) {
                    bottomsheetDialogState = (OpenerCloserBottomsheetDialogFullViewState) state.get();
                }

            if (bottomsheetDialogState != null) {
                messageTextSetTextOpenerCloserBottomFragmentGet = bottomsheetDialogState.getTitle();
            }
        }

        // Any of the three low bits rewrites the text, which is null when any link in the chain
        // was null.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, messageTextSetTextOpenerCloserBottomFragmentGet);
        }
    }

	@Override
	public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
	}

	@Override
	public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the rebind-everything bit, so the next bind reads the
                // title again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
	}
}
