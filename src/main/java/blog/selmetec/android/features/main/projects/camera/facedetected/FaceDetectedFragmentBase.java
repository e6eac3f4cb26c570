/*
 * Dialog fragment base that prepares Hilt injection for FaceDetectedFragment: on attach it creates
 * a context wrapper, then uses a lazily built FragmentComponentManager to obtain
 * FaceDetectedFragmentInjector and inject once. getContext and onGetLayoutInflater give out
 * wrapped contexts, and the wrapper, manager and injected flag are shared across every call on the
 * instance.
 */
package blog.selmetec.android.features.main.projects.camera.facedetected;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseDialogFragment;

import app.facedetect.FaceDetectedFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FaceDetectedFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Decides whether getContext can still answer with the wrapper once the base context is gone.
     */
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    FaceDetectedFragmentBase(int layoutId) {
        super(layoutId);
    }

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Example: not yet attached, so the base context is null and the flag is false, giving
        // null; after attach the wrapper is returned.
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
        // A wrapper from an earlier attach must trace to this activity; a new activity fails the
        // check.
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

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Locks on the dedicated lock object; only the thread that still finds null inside the
            // lock creates the manager.
            Object lock = this.componentLock;
            synchronized(lock) {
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

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    protected void injectFragment() {
        // Once set, later attach callbacks skip injection; setting the flag first also stops
        // retries after a failed inject.
        if (!this.injected) {
            this.injected = true;
            ((FaceDetectedFragmentInjector)this.generatedComponent()).inject((FaceDetectedFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning gives inflated dialog views a context that is wrapped for this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
