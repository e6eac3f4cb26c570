/*
 * Abstract bottom-sheet base that prepares OpenerCloserBottomsheetDialogFragment for Hilt. The
 * first attach wraps the host context in a ContextWrapper bound to this fragment. inject then
 * fetches the component from a FragmentComponentManager, created on first use, and injects the
 * fragment through OpenerCloserFragmentInjector. getContext returns the saved wrapper, and
 * onGetLayoutInflater clones the inflater around a fresh wrapper. Injection and wrapper creation
 * each happen once per instance.
 */
package blog.selmetec.android.features.main.projects.openercloser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewstate.openercloser.OpenerCloserFragmentInjector;

public abstract class OpenerCloserFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Holds the wrapper from the first attach; nothing shown sets it back to null.
     */
    private ContextWrapper componentContext;
    /**
     * Read by getContext only when the base context is null, to decide between null and the saved
     * wrapper.
     */
    private boolean usesHiltContext;
    /**
     * Volatile, and written only under componentManagerLock, so an unlocked read sees either null
     * or a complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The layout id, expand flag and expandedRatio are only forwarded to the bottom-sheet base
     * class.
     */
    OpenerCloserFragmentBase(int contentLayoutId, boolean expand,
                             double expandedRatio) {
        super(contentLayoutId, expand, expandedRatio);
    }

    private void ensureContext() {
        if (componentContext == null) {
            // The base context and the fix flag are both read at this moment, so whatever was
            // attached first is what gets wrapped.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the getContext fix is disabled.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        // Reached either with a live base context, or with a null one only after the wrapper
        // already exists and the fix is disabled.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Stops a retained instance from being attached to another activity. A first attach passes
        // because no wrapper exists yet.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity check here. The guards in ensureContext and inject keep a second overload
        // call from redoing the work.
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, because another thread may have created the
                // manager after the unlocked check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden in order to provide a custom
     * subclass of {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector runs, so only the first caller injects.
            injected = true;
            OpenerCloserFragmentInjector injection = (OpenerCloserFragmentInjector) generatedComponent();
            // The unchecked cast relies on the concrete subclass being
            // OpenerCloserBottomsheetDialogFragment.
            OpenerCloserBottomsheetDialogFragment fragment =
                UnsafeCasts.<OpenerCloserBottomsheetDialogFragment>unsafeCast(this);
            injection.inject(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
        Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater's context in a new component-aware wrapper, so views
        // inflated here resolve against this fragment.
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
