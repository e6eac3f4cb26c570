/*
 * Hooks ForgotPasswordSentFragment into Hilt injection on top of BaseFragment. Each attach
 * callback first wraps the host context through initContext. It then calls inject, which passes
 * the fragment to the ForgotPasswordSentInjector component obtained from one lazily created
 * FragmentComponentManager. getContext and the layout inflater expose the same wrapper.
 */
package blog.selmetec.android.features.auth.forgot.sent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import app.forgotpassword2.ForgotPasswordSentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class ForgotPasswordSentBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	private ContextWrapper componentContext;

	private boolean contextFixNeeded;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	/**
	 * Package-private, so only subclasses in this package can extend it; the layout id goes
	 * straight to BaseFragment.
	 */
	ForgotPasswordSentBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	private void initContext() {
		if (componentContext==null) {
			// Both calls use super.getContext(); the overridden getContext would re-enter
			// initContext while componentContext is still null.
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

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Flipped before the component call, so a second attach callback or a repeat attach
			// does not inject again.
			injected = true;
			((ForgotPasswordSentInjector) generatedComponent()).inject(((ForgotPasswordSentFragment) UnsafeCasts.unsafeCast(this)));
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
		// initContext never swaps an existing wrapper, so attaching to a different activity fails
		// this check rather than leaving the old activity's wrapper in use.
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
