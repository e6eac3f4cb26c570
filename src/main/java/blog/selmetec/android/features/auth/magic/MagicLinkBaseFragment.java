/*
 * Hooks MagicLinkFragment into Hilt injection. On attach, initContext wraps the host context a
 * single time. inject then passes the fragment to the MagicLinkFragmentInjector component, which
 * comes from a FragmentComponentManager built lazily under a lock. The wrapper is what getContext
 * returns, and the layout inflater is cloned with a component wrapper too.
 */
package blog.selmetec.android.features.auth.magic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import app.nav.auth.MagicLinkFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class MagicLinkBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;

	private boolean contextFixNeeded;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	MagicLinkBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (componentContext==null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		// Double-checked locking: fast path without the lock, second test inside it so concurrent
		// first calls create one manager.
		if (componentManager==null) {
			synchronized (componentLock) {
				if (componentManager==null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// The flag precedes the call, so injection runs once per instance even though both
			// onAttach overloads call inject.
			injected = true;
			((MagicLinkFragmentInjector) generatedComponent()).inject(((MagicLinkFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext()==null && !contextFixNeeded) {
			return null;
		}
		initContext();
		return componentContext;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		final ContextWrapper wrapper = componentContext;
		Preconditions.checkState(wrapper==null || FragmentComponentManager.findActivity(wrapper)==activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// Runs after the check, so the check sees the wrapper from any earlier attach, not one
		// built for this activity.
		initContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContext();
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned around a component wrapper so views inflated for this fragment
		// get a context tied to its component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
