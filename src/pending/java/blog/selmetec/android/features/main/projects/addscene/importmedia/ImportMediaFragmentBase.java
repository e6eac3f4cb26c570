package blog.selmetec.android.features.main.projects.addscene.importmedia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ff.a_2;

import jf.g_2;

import app.lifecycle.BaseFragment;

import importmedia.ImportMediaInjector;

import lf.b_2;
import lf.c_2;
import lf.d_2;

/**
 * Injection and context wrapping happen once per instance, whichever onAttach overload runs first.
 */
public abstract class ImportMediaFragmentBase extends BaseFragment implements b_2 {
    ImportMediaFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Volatile makes the unlocked null check in getComponentManager see a fully constructed
     * manager.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * The flag is set ahead of inject, so attaching through both overloads injects once. An
     * exception from inject leaves it set, and injection is not retried.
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
            ((ImportMediaInjector) this.l0()).inject((ImportMediaFragment)d_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // Null only while super has no context and contextAvailable is false. In every other case
        // the cached wrapper is returned.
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
        // True on first attach, since no wrapper exists yet, or when the existing wrapper resolves
        // to the same activity.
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
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
