/*
 * Switches the video screen between an empty-state container and the video list, depending on
 * whether the fragment's view state has filtered results. Each pass follows the chain from
 * fragment to state holder, observable state and VideoFullViewState to reach the filtered list.
 * setFragment, a change of the observed state field and invalidateAll set bits 0x2, 0x1 and 0x4,
 * and executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.AppResources;
import app.lifecycle.BaseFragment;
import app.videos.VideoFullViewState;
import blog.selmetec.android.features.main.videos.VideoFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class VideoFragmentBinding extends VideoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the tab layout is found by id; it lands in slot 3, which goes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.videoTabs, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public VideoFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects 4 views by slot: the root layout at 0, the list at 1, the container at 2 and
        // the tabs at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private VideoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (TabLayout) bindings[3]);
        this.container.setTag(null);
        this.videoList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no fragment yet the results are null, which counts as not
        // empty, so the list shows and the container hides.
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
                return onChangeState((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ObservableField State, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Only field id 0 marks the state dirty; any other id returns false and triggers
                // no rebind.
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable VideoFragment Fragment) {
        // The fragment is stored before the bit is set, so the requested pass reads the new
        // fragment.
        this.mFragment = Fragment;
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
        BaseFragment Fragment = this.mFragment;
        ObservableField State = null;
        VideoFullViewState StateGet;
        List videoGetFilteredResults = null;
        boolean isEmpty;
        long dv0 = (dirtyFlags & 0x7L);
        int videoListVisibility;
        int containerVisibility;
        if (dv0 != 0) {
            BaseFragment.StateHolder StateHolder = (Fragment != null) ? Fragment.getStateHolder() : null;
            State = (StateHolder != null) ? StateHolder.getState() : null;
            // Keeps slot 0 observing the current state field, so a new state value triggers
            // onChangeState.
            updateRegistration(0, State);
            StateGet = (State != null) ? (VideoFullViewState) State.get() : null;
            videoGetFilteredResults = (StateGet != null) ? StateGet.getFilteredResults() : null;
            // A null list counts as not empty: an empty list gives container VISIBLE and list
            // GONE, while a null or non-empty list gives the reverse.
            isEmpty = (videoGetFilteredResults != null) ? videoGetFilteredResults.isEmpty() : false;
            if (dv0 != 0) {
                dirtyFlags |= isEmpty ? 0x10 : 0x8;
                dirtyFlags |= isEmpty ? 0x40 : 0x20;
            }
            // After every pass exactly one of container and
            // list is visible.
            containerVisibility = isEmpty ? View.VISIBLE : View.GONE;
            videoListVisibility = isEmpty ? View.GONE : View.VISIBLE;
        } else {
            containerVisibility = 0;
            videoListVisibility = 0;
        }
        // Both visibilities are written together, and only when one of the three 0x7 causes is
        // set.
        if ((dv0 != 0)) {
            this.container.setVisibility(containerVisibility);
            this.videoList.setVisibility(videoListVisibility);
        }
    }

}
