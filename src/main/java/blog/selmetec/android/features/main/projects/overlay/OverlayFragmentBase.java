/*
 * Abstract fragment base that gives OverlayFragment Hilt injection and a context bound to its
 * component. Attaching wraps the base context once and then injects the fragment through
 * OverlayFragmentInjector. The component comes from a FragmentComponentManager that is built on
 * first use, under a lock. getContext serves the saved wrapper. onGetLayoutInflater builds a new
 * wrapper over the inflater's context, so inflated views also see the component.
 */
package blog.selmetec.android.features.main.projects.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import editor.scene.OverlayFragmentInjector;
import blog.storybox.android.features.main.projects.overlay.OverlayFragment;

import app.lifecycle.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class OverlayFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Set once by ensureContext and then shared by getContext and the activity check in onAttach.
     */
    private ContextWrapper componentContext;
    /**
     * Starts false. It becomes whatever the getContext-fix flag reports when the wrapper is first
     * built.
     */
    private boolean usesHiltContext;
    /**
     * Volatile so that the unlocked fast path in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The layout id is passed through to BaseFragment.
     */
    protected OverlayFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Only runs while no wrapper exists, so a second attach reuses the first wrapper
            // instead of wrapping its new context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // The inner check ensures that two threads racing past the outer test still
                    // create just one manager.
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
            // Marked before injecting, so a second onAttach overload, or a repeat attach, does not
            // inject twice.
            injected = true;
            // The cast fails with ClassCastException if the component does not implement
            // OverlayFragmentInjector.
            OverlayFragmentInjector injection = (OverlayFragmentInjector) generatedComponent();
            // The unchecked cast assumes the concrete subclass is OverlayFragment.
            OverlayFragment fragment =
                UnsafeCasts.<OverlayFragment>unsafeCast(this);
            injection.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the getContext fix is disabled.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        // Example: before any attach the base context is null and the flag is false, so null is
        // returned above and this line is never reached.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The check passes on a first attach, when no wrapper exists. It fails when the saved
        // wrapper's activity is not the one now attaching.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different " +
                "Context! " +
                "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context overload has no activity check; both overloads end in the same guarded
        // calls.
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
        Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper over the inflater's own context, made on every call.
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
