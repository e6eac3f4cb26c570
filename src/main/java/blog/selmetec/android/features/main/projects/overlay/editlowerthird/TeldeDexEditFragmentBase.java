/*
 * Builds the component-aware context on the first call to ensureContext, from whatever base
 * context is attached at that moment, and then reuses it. Dependencies come through
 * TeldeDexEditDialogInjector from a component held by a FragmentComponentManager, which is created
 * on first use. getContext returns the stored wrapper. onGetLayoutInflater instead wraps the
 * inflater's own context each time. Both onAttach overloads share the same guarded steps, so the
 * order in which they run does not matter.
 */
package blog.selmetec.android.features.main.projects.overlay.editlowerthird;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import teldedex.TeldeDexEditDialogInjector;
import blog.storybox.android.features.main.projects.overlay.editlowerthird.TeldeDexEditDialogFragment;

/**
 * Base for TeldeDexEditDialogFragment. It supplies a context wrapper tied to the dialog's
 * component and injects the fragment exactly once, when first attached.
 */
public abstract class TeldeDexEditFragmentBase extends BaseDialogFragment implements
    GeneratedComponentManager<Object> {

    /**
     * Null until the first ensureContext call and never cleared afterwards, so it still points at
     * the first host after a detach.
     */
    private ContextWrapper componentContext;
    /**
     * False by default. It holds the getContext-fix flag read when the wrapper was built, and
     * getContext consults it only when the base context is null.
     */
    private boolean usesHiltContext;
    /**
     * Volatile so that an unlocked read in getComponentManager never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The layout id is forwarded to BaseDialogFragment.
     */
    protected TeldeDexEditFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (componentContext == null) {
            // The null guard means a later attach keeps the first wrapper and the first flag
            // value.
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
        // Example: with the fix disabled, the first attach sets usesHiltContext to true. After
        // detach the base context is null, yet this path still returns the old wrapper.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A first attach passes because the wrapper is null. Re-attaching this same instance to
        // another activity fails, because the stored wrapper resolves to the old activity.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different " + "Context! "
                + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity check in this overload. Repeat calls are absorbed by the guards in
        // ensureContext and inject.
        ensureContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock, so two threads that both saw null still store a single
                // manager.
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

    @Override
    public final Object generatedComponent() {
        // The first call here also creates the manager, through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so the injector runs at most once, whichever overload arrives
            // first.
            injected = true;
            // The cast requires the manager's component to implement TeldeDexEditDialogInjector;
            // otherwise it throws ClassCastException.
            TeldeDexEditDialogInjector injection = (TeldeDexEditDialogInjector) generatedComponent();
            // Assumes the concrete subclass is TeldeDexEditDialogFragment.
            TeldeDexEditDialogFragment fragment =
                UnsafeCasts.<TeldeDexEditDialogFragment>unsafeCast(
                    this);
            injection.inject(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
        Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context, not componentContext, and builds a new wrapper on every
        // call.
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
