/*
 * Abstract fragment base that connects a PreviewFullScreenFragment to Hilt injection. When
 * attached, it wraps the host's base context in a component-aware ContextWrapper. It then gets the
 * component from a FragmentComponentManager that is created on first use, and injects the fragment
 * through PreviewFullScreenInjection. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views resolve against the fragment's component. Before the
 * first attach, getContext returns null.
 */
package blog.selmetec.android.features.main.projects.logo.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.preview2.PreviewFullScreenInjection;

public abstract class LogoPreviewFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the base context on first use and never cleared afterwards, so it outlives a
     * detach.
     */
    private ContextWrapper componentContext;
    /**
     * Takes the getContext-fix flag when the wrapper is built. It stays false until then, so a
     * fragment that was never attached reports no context.
     */
    private boolean usesHiltContext;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    LogoPreviewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Runs only while componentContext is null, so the first attach fixes which base
            // context is wrapped.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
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
            // The flag is set before injecting, so when both onAttach overloads run, only the
            // first one injects.
            injected = true;
            // The cast needs the manager's component to implement PreviewFullScreenInjection; any
            // other component throws ClassCastException here.
            PreviewFullScreenInjection injection = (PreviewFullScreenInjection) generatedComponent();
            PreviewFullScreenFragment fragment =
                UnsafeCasts.<PreviewFullScreenFragment>unsafeCast(this);
            injection.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the getContext fix is disabled.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity fails, because the saved wrapper still points at the old one.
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
        // This overload skips the activity check. ensureContext and inject are both guarded, so
        // running both overloads does the work only once.
        super.onAttach(context);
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
        // Wraps the inflater's own context, so views inflated for this fragment see its component.
        // A new wrapper is made on every call.
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
