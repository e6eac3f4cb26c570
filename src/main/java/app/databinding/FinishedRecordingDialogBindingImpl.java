/*
 * Keeps the enabled state of the finished-recording dialog's action text in step with the dialog
 * fragment's view state. setFragment, and any change to the observed state ObservableField, set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits and
 * follows fragment → state holder → state → saveEnabled. It re-registers on whichever state field
 * it reached and enables or disables actionText. The fragment field and the three text views live
 * in FinishedRecordingBindingBase.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;
import app.lifecycle.BaseDialogFragment;
import app.recording.state.FinishedRecordingDialogFullViewState;
import blog.selmetec.android.features.main.projects.camera.finishedrecording.FinishedRecordingDialogFragment;

public class FinishedRecordingDialogBindingImpl extends FinishedRecordingBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.recordingTitleText, 2);
    sViewsWithIds.put(ViewIds.recordingMessageText, 3);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  public FinishedRecordingDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FinishedRecordingDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root and slot 1 the action text; slots 2 and 3 come from the id table. The
    // local field count of 1 gives the one observable slot used for the state field.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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

  /**
   * Only fieldId 0, the whole-value notification that ObservableField.set sends, marks the state
   * dirty. Any other id returns false and causes no rebind.
   */
  private boolean onChangeState(ObservableField State, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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

  @Override
  public void setFragment(FinishedRecordingDialogFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setter running during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        boolean FragmentStateSaveEnabled = false;
        FinishedRecordingDialogFullViewState fragmentState = null;
        FinishedRecordingDialogFragment Fragment = this.fragment;
        BaseDialogFragment.StateHolder fragmentStateHolder = null;

        if ((dirtyFlags & 0x7L) != 0) {


                    // read fragment.stateHolder
                    if (Fragment != null) {
                        fragmentStateHolder = Fragment.getStateHolder();
                    }
                        ObservableField<Object> fragmentStateHolderState = null;
                    if (fragmentStateHolder != null) {
                        // read fragment.stateHolder.state
                        fragmentStateHolderState = fragmentStateHolder.getState();
                    }
                    // Moves the slot-0 listener to the current state field. When the chain broke
                    // and the value is null, it removes the listener, so a replaced field no
                    // longer triggers rebinds.
                    updateRegistration(0, fragmentStateHolderState);


                    if (fragmentStateHolderState != null) {
                        // read fragment.stateHolder.state.get()
                        fragmentState = (FinishedRecordingDialogFullViewState) fragmentStateHolderState.get();
                    }


                    if (fragmentState != null) {
                        // read fragment.stateHolder.state.get().saveEnabled
                        FragmentStateSaveEnabled = fragmentState.getSaveEnabled();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any break in the chain leaves saveEnabled false, so the text is disabled. For
            // example, setFragment gives flags 0x2, and 0x2 & 0x7 is nonzero; a state with
            // saveEnabled true then enables the text.
            this.actionText.setEnabled(FragmentStateSaveEnabled);
        }
  }
  /* flag mapping
      flag 0 (0x1L): fragment.stateHolder.state
      flag 1 (0x2L): fragment
      flag 2 (0x4L): null
    flag mapping end*/
}
