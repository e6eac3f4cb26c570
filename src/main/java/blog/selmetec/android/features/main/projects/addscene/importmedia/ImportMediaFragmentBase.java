/*
 * Hilt plumbing for ImportMediaFragment: attaching builds a context wrapper, then injects the
 * subclass once through ImportMediaInjector, taken from a lazily created FragmentComponentManager.
 * getContext and onGetLayoutInflater both return wrapped contexts rather than the raw host, and
 * the wrapper, manager and injected flag are instance state kept for the fragment's life.
 */
package blog.selmetec.android.features.main.projects.addscene.importmedia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseFragment;

import importmedia.ImportMediaInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ImportMediaFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    ImportMediaFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * Built on the first initContext call from the base context and reused after that.
     */
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectFragment, since both onAttach overloads call it during one attach.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: only the first caller that still sees null inside the lock
        // creates the manager.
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
        // Injection runs at most once; the flag is set first, so even a throwing inject is not
        // repeated.
        if (!this.injected) {
            this.injected = true;
            ((ImportMediaInjector) this.generatedComponent()).inject((ImportMediaFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // Null is returned only while the base fragment has no context and the fix flag was not
        // recorded as disabled.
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
        // On reattach, an existing wrapper has to resolve to the same activity; a different one
        // fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path makes no same-activity check before reusing the
        // wrapper.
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
        // Wraps the inflater's own context so inflated views resolve through this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
