/*
 * Binds a coordinator layout holding a fragment container, a bottom app bar, a bottom navigation
 * view and a floating button, all located by view id into slots 1 to 4 of a five-slot array. It
 * watches no observable and binds no expression. setFragment only stores the fragment,
 * invalidateAll sets bit 2 and schedules a pass, and executeBindings merely clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import blog.selmetec.android.features.main.maintab.MainTabFragment;
import app.injection.ViewIds;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainTabBinding extends MainTabFragmentBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =
                sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor, where 4 is the
        // button, 2 the app bar, 3 the navigation view and 1 the container; a mismatch makes a
        // cast throw.
        sparseIntArray.put(ViewIds.tabContainer, 1);
        sparseIntArray.put(ViewIds.bottomAppBar, 2);
        sparseIntArray.put(ViewIds.bottomNavigation, 3);
        sparseIntArray.put(ViewIds.fab, 4);
    }

    public MainTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is registered.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[4], (BottomAppBar) bindings[2], (BottomNavigationView) bindings[3], (FragmentContainerView) bindings[1]);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mboundView0 = coordinatorLayout;
        // Only the root is tagged; the other views are found by id, so the root's tag is the only
        // one cleared.
        coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until the scheduled pass clears it.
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
    public void setFragment(MainTabFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can ever be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
