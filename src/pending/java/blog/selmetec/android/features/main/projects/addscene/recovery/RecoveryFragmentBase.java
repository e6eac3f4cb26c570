package blog.selmetec.android.features.main.projects.addscene.recovery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ff.a_2;

import jf.g_2;

import app.lifecycle.BaseFragment;

import app.addscene3.RecoveryFragmentInjector;

import lf.b_2;
import lf.c_2;
import lf.d_2;

/**
 * Every method that reaches the component goes through l0(), which creates the manager lazily
 * under componentLock.
 */
public abstract class RecoveryFragmentBase extends BaseFragment implements b_2 {
    RecoveryFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Volatile so the double-checked read never observes a partly built manager.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so repeated onAttach calls never inject twice. A throwing
     * inject is not attempted again.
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
            ((RecoveryFragmentInjector)this.l0()).inject((RecoveryFragment) d_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // Returns null only if the host gives no context and contextAvailable is false. Otherwise
        // the wrapper is created once and kept.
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
        // Passes on first attach, with no wrapper yet, or when the stored wrapper maps back to
        // this exact activity.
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
        // Cloning leaves the parent inflater unchanged.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
