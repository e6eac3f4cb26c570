/*
 * Binds a scene card to a list view holder's change registry. The card's margins and two view
 * groups follow whether actions are displayed, and the play icon, edit icon and title follow
 * whether the scene has a transition. Three events mark the card dirty and lead to a rebind:
 * setViewModel sets bit 1, a change in the observed registry sets bit 0, and invalidateAll sets
 * bit 2. executeBindings snapshots and clears the bits, reads holder, registry, model and scene,
 * and then writes every bound view in one block. mDirtyFlags is touched only inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;
import blog.selmetec.data.cdm.asset.Transition;
import blog.selmetec.data.cdm.project.scene.Scene;
import app.scene.model.SceneActionModel;
import app.binding.list.BindingItemViewHolder;
import app.injection.ViewIds;
import app.injection.ViewResourceIds;
import app.scene.list.SceneActionViewHolder;

public class SceneCardBinding extends SceneActionItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 13 are found by view id, and slots 0 to 5 through binding tags.
        sViewsWithIds.put(ViewIds.sceneContent, 6);
        sViewsWithIds.put(ViewIds.actionsLayout, 7);
        sViewsWithIds.put(ViewIds.sceneThumbnail, 8);
        sViewsWithIds.put(ViewIds.transitionLineTop, 9);
        sViewsWithIds.put(ViewIds.transitionLineBottom, 10);
        sViewsWithIds.put(ViewIds.centerGuideline, 11);
        sViewsWithIds.put(ViewIds.editActionLayout, 12);
        sViewsWithIds.put(ViewIds.deleteActionLayout, 13);
    }
    private final com.google.android.material.card.MaterialCardView cardView;

    public SceneCardBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots hold the six tagged views and the eight views matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SceneCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the change registry is observed, and the remaining
        // views are handed to the superclass.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.controlsGroup.setTag(null);
        this.group.setTag(null);
        // The root card is kept privately, because only this class sets its margins.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.playIcon.setTag(null);
        this.editIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldVariableId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the change registry registered in executeBindings, and any other slot
            // reports no change.
            return onObservableChanged((ObservableField) variable, fieldVariableId);
        }
        return false;
    }
    private boolean onObservableChanged(ObservableField Observable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports when set. Returning
            // true makes the library schedule a rebind.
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
    public void setViewModel(SceneActionViewHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingItemViewHolder viewModel = this.mViewModel;
        String viewModelSceneTransitionName = null;
        int controlsGroupVisibility = 0;
        float cardMargin;
        int groupVisibility;
        int transitionVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField changeRegistry = null;
            if (viewModel != null) {
                // read viewModel.changeRegistry
                changeRegistry = viewModel.getChangeRegistry();
            }
            // Swaps the watched object in slot 0, so a replaced registry stops triggering rebinds.
            updateRegistration(0, changeRegistry);

            SceneActionModel changeRegistryGet = null;
            if (changeRegistry != null) {
                // read viewModel.changeRegistry.get()
                changeRegistryGet = (SceneActionModel) changeRegistry.get();
            }

            boolean viewModelAreActions;
            Scene viewModelScene;
            if (changeRegistryGet != null) {
                viewModelAreActions = changeRegistryGet.areActionsDisplayed();
                viewModelScene = changeRegistryGet.getScene();
            } else {
                // A missing model is treated as actions hidden with no scene, so the transition
                // views end up gone.
                viewModelScene = null;
                viewModelAreActions = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelAreActions) {
                        dirtyFlags |= 0x40L | 0x10L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x8L;
                        dirtyFlags |= 0x200L;
                }
            }
            // The margin dimension is chosen by the actions state. Example: actions shown gives
            // cardMarginActive, controls INVISIBLE and group VISIBLE, while actions hidden gives
            // cardMarginDefault, controls VISIBLE and group GONE.
            cardMargin = this.cardView.getResources().getDimension(viewModelAreActions ? ViewResourceIds.cardMarginActive : ViewResourceIds.cardMarginDefault);
            // INVISIBLE: the controls hide while actions are displayed but keep their
            // layout space, whereas group uses GONE.
            int actionsVisibility = viewModelAreActions ? View.INVISIBLE : View.VISIBLE;
            groupVisibility = viewModelAreActions ? View.VISIBLE : View.GONE;

            Transition viewModelSceneTransition = null;
            if (viewModelScene != null) {
                // read viewModel.changeRegistry.get().scene.transition
                viewModelSceneTransition = viewModelScene.getTransition();
            }

            boolean viewModelSceneTransitionNotNull = viewModelSceneTransition != null;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSceneTransitionNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if (viewModelSceneTransition != null) {
                // read viewModel.changeRegistry.get().scene.transition.name
                viewModelSceneTransitionName = viewModelSceneTransition.getName();
            }
            // A scene with a transition shows the play icon, edit icon and title, while no
            // transition hides all three with GONE.
            transitionVisibility = viewModelSceneTransitionNotNull ? View.VISIBLE : View.GONE;
            controlsGroupVisibility = actionsVisibility;
        } else {
            cardMargin = 0.0f;
            transitionVisibility = 0;
            groupVisibility = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.controlsGroup.setVisibility(controlsGroupVisibility);
            this.group.setVisibility(groupVisibility);
            // The same dimension is applied to both the top and the bottom margins.
            ViewBindingAdapters.setBottomMargin(this.cardView, cardMargin);
            ViewBindingAdapters.setTopMargin(this.cardView, cardMargin);
            this.playIcon.setVisibility(transitionVisibility);
            this.editIcon.setVisibility(transitionVisibility);
            // With no transition the title text is set to null as well as hidden.
            TextViewBindingAdapter.setText(this.titleText, viewModelSceneTransitionName);
            this.titleText.setVisibility(transitionVisibility);
        }
    }
    // bit 0: change registry changed, bit 1: view model changed, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
