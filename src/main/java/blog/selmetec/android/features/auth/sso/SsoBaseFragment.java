/*
 * Hooks SSOFragment into Hilt injection on top of BaseFragment. Attach calls initContext, which
 * wraps the host context once, then inject, which passes the fragment to the SsoFragmentInjector
 * component owned by a lazily built FragmentComponentManager. That wrapper backs getContext, and
 * onGetLayoutInflater also clones the inflater around a component wrapper.
 */
package blog.selmetec.android.features.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import app.sso.SsoFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class SsoBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;

	private boolean contextFixNeeded;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	SsoBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (componentContext==null) {
			// super.getContext() is used because the overridden getContext would re-enter this
			// method while componentContext is null.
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
	 * Subclasses may override this to supply another manager; getComponentManager, which is final,
	 * still caches whatever this returns.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// The flag goes up before the component call, so a repeat attach skips injection; the
			// cast throws if this is not an SSOFragment.
			injected = true;
			((SsoFragmentInjector) generatedComponent()).inject(((SSOFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		// Null only when the superclass has no context and the fix flag is false, which is always
		// the case before the first attach.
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
