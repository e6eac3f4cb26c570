/*
 * Binds an edit dialog to its fragment's observable view state. A scroll view receives the list of
 * editable items, an animation view is sized from the orientation, and an image view shows the
 * content of the scene's selected take. Flag 0x1 comes from a change in the registered state
 * field, 0x2 from setDialogFragment and 0x4 from invalidateAll; any of them makes executeBindings
 * rebuild all three values. The chain from dialog fragment through state holder, state field, view
 * state, scene, selected take and content stops at the first null, and the values after it stay
 * null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView;
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment;
import blog.selmetec.android.ui.common.scroll.TeldeDexEditScrollView;
import blog.selmetec.data.cdm.asset.Asset;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.cdm.project.scene.SceneContent;
import blog.selmetec.data.entity.common.Orientation;

import app.binding.ImageViewBindings2;
import app.binding.TeldeDexEditBindings;
import app.injection.ViewIds;
import app.lifecycle.BaseDialogFragment;
import teldedex.TeldeDexEditDialogFullViewState;

import java.util.List;

public class TeldeDexEditDialogBindingImpl extends TeldeDexEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 go to the root scroll view and the three views found by binding tags, so
        // the ids here take slots 4 to 7 of the 8-slot array.
        sViewsWithIds.put(ViewIds.teldeDexEditContent, 4);
        sViewsWithIds.put(ViewIds.teldeDexEditTitle, 5);
        sViewsWithIds.put(ViewIds.teldeDexEditDescription, 6);
        sViewsWithIds.put(ViewIds.teldeDexEditFooter, 7);
    }
    /**
     * The root scroll view is kept here rather than in the parent class; the constructor takes it
     * from slot 0 and clears its tag.
     */
    private final ScrollView scrollRoot;

    public TeldeDexEditDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TeldeDexEditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: the view state field in local slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[7]
            , (TeldeDexEditScrollView) bindings[3]
            , (SelmetecLottieAnimationView) bindings[2]
            , (TextView) bindings[6]
            , (SelmetecImageView) bindings[1]
            );
        this.scrollView.setTag(null);
        this.lottieView.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.imageView.setTag(null);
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
                // Sets 0x4, which lies inside the 0x7 mask, so the next pass rebinds all three
                // views even before any variable is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the state field, is watched; its change marks 0x1, and
                // returning true requests a rebind.
                return onStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(ObservableField StateHolder, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with field id 0, so a replaced view state lands here.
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
    public void setDialogFragment(TeldeDexEditDialogFragment dialogFragment) {
        this.mDialogFragment = dialogFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks that property id 1 changed; requestRebind then queues
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a state change during this pass
        // raises a new flag and another rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // dialogFragment
        BaseDialogFragment dialogFragment = mDialogFragment;
        // dialogFragment.stateHolder
        BaseDialogFragment.StateHolder dialogFragmentStateHolder = null;
        // dialogFragment.stateHolder.state
        ObservableField dialogFragmentState = null;
        // dialogFragmentStateViewState
        TeldeDexEditDialogFullViewState dialogFragmentStateViewState = null;
        // dialogFragmentStateViewStateOrientation
        Orientation dialogFragmentStateViewStateOrientation = null;
        // dialogFragmentStateViewStateItems
        List dialogFragmentStateViewStateItems = null;
        // dialogFragmentStateViewState.scene
        Scene dialogFragmentStateViewStateScene = null;
        // dialogFragmentStateViewState != null
        boolean dialogFragmentStateViewStateJavaLangObjectNull = false;
        // dialogFragmentStateViewState.scene.selectedTake
        SceneContent dialogFragmentStateViewStateSceneSelectedTake = null;
        // dialogFragmentStateViewState.scene != null
        boolean dialogFragmentStateViewStateSceneJavaLangObjectNull = false;
        // dialogFragmentStateViewState.scene.selectedTake.content
        Asset dialogFragmentStateViewStateSceneSelectedTakeContent = null;
        // dialogFragmentStateViewState.scene.selectedTake != null
        boolean dialogFragmentStateViewStateSceneSelectedTakeJavaLangObjectNull = false;


        if ((dirtyFlags & 0x7L) != 0) {



                if (dialogFragment != null) {
                    // read dialogFragment.stateHolder
                    dialogFragmentStateHolder = dialogFragment.getStateHolder();
                }
                if (dialogFragmentStateHolder != null) {
                    // read dialogFragment.stateHolder.state
                    dialogFragmentState = dialogFragmentStateHolder.getState();
                }
                // Points the slot-0 listener at the current state field, or removes it when the
                // chain broke earlier, so a swapped fragment or holder stops updates from the old
                // field.
                updateRegistration(0, dialogFragmentState);


                if (dialogFragmentState != null) {
                    // read dialogFragment.stateHolder.state.get()
                    dialogFragmentStateViewState = (TeldeDexEditDialogFullViewState) dialogFragmentState.get();
                }
            // read dialogFragment.stateHolder.state.get() != null
            dialogFragmentStateViewStateJavaLangObjectNull = (dialogFragmentStateViewState) != (null);
            // Example: when the state field holds null, orientation, items and scene stay null,
            // the scene and take checks below fail too, and every adapter call receives null.
            if (dialogFragmentStateViewStateJavaLangObjectNull) {


                // read dialogFragment.stateHolder.state.get().orientation
                dialogFragmentStateViewStateOrientation = dialogFragmentStateViewState.getOrientation();
                // read dialogFragment.stateHolder.state.get().items
                dialogFragmentStateViewStateItems = dialogFragmentStateViewState.getItems();
                // read dialogFragment.stateHolder.state.get().scene
                dialogFragmentStateViewStateScene = dialogFragmentStateViewState.getScene();
            }


            // read dialogFragment.stateHolder.state.get().scene != null
            dialogFragmentStateViewStateSceneJavaLangObjectNull = (dialogFragmentStateViewStateScene) != (null);
            // The selected take is read only when a scene is present.
            if (dialogFragmentStateViewStateSceneJavaLangObjectNull) {


                // read dialogFragment.stateHolder.state.get().scene.selectedTake
                dialogFragmentStateViewStateSceneSelectedTake = dialogFragmentStateViewStateScene.getSelectedTake();
            }


            // read dialogFragment.stateHolder.state.get().scene.selectedTake != null
            dialogFragmentStateViewStateSceneSelectedTakeJavaLangObjectNull = (dialogFragmentStateViewStateSceneSelectedTake) != (null);
            // The content asset is read only when a selected take exists; otherwise it stays null.
            if (dialogFragmentStateViewStateSceneSelectedTakeJavaLangObjectNull) {


                // read dialogFragment.stateHolder.state.get().scene.selectedTake.content
                dialogFragmentStateViewStateSceneSelectedTakeContent = dialogFragmentStateViewStateSceneSelectedTake.getContent();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Each of the three calls goes to a binding helper in another class and gets null when
            // its value could not be read.
            TeldeDexEditBindings.syncEditTextViews(this.scrollView, dialogFragmentStateViewStateItems);
            ViewBindingAdapters.setAspectRatio(this.lottieView, dialogFragmentStateViewStateOrientation);
            // The image view gets the selected take's Asset, or null when there is no scene or no
            // take.
            ImageViewBindings2.setThumbnail(this.imageView, dialogFragmentStateViewStateSceneSelectedTakeContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogFragment.stateHolder.state
        flag 1 (0x2L): dialogFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
