package blog.selmetec.android.features.main.projects.camera.finishedrecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ff.a_2;

import jf.g_2;

import app.lifecycle.BaseDialogFragment;

import app.recording.state.FinishedRecordingFragmentInjector;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class FinishedRecordingFragmentBase extends BaseDialogFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the inject call, so the two onAttach overloads inject once. An exception from
     * inject leaves it set, and there is no retry.
     */
    private boolean injected = false;

    FinishedRecordingFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.getContext(), this);
            this.contextAvailable = a_2.a(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Null only when super has no context and contextAvailable is false. In every other case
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
        // Passes on first attach, with no wrapper yet, or when the stored wrapper resolves to this
        // exact activity.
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

    /**
     * Double-checked: once the manager exists, the volatile read skips the lock.
     * createComponentManager runs at most once per instance.
     */
    public final g_2 getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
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

    @Override
    public final Object l0() {
        return this.getComponentManager().l0();
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((FinishedRecordingFragmentInjector)this.l0()).inject((FinishedRecordingDialogFragment) d_2.a(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning leaves the parent inflater as it was.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
