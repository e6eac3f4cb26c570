/*
 * Injection base for AudioRecordingFragment: each attach wraps the host context once, then injects
 * through AudioRecordingFragmentInjector from a manager created under a lock. The fragment hands
 * out its wrapper from getContext and a wrapped inflater from onGetLayoutInflater, so later code
 * uses those contexts instead of the host.
 */
package blog.selmetec.android.features.main.projects.audiorecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseFragment;

import app.audiorecording.AudioRecordingFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AudioRecordingFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Passes the layout id straight to BaseFragment.
     */
    AudioRecordingFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens on the first one only.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // First unlocked check avoids locking once the volatile manager is set; the second check
        // inside the lock stops a racing thread from creating another.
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
        // The cast assumes this instance is an AudioRecordingFragment; the flag makes the call
        // one-time.
        if (!this.injected) {
            this.injected = true;
            ((AudioRecordingFragmentInjector)this.generatedComponent()).inject((AudioRecordingFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // If the base context is present, or the fix flag was found disabled earlier, the wrapper
        // is built if needed and returned.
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
        // Stops one wrapper from being reused across two different activities.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Wrapper setup comes before injection so that the injected code can use getContext.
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
        // The clone is tied to a wrapper around the inflater, so inflated views see this
        // fragment's component.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
