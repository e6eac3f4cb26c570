/*
 * Binds the scene-selection screen's confirm button to the SceneSelectFullViewState held in an
 * observable field on the bound fragment's state holder. setFragment and changes to that field set
 * dirty bits and request a rebind. executeBindings snapshots and clears those bits under the
 * object lock, registers the field again and reads two flags. The update flag chooses the button's
 * text and start icon, and the invite flag sets whether the button is enabled.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.collaboration.sceneselect.SceneSelectFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.content.res.AppCompatResources;
import app.lifecycle.BaseFragment;
import app.injection.DrawableResourceIds;
import app.injection.StringIds2;
import app.injection.ViewIds;
import app.collaboration.sceneselect.SceneSelectFullViewState;

import androidx.databinding.adapters.TextViewBindingAdapter;
public class SceneSelectFragmentBindingImpl extends SceneSelectFragmentBinding  {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slots 2 to 4 are found by view id; slot 0 (the root) and slot 1 (the confirm button) are
	 * tagged views whose tags the constructor clears.
	 */
	private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sceneSelectTitle, 2);
        sViewsWithIds.put(ViewIds.sceneSelectSubtitle, 3);
        sViewsWithIds.put(ViewIds.sceneList, 4);
    }
    private final ConstraintLayout rootLayout;

    // bit 0: state changed, bit 1: fragment changed, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Collects five views into a five-slot array and hands it to the private constructor.
     */
    public SceneSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SceneSelectFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            , (MaterialButton) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * Stores the fragment, marks bit 1, notifies property 1 and requests a rebind; the state field
     * is taken from this fragment at the next bind.
     */
    @Override
    public void setFragment(SceneSelectFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear the flags under the lock, so a change that arrives during the
            // bind triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseFragment fragment = this.fragment;
        ObservableField state = null;
        Drawable confirmButtonSetTextUiHintFragmenI = null;
        boolean sceneSelectFullViewStateIsUpdate = false;
        BaseFragment.StateHolder fragmentGetStateHolder = null;
        boolean sceneSelectFullViewStateIsUpdate1 = false;
        SceneSelectFullViewState sceneState = null;
        String confirmButtonSetTextStringValueOfFragmen = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (fragment != null) {
                    fragmentGetStateHolder = fragment.getStateHolder();
                }

                if (fragmentGetStateHolder != null) {
                    state = fragmentGetStateHolder.getState();
                }
            // Registers the field in slot 0 so its value changes call onStateChanged, or drops the
            // listener when the field is null.
            updateRegistration(0, state);

                if (state != null) {
                    sceneState = (SceneSelectFullViewState) state.get();
                }

            // With no state, both flags stay false.
            if (sceneState != null) {
                sceneSelectFullViewStateIsUpdate = sceneState.getUpdate();
                sceneSelectFullViewStateIsUpdate1 = sceneState.getEnableInvite();
            }

            boolean notUpdate = !sceneSelectFullViewStateIsUpdate;
            // These high bits only record the chosen branch in the local copy of the flags.
            if ((dirtyFlags & 0x7L) != 0) {
                if (notUpdate) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // When not updating, the button shows the confirm-selection text with the confirm icon
            // at its start; when updating, it shows the confirm-update text and no icon. For
            // example, with no state, update is false, so the selection text and icon appear.
            confirmButtonSetTextStringValueOfFragmen = this.confirmButton.getResources().getString(notUpdate ? StringIds2.confirmSelection : StringIds2.confirmUpdate);

                if (notUpdate) {
                    confirmButtonSetTextUiHintFragmenI = AppCompatResources.getDrawable(this.confirmButton.getContext(), DrawableResourceIds.confirmIcon);
                } else {
                    confirmButtonSetTextUiHintFragmenI = null;
                }

        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.confirmButton, confirmButtonSetTextUiHintFragmenI);
            TextViewBindingAdapter.setText(this.confirmButton, confirmButtonSetTextStringValueOfFragmen);
            // The button is enabled only when invites are enabled, so it is disabled when there is
            // no state.
            this.confirmButton.setEnabled(sceneSelectFullViewStateIsUpdate1);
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
                // Replaces the flags with the rebind-everything bit, so the next bind recomputes
                // the text, icon and enabled state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
	}
}
