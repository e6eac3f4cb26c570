/*
 * Holds a toolbar and a fragment container view as public fields set once by the constructor; the
 * concrete binding supplies both views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    // fields
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    protected ToolbarContainerBinding(Object bindingComponent
        , View root
        , int localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.fragment.app.FragmentContainerView fragmentContainer
    ) {
        // localFieldCount is passed on unchanged; ToolbarFragmentBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }
}
