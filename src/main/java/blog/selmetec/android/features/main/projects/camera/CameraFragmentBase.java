package blog.selmetec.android.features.main.projects.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ff.a_2;

import jf.g_2;

import app.lifecycle.BaseFragment;

import app.camera3.CameraInjector;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class CameraFragmentBase extends BaseFragment implements b_2 {
    CameraFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Volatile lets getComponentManager skip the lock safely once the manager exists.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Set ahead of the inject call, so both onAttach overloads together inject only once. A thrown
     * exception leaves it set, with no retry.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.contextAvailable = a_2.a(super.getContext());
        }
    }

    public final g_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((CameraInjector)this.l0()).injectCameraFragment((CameraFragment) d_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // Null only when super reports no context and contextAvailable is false. Otherwise one
        // wrapper is created and kept.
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
        // Holds on first attach, with no wrapper yet, or when the kept wrapper maps back to the
        // same activity.
        c_2.d(wrapper == null || g_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public final Object l0() {
        return this.getComponentManager().l0();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the parent inflater untouched.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
