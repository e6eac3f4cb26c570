package blog.selmetec.android.features.main.templates;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.evvodex.EvvoDexInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.lifecycle.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class extended by {@link TemplatesFragment}. This adds
 * support for injection of Fragment bindings.
 */
public abstract class HiltTemplatesFragment extends BaseFragment implements
        GeneratedComponentManager<Object>  {
	HiltTemplatesFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private ContextWrapper componentContext;
	private boolean disableGetContext;

  // Lazily created in createComponentManager() and accessed in componentManager().
	private volatile FragmentComponentManager componentManager;
  // Guards the one-time creation of the component manager.
	private final Object componentLock = new Object();

	/**
	 * Only the first call builds the wrapper; later attaches reuse it, keeping the activity from
	 * the first attach.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Cached for getContext().
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/** Returns the component context wrapper, or null while no base context is available. */
	@Override
	public Context getContext() {
		// With disableGetContext true, the cached wrapper is still returned after detach.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		} else {
			initializeComponentContext();
			return componentContext;
		}
	}

	/**
	 * Throws if reattached to an activity other than the one the wrapper holds.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Note: this assumes an activity's base context is never re-used across multiple activities.
		Preconditions.checkState(
				componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	/**
	 * Both overloads may run for one attach; the injected flag makes the second inject() a no-op.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Returns the {@link ComponentManager}, creating it on first use.
	 */
	public final FragmentComponentManager componentManager() {
		// The volatile field lets threads that skip the lock see the fully built manager.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates a new component manager.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**
	 * Injects the Fragment once, when it is attached.
	 */
	protected void inject() {
		// The flag is set first, so a failing injection is not retried; the component must
		// implement the injector or the cast throws.
		if (!injected) {
			injected = true;
			((EvvoDexInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
		}
	}

	private boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views are inflated with the component context.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

}
