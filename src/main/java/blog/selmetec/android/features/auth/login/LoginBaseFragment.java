/*
 * Hooks LoginFragment into Hilt injection. Attach runs initContext, which wraps the host context
 * in a component-aware ContextWrapper once. It then runs inject, which fetches the component from
 * a lazily built FragmentComponentManager, casts it to LoginFragmentBinder and calls bind with
 * this fragment. getContext and onGetLayoutInflater serve the same wrapper to callers and views.
 */
package blog.selmetec.android.features.auth.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import login.LoginFragmentBinder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class LoginBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;

	private boolean contextFixNeeded;

	/**
	 * Volatile so the unlocked null test in getComponentManager sees a fully built manager
	 * published by another thread.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	LoginBaseFragment(int contentLayoutId) {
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
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Overridable hook; the final getComponentManager calls this only while no manager is stored
	 * yet.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Setting the flag first means later attach callbacks skip binding; the cast fails
			// unless this object is a LoginFragment.
			injected = true;
			((LoginFragmentBinder) generatedComponent()).bind(((LoginFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		// With contextFixNeeded false, the default before any attach, a missing superclass context
		// gives null; once true, the cached wrapper is returned even after detach.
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
