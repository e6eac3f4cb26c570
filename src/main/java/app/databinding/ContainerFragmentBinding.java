/*
 * Binding for a layout holding a fragment container and a content frame. Both static inflate
 * methods end in ViewDataBinding.inflateInternal, which inflates the layout named by
 * StringIds.containerFragment and returns the typed binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentContainerView;

import app.injection.StringIds;

public abstract class ContainerFragmentBinding extends ViewDataBinding {
    // views
    public final FragmentContainerView fragmentContainer;
    public final android.widget.FrameLayout contentFrame;

/**
 * Stores the two views supplied by the generated subclass, after passing the local field count to
 * ViewDataBinding.
 */
protected ContainerFragmentBinding(Object bindingComponent, View root, int localFieldCount, FragmentContainerView fragmentContainer, FrameLayout contentFrame) {
        super(bindingComponent, root, localFieldCount);
    
        this.fragmentContainer = fragmentContainer;
        this.contentFrame = contentFrame;
    }

    /**
     * DataBindingUtil.getDefaultComponent() runs first, then the layout is inflated with no binding component.
     */
    public static ContainerFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The parent is null and attachToParent is false, so the returned root is not yet in any view
     * hierarchy. The cast relies on that layout producing this binding type.
     */
    public static ContainerFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ContainerFragmentBinding) ViewDataBinding.inflateInternal(inflater, StringIds.containerFragment, null, false, bindingComponent);
    }
}
