/*
 * Binds a layout with a floating action button and two circular progress indicators inside a root
 * frame, and has no variables to bind. The static map assigns the three child views to binding
 * slots 1 to 3. The public constructor resolves them with mapBindings and hands them to the
 * superclass. The dirty flag only lets the framework see one pending pass after construction or
 * invalidateAll, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.injection.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding extension for FAB progress
 */
public class FabProgressBinding extends ProgressFabBinding {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    /**
     * These slot numbers must match the indices the private constructor reads from the bindings
     * array; slot 0 is the root frame, so the array needs four entries.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        bindingInfo = null;
        viewIdMap.put(ViewIds.fab, 1);
        viewIdMap.put(ViewIds.progressIndicator, 2);
        viewIdMap.put(ViewIds.secondaryProgressIndicator, 3);
    }

    private final FrameLayout frameLayout;
    private long dirtyFlags = -1L;

    public FabProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingInfo, viewIdMap));
    }

    private FabProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FloatingActionButton) bindings[1], (CircularProgressIndicator) bindings[2], (CircularProgressIndicator) bindings[3]);

        // initialize components
        frameLayout = (FrameLayout) bindings[0];
        // This clears the tag that mapBindings used to find the root frame.
        frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int bindingLocalId, Object observedObject, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
