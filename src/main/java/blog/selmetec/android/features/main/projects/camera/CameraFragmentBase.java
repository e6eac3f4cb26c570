/*
 * Attaching this fragment base wraps the host context, builds a FragmentComponentManager on demand
 * and injects CameraFragment once via CameraInjector.injectCameraFragment. The wrapper, manager
 * and injected flag live as fields, so getContext, inflation and both attach callbacks share the
 * same objects; the wrapper has to exist before injection.
 */
package blog.selmetec.android.features.main.projects.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseFragment;

import app.camera3.CameraInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CameraFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    CameraFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Written only inside the synchronized block and read through the volatile field outside it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            // Captured at the same moment as the wrapper and never updated afterwards.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
     * Subclasses may replace this, but getComponentManager still calls it only once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // Flag first, then inject, so repeated attach callbacks inject only once.
        if (!this.injected) {
            this.injected = true;
            ((CameraInjector)this.generatedComponent()).injectCameraFragment((CameraFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        } else {
            // Returns the wrapper built on first use; the base context itself is not handed out.
            this.initContext();
            return this.contextWrapper;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Compares the activity behind any older wrapper with the new one before reusing the
        // wrapper.
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: context first, then injection.
        this.initContext();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Views inflated through this clone get a context wrapped around this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
