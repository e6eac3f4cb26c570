/*
 * Base fragment that gives its subclass a Hilt fragment component: on attach it wraps the host
 * context, builds a component manager and injects the concrete NewBlankSceneFragment through
 * BlankSceneComponent. The wrapper, the manager and the injection each happen once and are shared
 * by later calls, so either onAttach overload may arrive first.
 */
package blog.selmetec.android.features.main.projects.addscene.blankscene;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseFragment;

import app.scene.add.BlankSceneComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Every method that reaches the component goes through generatedComponent(), which creates the manager on first
 * use.
 */
public abstract class BlankSceneFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    BlankSceneFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    /**
     * Set only together with the wrapper; while it is false, getContext gives null whenever the
     * base fragment has no context.
     */
    private boolean contextAvailable;
    /**
     * Volatile so that a manager published inside the lock is seen by threads that take the
     * unlocked first null check.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only on the first call, because the null check above skips the whole block once
            // a wrapper exists.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Raised before injecting, so a second onAttach overload, or a retry after inject
            // throws, does not inject again.
            this.injected = true;
            ((BlankSceneComponent)this.generatedComponent()).inject((NewBlankSceneFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Example: before any attach the base context is null and the flag is still false, so null
        // comes back. Once the flag is true, a later null base context still returns the wrapper
        // built earlier.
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
        // A wrapper kept from an earlier attach must lead back to this same activity, or the state
        // check fails.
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
        // The clone carries a wrapped context, so views inflated from it reach this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
