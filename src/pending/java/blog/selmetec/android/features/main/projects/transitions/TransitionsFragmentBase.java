package blog.selmetec.android.features.main.projects.transitions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.transition.select.TransitionsFragmentInjector;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

import ff.a_2;

public abstract class TransitionsFragmentBase extends BaseFragment implements b_2 {
    private ContextWrapper baseContext;
    private boolean disableGetContext;

    TransitionsFragmentBase(int i) {
        super(i);
    }

    private void initContextIfNeeded() {
        if (this.baseContext == null) {
            this.baseContext = g_2.b(super.e4(), this);
            this.disableGetContext = a_2.a(super.e4());
        }
    }

    @Override
    public Context e4() {
        // disableGetContext is false before initialization, so a null from super returns null.
        // Once set, the flag lets the stored wrapper through.
        if (super.e4() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return baseContext;
    }

    @Override
    public void h5(Activity activity) {
        super.h5(activity);
        ContextWrapper contextWrapper = baseContext;
        // Checked before initContextIfNeeded, so it compares with the wrapper from an earlier
        // call. On the first call baseContext is null and the check passes.
        c_2.d(
          contextWrapper == null || g_2.d(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        initContextIfNeeded();
        injectFragment();
    }


    @Override
    public void i5(Context context) {
        super.i5(context);
        initContextIfNeeded();
        injectFragment();
    }

    protected void injectFragment() {
        // Inject only once, even if the fragment gets attached again.
        if (!injected) {
            // The flag is set before inject, so a failing inject is not retried.
            injected = true;
            TransitionsFragmentInjector injector = (TransitionsFragmentInjector) l0();
            injector.inject((TransitionsFragment) d_2.a(this));
        }
    }

    @Override
    public final Object l0() {
        return getComponentManager().l0();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    private volatile g_2 componentManager;

    private final Object componentLock = new Object();

    public final g_2 getComponentManager() {
        // The volatile read plus a recheck under the lock mean createComponentManager runs at most
        // once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    @Override
    public LayoutInflater u5(Bundle savedInstanceState) {
        LayoutInflater inflater = super.u5(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
