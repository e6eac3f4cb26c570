/*
 * Gives FenvoTraFragment a context that wraps the host context together with this fragment, and
 * injects the fragment through FenvoTraComponent. On attach, ensureContext builds the wrapper, and
 * inject takes the component from a lazily built FragmentComponentManager and passes this fragment
 * to it. getContext and the layout inflater both hand out wrappers tied to this fragment, so the
 * fragment and its views reach the same component. The wrapper, the fix flag and the injected flag
 * are set once and never reset.
 */
package blog.selmetec.android.features.main.projects.fenvotra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.fenvotra.FenvoTraComponent;

/**
 * Base for FenvoTraFragment. It wraps the context so the fragment and the views inflated for it
 * reach its component, and it injects the fragment once, on first attach.
 */
public abstract class FenvoTraFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Set on first use and kept after detach. getContext returns it in place of the host context.
     */
    private ContextWrapper componentContext;
    /**
     * Records whether the getContext fix is disabled for the host context. It is read together
     * with the wrapper, and when true getContext keeps returning the wrapper after detach.
     */
    private boolean usesHiltContext;
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    FenvoTraFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock, so two threads racing past the first check create
                // only one manager.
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
            // Set before the component is fetched, so later attaches skip injection even if this
            // call throws.
            injected = true;
            FenvoTraComponent injection = (FenvoTraComponent) generatedComponent();
            // Assumes the concrete subclass is FenvoTraFragment.
            FenvoTraFragment fragment =
                UnsafeCasts.<FenvoTraFragment>unsafeCast(this);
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
        // Fails if an earlier attach bound the wrapper to a different activity. The first attach
        // always passes because the wrapper is still null.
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
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
