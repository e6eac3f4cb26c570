/*
 * Injection base for the dialog fragment FinishedRecordingDialogFragment, fed by
 * FinishedRecordingFragmentInjector. Attaching first builds the context wrapper, then fetches the
 * component from a manager created once under a lock and injects exactly once. The same wrapper
 * serves getContext, and onGetLayoutInflater wraps the inflater's context, so both callers see
 * this fragment's component.
 */
package blog.selmetec.android.features.main.projects.camera.finishedrecording;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.lifecycle.BaseDialogFragment;

import app.recording.state.FinishedRecordingFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FinishedRecordingFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the base context on the first initContext call; never replaced afterwards.
     */
    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    FinishedRecordingFragmentBase(int layoutId) {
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
        // Null only when the base context is missing and the fix flag was not seen as disabled;
        // otherwise the wrapper comes back.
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
        // Reattaching to a different activity while a wrapper exists fails this state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the activity comparison and only sets up the wrapper and injects.
        super.onAttach(context);
        this.initContext();
        this.injectFragment();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Local copy of the lock object; the second null check inside stops two threads from
            // both creating managers.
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
        // The flag goes up before inject, so only the first attach injects, even if that inject
        // throws.
        if (!this.injected) {
            this.injected = true;
            ((FinishedRecordingFragmentInjector)this.generatedComponent()).inject((FinishedRecordingDialogFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context so inflated dialog views resolve through this fragment's
        // component.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
