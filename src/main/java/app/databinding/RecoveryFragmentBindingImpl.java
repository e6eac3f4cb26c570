/*
 * Binds an edit form to the fragment's observable view state: a name input, an action button, and
 * a header that is hidden in update mode. setFragment marks flag 0x2. The state field, registered
 * in slot 0, marks 0x1 through onFieldChange when it changes, and invalidateAll marks 0x4.
 * executeBindings takes and clears the flags under the lock, then walks from the fragment to its
 * state holder, the state field and the current view state, treating a null at any step as empty,
 * and writes the results to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addscene3.RecoveryFullViewState;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.injection.StringIds;
import app.injection.ViewIds;
import app.rx.clicks.RecoveryAssetModel;
import app.lifecycle.BaseFragment;
import blog.selmetec.android.features.main.projects.addscene.recovery.RecoveryFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class RecoveryFragmentBindingImpl extends RecoveryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 go to the root and the views found by their binding tags, so the ids here
        // take slots 4 to 7 of the 8-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recoveryHeader, 4);
        sViewsWithIds.put(ViewIds.recoveryTitle, 5);
        sViewsWithIds.put(ViewIds.recoveryTabs, 6);
        sViewsWithIds.put(ViewIds.recoveryList, 7);
    }

    public RecoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: the state field registered in slot 0 by updateRegistration.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[3]
            , (RecyclerView) bindings[7]
            , (TabLayout) bindings[6]
            , (TextInputEditText) bindings[2]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (MaterialTextView) bindings[5]
            , (LinearLayout) bindings[4]
            );
        // Clears the markers that mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.inputText.setTag(null);
        this.headerLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-invalidation flag; it lies inside the 0x7 mask, so the next pass
                // recomputes every view from current values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the state ObservableField; a change only sets a flag, and returning
        // true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField StateHolder, int fieldId) {
        // ObservableField.set reports field id 0, so replacing the view state lands here; other
        // ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(RecoveryFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks on this binding that property id 1 changed; requestRebind then
        // queues executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and zeroed under one lock, a change that arrives during
        // this pass sets a fresh flag and gets another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // fragment.stateHolder.state.get().update
        boolean fragmentStateViewStateUpdate = false;
        // fragment.stateHolder.state.get().update ? button text for update : button text otherwise
        String fragmentStateViewStateUpdateButtonText = null;
        // fragment.stateHolder.state.get().update ? View.GONE : View.VISIBLE
        int fragmentStateViewStateUpdateViewGONEViewVISIBLE = 0;
        // fragment.stateHolder
        BaseFragment.StateHolder fragmentStateHolder = null;
        // fragment.stateHolder.state
        ObservableField fragmentState = null;
        // fragment.stateHolder.state.get()
        RecoveryFullViewState fragmentStateViewState = null;
        // fragment.stateHolder.state.get().name
        String fragmentStateViewStateName = null;
        // fragment
        BaseFragment fragment = mFragment;
        // fragment.stateHolder.state.get().selectedVideo
        RecoveryAssetModel fragmentStateViewStateSelectedVideo = null;
        // fragment.stateHolder.state.get().selectedVideo != null
        boolean fragmentStateViewStateSelectedVideoJavaLangObjectNull = false;


        // Any of the three tracked flags (state, fragment or full invalidation) recomputes all
        // four view values; nothing finer is split out.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.stateHolder
                    fragmentStateHolder = fragment.getStateHolder();
                }
                if (fragmentStateHolder != null) {
                    // read fragment.stateHolder.state
                    fragmentState = fragmentStateHolder.getState();
                }
                // Moves the slot-0 listener to the current state field, or removes it when the
                // chain yielded null, so later set calls on that field reach onFieldChange.
                updateRegistration(0, fragmentState);


                if (fragmentState != null) {
                    // read fragment.stateHolder.state.get()
                    fragmentStateViewState = (RecoveryFullViewState) fragmentState.get();
                }

            // A null view state leaves name and selection null and update false, so the button
            // ends up disabled with the create label and the header visible.
            if (fragmentStateViewState != null) {


                // read fragment.stateHolder.state.get().name
                fragmentStateViewStateName = fragmentStateViewState.getName();
                // read fragment.stateHolder.state.get().selectedVideo
                fragmentStateViewStateSelectedVideo = fragmentStateViewState.getSelected();
                // read fragment.stateHolder.state.get().update
                fragmentStateViewStateUpdate = fragmentStateViewState.isUpdate();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(fragmentStateViewStateUpdate) {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                }
            }


            // read fragment.stateHolder.state.get().selectedVideo != null
            fragmentStateViewStateSelectedVideoJavaLangObjectNull = (fragmentStateViewStateSelectedVideo) != (null);
            // The label comes from the button's resources: update true picks the update string,
            // false picks the create string.
            fragmentStateViewStateUpdateButtonText = this.actionButton.getResources().getString(fragmentStateViewStateUpdate ? StringIds.updateAction : StringIds.createAction);
            // Example: in update mode the header gets View.GONE; otherwise it gets View.VISIBLE.
            fragmentStateViewStateUpdateViewGONEViewVISIBLE = fragmentStateViewStateUpdate ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The action button is enabled only while getSelected on the view state returns a
            // non-null item.
            this.actionButton.setEnabled(fragmentStateViewStateSelectedVideoJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.actionButton, fragmentStateViewStateUpdateButtonText);
            // The input receives the view state's name, or null when there is no view state.
            TextViewBindingAdapter.setText(this.inputText, fragmentStateViewStateName);
            this.headerLayout.setVisibility(fragmentStateViewStateUpdateViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.stateHolder.state
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
        flag 3 (0x8L): fragment.stateHolder.state.get().update is false
        flag 4 (0x10L): fragment.stateHolder.state.get().update is true
        flag 5 (0x20L): fragment.stateHolder.state.get().update is false
        flag 6 (0x40L): fragment.stateHolder.state.get().update is true
    flag mapping end*/
}
