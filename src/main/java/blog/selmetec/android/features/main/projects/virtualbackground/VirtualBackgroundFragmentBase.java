/*
 * Gives VirtualBackgroundFragment, a bottom sheet dialog fragment, a context wrapper tied to the
 * fragment and a one-time injection through VirtualBackgroundInjector. Attach builds the wrapper
 * and reads the getContext-fix flag, then injectFragment fetches the component from a lazily
 * created FragmentComponentManager. Unlike the fragment bases, the injector's method here is
 * injectFragment, not inject. The wrapper and both flags stay fixed after the first attach.
 */
package blog.selmetec.android.features.main.projects.virtualbackground;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseBottomSheetDialogFragment;
import app.ui.virtualbackground.VirtualBackgroundInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * This base extends BaseBottomSheetDialogFragment, and injection casts the object from generatedComponent() to
 * VirtualBackgroundInjector.
 */
public abstract class VirtualBackgroundFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean disableGetContext;

    /**
     * All three arguments go straight to the bottom sheet base. This class reads none of them.
     */
    VirtualBackgroundFragmentBase(int layoutId, boolean expandOnShow, double heightRatio) {
        super(layoutId, expandOnShow, heightRatio);
    }

    private void initContextIfNeeded() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this returns null. After a detach with the fix
        // disabled, it returns the old wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextIfNeeded();
        return baseContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = baseContext;
        // Fails when a second attach comes from an activity other than the one behind the saved
        // wrapper. The first attach, with a null wrapper, passes.
        Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
        initContextIfNeeded();
        injectFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        // Repeated calls, including both overloads for one attach, are harmless: the wrapper is
        // built once and injection is guarded by injected.
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectFragment() {
        // Inject only once, even if the fragment gets attached again.
        if (!injected) {
            // Flag set before fetching the component, so no attach repeats injection, even after a
            // throw.
            injected = true;
            VirtualBackgroundInjector injector = (VirtualBackgroundInjector) generatedComponent();
            // The component must implement VirtualBackgroundInjector, and this must be a
            // VirtualBackgroundFragment, or a cast fails here.
            injector.injectFragment((VirtualBackgroundFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps this fragment, so views inflated for the sheet can reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
