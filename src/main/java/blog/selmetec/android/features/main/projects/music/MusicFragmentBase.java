/*
 * Abstract bottom-sheet base that gives SelectMusicFragment Hilt injection and a component-aware
 * context. The first attach wraps the host context once. inject then asks a
 * FragmentComponentManager, created on first use, for its component and passes the fragment to
 * SelectMusicInjector. getContext and the inflater returned by onGetLayoutInflater both use
 * wrapped contexts, so views and lookups resolve against the fragment's component. State lives in
 * plain fields, and nothing shown ever resets them.
 */
package blog.selmetec.android.features.main.projects.music;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.music.SelectMusicInjector;

public abstract class MusicFragmentBase extends BaseBottomSheetDialogFragment implements
    GeneratedComponentManager<Object> {

    /**
     * Stays null until the first ensureContext call; after that it is reused for every getContext
     * call.
     */
    private ContextWrapper componentContext;
    /**
     * Default false, so a null base context yields null from getContext until a wrapper exists and
     * the flag says the fix is disabled.
     */
    private boolean usesHiltContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The layout id, expand flag and expandedRatio go straight to the bottom-sheet base; this
     * class reads none of them.
     */
    MusicFragmentBase(int contentLayoutId, boolean expand,
                      double expandedRatio) {
        super(contentLayoutId, expand, expandedRatio);
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Guarded by the null check, so later attaches keep the first wrapper instead of
            // wrapping the new context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the getContext fix is disabled.
        if (super.getContext() == null && !usesHiltContext) {
            return null;
        }
        // Example: with the fix disabled, attach sets usesHiltContext to true. After detach the
        // base context is null, but the saved wrapper is still returned.
        ensureContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The first attach sees a null wrapper and passes. If the same instance is attached to a
        // second activity, the old wrapper's activity differs and the check fails.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different " +
                "Context! " +
                "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads may run for one attach; the null check and the injected flag make the
        // repeats no-ops.
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so only one manager is ever stored, even when two
                // threads race past the outer check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden in order to provide a custom
     * subclass of {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first, so any later call, from either overload, skips injection.
            injected = true;
            SelectMusicInjector injection = (SelectMusicInjector) generatedComponent();
            // The unchecked cast assumes the concrete subclass is SelectMusicFragment.
            SelectMusicFragment fragment =
                UnsafeCasts.<SelectMusicFragment>unsafeCast(this);
            injection.inject(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(
        Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is built around the inflater's context, not the stored componentContext, and
        // is created anew on each call.
        return inflater.cloneInContext(FragmentComponentManager
            .createContextWrapper(inflater, this));
    }
}
