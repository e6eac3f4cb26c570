package blog.selmetec.android.features.main.projects.audiorecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import ff.a_2;

import jf.g_2;

import app.lifecycle.BaseFragment;

import app.audiorecording.AudioRecordingFragmentInjector;

import lf.b_2;
import lf.c_2;
import lf.d_2;

/**
 * Context wrapping and injection are guarded so that both onAttach overloads can run without
 * repeating either.
 */
public abstract class AudioRecordingFragmentBase extends BaseFragment implements b_2 {
    AudioRecordingFragmentBase(int layoutId) {
        super(layoutId);
    }

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    /**
     * Volatile so the read outside the lock sees a fully built manager.
     */
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before inject so the second onAttach overload is a no-op. If inject throws, the flag is
     * already true and injection is skipped afterwards.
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
            ((AudioRecordingFragmentInjector)this.l0()).inject((AudioRecordingFragment)d_2.a(this));
        }

    }

    @Override
    public Context getContext() {
        // Null only when super has no context and contextAvailable is false. Otherwise the wrapper
        // is built on first call and reused.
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
        // True on first attach, when no wrapper exists, or when the kept wrapper resolves to this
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
        // The parent inflater is left as is.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
