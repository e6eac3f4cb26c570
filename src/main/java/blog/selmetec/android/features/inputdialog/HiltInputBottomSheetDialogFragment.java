/*
 * Gives an input bottom sheet dialog fragment Hilt injection. On attach it builds a context
 * wrapper once, then asks the lazily built fragment component to inject the
 * InputBottomSheetDialogFragment subclass a single time. getContext and onGetLayoutInflater hand
 * out contexts wrapped through FragmentComponentManager, so both code and inflated views can reach
 * the fragment's component. Nothing here resets the wrapper or the injected flag, so any later
 * attach must come from the same activity.
 */
package blog.selmetec.android.features.inputdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inputdialog.InputDialogInjector;
import app.lifecycle.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInputBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements
		GeneratedComponentManager<Object>
{
	/**
	 * Volatile, so the unlocked first read in getComponentManager sees either null or a fully
	 * built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private ContextWrapper componentContext;
	private final Object componentLock = new Object();
	private boolean injected = false;
	private boolean disableGetContextFix;

	/**
	 * Package-private, so only classes in this package can extend it; the three values go
	 * unchanged to the bottom sheet base.
	 */
	HiltInputBottomSheetDialogFragment(
			int contentLayout,
			boolean canCancel,
			double fullScreenLandscapeFactor
	)
	{
		super(contentLayout, canCancel, fullScreenLandscapeFactor);
	}

	private void ensureContextWrapper() {
		if (this.componentContext == null) {
			// Uses super.getContext rather than the override, which calls this method and would
			// recurse.
			this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// The flag is set only when the wrapper is built, so a fragment that was never attached
		// returns null here; once the flag is true, the kept wrapper is returned even after
		// detach.
		if (super.getContext() == null && !this.disableGetContextFix) {
			return null;
		}
		this.ensureContextWrapper();
		return this.componentContext;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs before the wrapper is built, so the first attach always passes and a repeat attach
		// with another activity fails the check.
		Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(
				this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.ensureContextWrapper();
		this.injectIfNeeded();
	}

	@Override
	public final Object generatedComponent() {
		return this.getComponentManager().generatedComponent();
	}

	/**
	 * Returns the component managing the internal implementation of Hilt.
	 */
	public final FragmentComponentManager getComponentManager() {
		if (this.componentManager == null) {
			synchronized (this.componentLock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/**
	 * Inject any members after {@code #onAttach(Context)} has been called.
	 */
	protected void injectIfNeeded() {
		if (!this.injected) {
			// Set before the inject call, so a failing inject is not retried, and the two onAttach
			// overloads together inject at most once.
			this.injected = true;
			((InputDialogInjector) this.generatedComponent()).inject(
					(InputBottomSheetDialogFragment) UnsafeCasts.unsafeCast(
							this));
		}

	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater prev = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater's own context, so views inflated with the clone can reach this
		// fragment's component.
		return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
	}

}
