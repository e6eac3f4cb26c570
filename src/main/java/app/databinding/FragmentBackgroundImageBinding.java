package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.addscene2.BackgroundImageFullViewState;
import app.lifecycle.BaseFragment;
import app.injection.StringIds2;
import app.injection.ViewIds;

import blog.selmetec.android.features.main.projects.addscene.backroundimage.BackgroundImageFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds BackgroundImageFragment state to the add/update form. Each pass of executeBindings() recomputes all five
 * bound values from fragment.stateHolder.state. If the fragment, holder or state is null, the
 * defaults apply: add-button text, button disabled, empty layout visible, both inputs set to null
 * text.
 */
public class FragmentBackgroundImageBinding extends BackgroundImageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // These slots must stay below the array length 8 passed to ViewDataBinding.C; imageList holds the top
        // slot, 7.
        viewsWithIds.put(ViewIds.topLayout, 5);
        viewsWithIds.put(ViewIds.titleText, 6);
        viewsWithIds.put(ViewIds.imageList, 7);
    }

    /**
     * Bit 0x1 means the state changed (onChangeState), 0x2 a new fragment (setFragment), and 0x4 a
     * full rebind (z). The constructor's call to invalidateAll() replaces this -1L with 0x4.
     */
    private long dirtyFlags = -1L;
    public FragmentBackgroundImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private FragmentBackgroundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[4]
                , (RecyclerView) bindings[7]
                , (AppCompatEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (MaterialTextView) bindings[6]
                , (LinearLayout) bindings[5]
        );
        // Only slots 0–4 have their tags cleared; slots 5–7 come from viewsWithIds.
        this.addButton.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        this.headerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Only field id 0 marks the state dirty; any other id returns false and leaves the flags
     * untouched.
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

    @Override
    public void setFragment(@Nullable BackgroundImageFragment Fragment) {
        // The fragment is stored before bit 0x2 is raised, so a pass started by that bit reads the
        // new fragment.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving during the pass
            // sets bits on the field again, so hasPendingBindings() still reports it afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseFragment.StateHolder StateStateHolder = null;
        BaseFragment androidStfragment = this.mFragment;
        BackgroundImageFullViewState StateState = null;
        boolean androidStfragmentIsUpdate = false;
        String androidStfragmentName = null;
        Object androidStfragmentSelected = null;
        ObservableField StateState1 = null;
        String androidStfragmentFixedLength = null;

        boolean androidxDatabindingViewDataBindingSafeUnboxAndroidStfragmentSelected = false;
        String androidStfragmentIsUpdateButtonAndroidxAppcompatWidgetAppCompatButtonAndroidStringA3ButtonTaskAndroidStringAdd = null;
        int androidStfragmentIsUpdateViewGONEViewVISIBLE = 0;

        // After construction the field only ever receives bits 0x1, 0x2 and 0x4. Any pending
        // change therefore passes this test, and every bound view below is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {



                if (androidStfragment != null) {
                    // read fragment.stateHolder
                    StateStateHolder = androidStfragment.getStateHolder();
                }


                if (StateStateHolder != null) {
                    // read fragment.stateHolder.state
                    StateState1 = StateStateHolder.getState();
                }
                // Called on every pass, with null too, and always with slot 0, the id that D
                // routes to onChangeState.
                updateRegistration(0, StateState1);


                if (StateState1 != null) {
                    // read fragment.stateHolder.state.value
                    StateState = (BackgroundImageFullViewState) StateState1.get();
                }
                if (StateState != null) {
                    // read fragment.stateHolder.state.value.selected
                    androidStfragmentSelected = StateState.getSelected();
                    // read fragment.stateHolder.state.value.isUpdate
                    androidStfragmentIsUpdate = StateState.isUpdate();
                    // read fragment.stateHolder.state.value.fixedLength
                    androidStfragmentFixedLength = StateState.getFixedLength();
                    // read fragment.stateHolder.state.value.name
                    androidStfragmentName = StateState.getName();
                }

            if ((dirtyFlags & 0x7L) != 0) {
                if (androidStfragmentIsUpdate) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read fragment.stateHolder.state.value.selected != null
            androidxDatabindingViewDataBindingSafeUnboxAndroidStfragmentSelected = (androidStfragmentSelected) != (null);
            // read fragment.stateHolder.state.value.isUpdate ? updateButtonText : addButtonText
            androidStfragmentIsUpdateButtonAndroidxAppcompatWidgetAppCompatButtonAndroidStringA3ButtonTaskAndroidStringAdd = ((androidStfragmentIsUpdate) ? (addButton.getResources().getString(StringIds2.updateButtonText)) : (addButton.getResources().getString(StringIds2.addButtonText)));
            // read fragment.stateHolder.state.value.isUpdate ? View.GONE : View.VISIBLE
            androidStfragmentIsUpdateViewGONEViewVISIBLE = ((androidStfragmentIsUpdate) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The button is enabled only while a selection exists. With isUpdate true it shows the
            // update string and the empty layout is GONE; otherwise it shows the add string and
            // the layout is VISIBLE.
            this.addButton.setEnabled((androidxDatabindingViewDataBindingSafeUnboxAndroidStfragmentSelected));
            TextViewBindingAdapter.setText(this.addButton, androidStfragmentIsUpdateButtonAndroidxAppcompatWidgetAppCompatButtonAndroidStringA3ButtonTaskAndroidStringAdd);
            TextViewBindingAdapter.setText(this.nameInput, androidStfragmentFixedLength);
            TextViewBindingAdapter.setText(this.descriptionInput, androidStfragmentName);
            this.emptyLayout.setVisibility(androidStfragmentIsUpdateViewGONEViewVISIBLE);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit, from any source, is still pending.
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
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced; 0x4 alone
                // still passes every 0x7 test in executeBindings().
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
