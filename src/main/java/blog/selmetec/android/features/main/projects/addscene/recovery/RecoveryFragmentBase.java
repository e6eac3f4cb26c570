/*
 * Base class that injects RecoveryFragment from RecoveryFragmentInjector when the fragment is
 * first attached. initContext must run before injection so the wrapper and the context flag are in
 * place, and getContext, onAttach and onGetLayoutInflater all depend on that wrapper. The injected
 * flag and the single wrapper keep the work to one pass even when both onAttach overloads fire.
 */
package blog.selmetec.android.features.main.projects.addscene.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseFragment;

import app.addscene3.RecoveryFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Every method that reaches the component goes through generatedComponent(), which creates the manager lazily
 * under componentLock.
 */
public abstract class RecoveryFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    RecoveryFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    /**
     * Default false, so a fragment that was never attached reports a null context.
     */
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The result decides whether getContext keeps returning the wrapper after the base
            // context goes null.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Overridable point that getComponentManager calls at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Setting the flag before the call keeps a repeated attach from injecting a second
            // time.
            this.injected = true;
            ((RecoveryFragmentInjector)this.generatedComponent()).inject((RecoveryFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Example: attached, so the base context is non-null and the wrapper is built and
        // returned; later detached with the flag true, so the same wrapper is still returned.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The check passes for a first attach, where there is no wrapper yet, or for reattachment
        // to the same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Returning a clone leaves the base inflater unchanged while giving views the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
