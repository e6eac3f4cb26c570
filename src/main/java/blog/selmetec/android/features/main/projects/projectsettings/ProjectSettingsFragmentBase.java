/*
 * Wraps ProjectSettingsFragment's host context with the fragment and injects the fragment once
 * through ProjectSettingsFragmentInjector. Attach first runs initContextIfNeeded, which creates
 * the wrapper and records the getContext-fix flag, and then injectFragment. injectFragment obtains
 * the component via a lazily created, lock-guarded FragmentComponentManager. getContext returns
 * the stored wrapper, and onGetLayoutInflater gives inflated views a wrapper of their own around
 * this fragment.
 */
package blog.selmetec.android.features.main.projects.projectsettings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.projectsettings.ProjectSettingsFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Injection casts the object from generatedComponent() to ProjectSettingsFragmentInjector, so the component behind
 * getComponentManager must provide that type.
 */
public abstract class ProjectSettingsFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    /**
     * True when the getContext fix is disabled. getContext then returns the wrapper even after
     * super.getContext() has gone null.
     */
    private boolean disableGetContext;

    ProjectSettingsFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextIfNeeded() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read in the same first call as the wrapper, so later host contexts never change it.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: with no host context and the flag false, this returns null. With the flag true,
        // it falls through and returns the kept wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return baseContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Passes on the first attach, when baseContext is null. On a later attach, the wrapper's
        // activity must equal the new activity.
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
        injectFragment();
    }

    protected void injectFragment() {
        // Inject only once, even if the fragment gets attached again.
        if (!injected) {
            // Set before fetching the component, so a later attach does not retry even if this
            // injection throws.
            injected = true;
            ProjectSettingsFragmentInjector injector = (ProjectSettingsFragmentInjector) generatedComponent();
            injector.inject((ProjectSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
