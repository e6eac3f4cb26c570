/*
 * Binds a scene list item to the OpenerModel held in its SceneEditViewHolder. Each pass reads the
 * scene and orientation from the holder's observable field, then sets the title text, the
 * thumbnail's aspect ratio and the scene image. Bits 0x1, 0x2 and 0x4 of mDirtyFlags mark a change
 * of the observed field, a new view model and a full invalidation; any one of them makes
 * executeBindings rewrite all three values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.list.BindingItemViewHolder;
import app.injection.AppResources;
import app.scene.list.SceneEditViewHolder;
import app.scene.model.OpenerModel;

import blog.selmetec.android.common.image.SelmetecImageView;
import blog.selmetec.data.cdm.project.scene.Scene;
import blog.selmetec.data.entity.common.Orientation;

public class SceneItemBinding extends VideoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the four views found by id into slots 3 to 6, which the constructor hands to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 3);
        sViewsWithIds.put(AppResources.ViewIds.topDivider, 4);
        sViewsWithIds.put(AppResources.ViewIds.actionCard, 5);
        sViewsWithIds.put(AppResources.ViewIds.previewFrame, 6);
    }

    @NonNull
    private final TextView titleText;
    private long mDirtyFlags = -1L;

    public SceneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects 7 views into an array indexed by slot, for the private constructor to cast.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SceneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1, 3, 4, 5 and 6 go to the superclass; only slot 2 becomes this class's own
        // titleText.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (CardView) bindings[0]
                , (CardView) bindings[5]
                , (FrameLayout) bindings[6]
                , (SelmetecImageView) bindings[1]
                , (View) bindings[3]);
        this.outerCard.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the title and thumbnail are set, with null values, even
        // before a view model is attached.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: bit 0x4 alone passes the 0x7 test in executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ObservableField ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the item dirty; any other id returns false and triggers no
            // rebind.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SceneEditViewHolder ViewModel) {
        // The holder is stored before the bit is set, so the pass triggered by the rebind sees the
        // new holder.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a change made during the pass triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingItemViewHolder ViewModel = this.mViewModel;
        String stringSceneGetTitle;
        Scene sceneGetScene = null;
        long dv0 = (dirtyFlags & 0x7L);
        Orientation orientationGetOrientation = null;
        if (dv0 != 0) {
            ObservableField ViewModelGetChangeRegistry = (ViewModel != null) ? ViewModel.getChangeRegistry() : null;
            // Keeps slot 0 observing the holder's current registry field, so a change to the
            // model's value rebinds the item.
            updateRegistration(0, ViewModelGetChangeRegistry);
            OpenerModel openerModel = (ViewModelGetChangeRegistry != null) ? (OpenerModel) ViewModelGetChangeRegistry.get() : null;
            // Scene and orientation come from the same model and are both null when the holder or
            // model is missing; the title is then null too.
            sceneGetScene = (openerModel != null) ? openerModel.getScene() : null;
            orientationGetOrientation = (openerModel != null) ? openerModel.getOrientation() : null;
            stringSceneGetTitle = (sceneGetScene != null) ? sceneGetScene.getTitle() : null;
        } else {
            stringSceneGetTitle = null;
        }
        if ((dv0 != 0)) {
            // The three writes happen only together, under the 0x7 mask, and each may receive
            // null.
            TextViewBindingAdapter.setText(this.titleText, stringSceneGetTitle);
            ViewBindingAdapters.setAspectRatio(this.thumbnail, orientationGetOrientation);
            ImageViewBindings2.setScene(this.thumbnail, sceneGetScene);
        }
    }

}
