/*
 * Binds the background-video screen's views to the state held by the attached fragment. Calling
 * setFragment or changing the fragment's observable state sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, follows fragment to state holder
 * to state, and writes the add button's enabled flag and text, the name input and the container's
 * visibility. The state observable is registered as local field 0, so its changes come back
 * through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.background.BackgroundVideoModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lifecycle.BaseFragment;
import app.scene.backgroundvideo.BackgroundVideoFullViewState;
import blog.selmetec.android.features.main.projects.addscene.backgroundvideo.BackgroundVideoFragment;
import resources.StringIds;
import app.injection.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class BackgroundVideoBinding extends BackgroundVideoFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 4 to 6 are found by id, while slots 0 to
     * 3 are tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 means the observed state changed, 2 means a new fragment was set, 4 means
     * rebind everything; the -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        sparseIntArray.put(ViewIds.headerLayout, 4);
        sparseIntArray.put(ViewIds.headerText, 5);
        sparseIntArray.put(ViewIds.contentList, 6);
    }

    public BackgroundVideoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array from the root's view tree, and the private
        // constructor casts each slot to its view type, so slot numbers and casts must stay in
        // step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BackgroundVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the binding watches a single observable, the
        // fragment's state.
        super(bindingComponent, root, 1, (MaterialButton) bindings[3], (RecyclerView) bindings[6], (TextInputEditText) bindings[2], (LinearLayout) bindings[1], (RelativeLayout) bindings[0], (MaterialTextView) bindings[5], (LinearLayout) bindings[4]);
        this.addButton.setTag(null);
        this.nameInput.setTag(null);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside the mask 7 that executeBindings checks, so the next pass rewrites
            // every bound view.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setFragment(BackgroundVideoFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 2 marks a new fragment; for example, flags 0 become 2, and 2 & 7 is nonzero, so
            // the scheduled pass rebinds.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0, the state observable, is tracked; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChange((ObservableField) observable, fieldId);
    }

    private boolean onChange(ObservableField state, int fieldId) {
        // Field id 0 is the library's id for a change to the whole observable; setting bit 1 and
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change arriving while
            // views are written sets new bits and triggers another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BaseFragment bf = this.mFragment;
        long dirty = j & 7L;
        boolean addEnabled = false;
        String buttonText = null;
        BackgroundVideoModel selected = null;
        String stateName;
        int containerVisibility;
        if (dirty != 0L) {
            BaseFragment.StateHolder stateHolder;
            if (bf != null) {
                stateHolder = bf.getStateHolder();
            } else stateHolder = null;
            ObservableField state;
            if (stateHolder != null) {
                state = stateHolder.getState();
            } else state = null;
            // Registering a null state drops the listener on any state watched before, so a
            // replaced or missing state stops driving this binding.
            updateRegistration(0, state);

            BackgroundVideoFullViewState detailedModel;
            if (state != null) {
                // The state must hold a BackgroundVideoFullViewState or null; any other type makes
                // this cast throw.
                detailedModel = (BackgroundVideoFullViewState) state.get();
            } else detailedModel = null;
            boolean stateIsUpdate;
            if (detailedModel != null) {
                stateName = detailedModel.getName();
                selected = detailedModel.getSelected();
                stateIsUpdate = detailedModel.isUpdate();
            }
            else {
                stateIsUpdate = false;
                stateName = null;
            }
            if (dirty != 0L) {
                if (stateIsUpdate) {
                    j |= 0x10L;
                    j |= 64L;
                }
                else {
                    j |= 0x8L;
                    j |= 32L;
                }
            }
            // Worked case: with no fragment or an empty state, selected is null and isUpdate is
            // false, so the button is disabled, shows the add string, and the name input is
            // cleared.
            addEnabled = selected != null;
            buttonText = this.addButton.getResources().getString(stateIsUpdate ? StringIds.update : StringIds.add);
            // the container is hidden while an existing entry is being updated
            containerVisibility = stateIsUpdate ? View.GONE : 0;
        }
        else {
            containerVisibility = 0;
            stateName = null;
        }

        // Views are written only when some dirty bit was set; a pass with no bits leaves them
        // untouched.
        if ((j & 7L) != 0L) {
            this.addButton.setEnabled(addEnabled);
            TextViewBindingAdapter.setText(this.addButton, buttonText);
            TextViewBindingAdapter.setText(this.nameInput, stateName);
            this.container.setVisibility(containerVisibility);
        }
    }
}
