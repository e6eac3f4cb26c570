/*
 * Binds TransitionsFragment to its component: a context wrapper built on first attach carries the
 * fragment, and injectFragment injects it once through TransitionsFragmentInjector. The component
 * comes from getComponentManager, which creates its FragmentComponentManager lazily with
 * double-checked locking. The wrapper, the getContext-fix flag and the injected flag are written
 * once and never cleared. getContext and onGetLayoutInflater hand out wrappers around this
 * fragment.
 */
package blog.selmetec.android.features.main.projects.transitions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.transition.select.TransitionsFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * injectFragment casts this to TransitionsFragment, so only that subclass may extend this base.
 */
public abstract class TransitionsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean disableGetContext;

    TransitionsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextIfNeeded() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Determined once from the first host context; later attaches never re-evaluate it.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach with the flag true, super.getContext() is null but this check
        // passes, so the saved wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return baseContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on first attach, so the check passes. Afterwards, a different activity makes it
        // fail.
        ContextWrapper contextWrapper = baseContext;
        Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        initContextIfNeeded();
        injectFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        // Runs after the wrapper exists, so the component is fetched with the context already set
        // up.
        injectFragment();
    }

    protected void injectFragment() {
        // Inject only once, even if the fragment gets attached again.
        if (!injected) {
            injected = true;
            TransitionsFragmentInjector injector = (TransitionsFragmentInjector) generatedComponent();
            injector.inject((TransitionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private volatile FragmentComponentManager componentManager;

    /**
     * Lock used only while creating the manager. Reads after creation go through the volatile
     * field without locking.
     */
    private final Object componentLock = new Object();

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper tied to this fragment, so views inflated for it can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
