/*
 * Adds member injection and a component-aware context to a BaseFragment. Either onAttach overload
 * builds the context wrapper once and then injects the fragment through the component's
 * injectAuthFragment method. getContext() and onGetLayoutInflater() hand out contexts wrapped by
 * FragmentComponentManager for this fragment. The component manager is created with double-checked
 * locking, and a flag keeps injection to a single run.
 */
package blog.selmetec.android.features.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import navigation.ActionTemplatesDirections;

public abstract class AuthFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
	/**
	 * The field is volatile so that the unlocked read in getComponentManager sees a fully built
	 * manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean injected = false;
	private boolean disableGetContext;
	private ContextWrapper contextWrapper;
	
	AuthFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}
	
	//region -------- Hilt injection --------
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
	
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}
	
	protected void inject() {
		if (!injected) {
			injected = true;
			ActionTemplatesDirections hiltImplicitComponent = (ActionTemplatesDirections) generatedComponent();
			AuthFragment authFragment = (AuthFragment) UnsafeCasts.unsafeCast(this);
			
			hiltImplicitComponent.injectAuthFragment(authFragment);
		}
	}
	//endregion
	
	//region --- Hilt lifecycle ---
	private void initContextOnce() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// Before attach the host context is null and disableGetContext is still false, so this
		// returns null. After a detach, only a disabled fix flag lets the cached wrapper keep
		// being returned.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		initContextOnce();
		return contextWrapper;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A second attach to a different activity is rejected, because the cached wrapper would
		// still point at the first activity.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initContextOnce();
		inject();
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextOnce();
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with a wrapped context gives inflated views a context tied to this
		// fragment.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}
	//endregion
}
