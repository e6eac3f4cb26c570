/*
 * Binds a relative layout root holding a header layout, a header title and a content list; the
 * three children are located by id into slots 1 to 3 and the root is slot 0. No observable or
 * expression is bound, so setFragment only stores the fragment and executeBindings only clears the
 * dirty flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import blog.selmetec.android.features.main.projects.virtualbackground.VirtualBackgroundFragment;
import app.injection.ViewIds;

public class VirtualBackgroundBinding extends VirtualBackgroundFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        sparseIntArray.put(ViewIds.headerLayout, 1);
        sparseIntArray.put(ViewIds.headerTitle, 2);
        sparseIntArray.put(ViewIds.contentList, 3);
    }

    public VirtualBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VirtualBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Super arguments by slot: list 3, root container 0, header layout 1, header title 2; zero
        // local fields since nothing is observed.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[2]);
        // The container is the root and the only tagged view, so its tag is the only one cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until the scheduled pass runs.
            this.mDirtyFlags = 2L;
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
    public void setFragment(VirtualBackgroundFragment fragment) {
        // No binding pass reads the fragment, so no dirty bit or rebind request is needed.
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
