/*
 * Lets RenderPreviewFragment reach its component through a context wrapper and injects it once via
 * RenderPreviewInjector. Attaching builds the wrapper, then calls injectFragment, which takes the
 * component from a FragmentComponentManager that getComponentManager creates on first use. The
 * wrapper and the fix flag are captured on first need and kept, so getContext can keep returning
 * the wrapper after detach when the fix is disabled.
 */
package blog.selmetec.android.features.main.projects.renderpreview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.preview.RenderPreviewInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The concrete subclass must be RenderPreviewFragment, because injectFragment casts this to that
 * type, and the component must implement RenderPreviewInjector.
 */
public abstract class RenderPreviewFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper baseContext;
    private boolean disableGetContext;

    RenderPreviewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextIfNeeded() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured together with the wrapper and never refreshed afterwards.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before any attach, the flag is still false, so a fragment with no host context gets null
        // here.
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
        // Compares the activity behind the first wrapper with the one attaching now. A fragment
        // reattached to another activity fails here.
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
        injectFragment();
    }

    protected void injectFragment() {
        // Inject only once, even if the fragment gets attached again.
        if (!injected) {
            // Later attaches see true and skip, so members are injected once per instance.
            injected = true;
            RenderPreviewInjector injector = (RenderPreviewInjector) generatedComponent();
            injector.inject(UnsafeCasts.<RenderPreviewFragment>unsafeCast(this));
        }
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
                // Rechecked under componentLock, so only one thread calls createComponentManager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper around this fragment rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
