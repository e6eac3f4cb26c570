/*
 * Hooks MagicLinkSentFragment into Hilt injection. Attaching calls initContext to wrap the host
 * context once, then inject to hand the fragment to the MagicLinkSentViewInjector component from a
 * lazily created FragmentComponentManager. getContext returns the wrapper, and onGetLayoutInflater
 * clones the inflater around a fresh one, so code and views reach the fragment's component.
 */
package blog.selmetec.android.features.auth.magic.sent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import app.auth.MagicLinkSentViewInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class MagicLinkSentBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;

	/**
	 * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, read once in initContext; true
	 * keeps getContext returning the wrapper after detach.
	 */
	private boolean contextFixNeeded;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Per-instance guard that is never reset, so a fragment is injected at most once in its life.
	 */
	private boolean injected = false;

	MagicLinkSentBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (componentContext==null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager==null) {
			synchronized (componentLock) {
				if (componentManager==null) {
					// A second null test inside the lock keeps two first callers from each
					// building a manager.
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
			// Set ahead of the call; the cast throws unless this instance is a
			// MagicLinkSentFragment.
			injected = true;
			((MagicLinkSentViewInjector) generatedComponent()).inject(((MagicLinkSentFragment) UnsafeCasts.unsafeCast(this)));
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
		// Fails when a wrapper from an earlier attach belongs to a different activity, since
		// initContext would keep that old wrapper.
		Preconditions.checkState(wrapper==null || FragmentComponentManager.findActivity(wrapper)==activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
