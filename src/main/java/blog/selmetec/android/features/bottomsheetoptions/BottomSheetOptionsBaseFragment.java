/*
 * Hooks BottomSheetOptionsDialogFragment into Hilt injection on top of
 * BaseBottomSheetDialogFragment. The constructor passes the layout id, padding flag and height
 * percentage unchanged to the superclass. Attach runs initContext to wrap the host context once,
 * then inject, which hands the fragment to the BottomSheetOptionsInjector component from a lazily
 * built FragmentComponentManager. getContext and onGetLayoutInflater serve wrappers so views reach
 * that component.
 */
package blog.selmetec.android.features.bottomsheetoptions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseBottomSheetDialogFragment;

import app.bottomsheet.BottomSheetOptionsInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class BottomSheetOptionsBaseFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManager {
	private ContextWrapper componentContext;

	/**
	 * Mirrors FragmentGetContextFix.isFragmentGetContextFixDisabled; while false, getContext
	 * returns null whenever the superclass has no context.
	 */
	private boolean contextFixNeeded;

	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	BottomSheetOptionsBaseFragment(int contentLayoutId, boolean applyBottomPadding, double heightPercentage) {super(contentLayoutId, applyBottomPadding, heightPercentage);
	}

	private void initContext() {
		if (componentContext==null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
		// initContext keeps any existing wrapper, so this check stops a reattach to another
		// activity from reusing the old one.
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

	public final FragmentComponentManager getComponentManager() {
		if (componentManager==null) {
			synchronized (componentLock) {
				if (componentManager==null) {
					// Only reached inside the lock after a second null test, so concurrent first
					// calls create a single manager.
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
		// Set first so the two attach overloads together inject once; the cast throws unless this
		// is a BottomSheetOptionsDialogFragment.
		if (!injected) {
			injected = true;
			((BottomSheetOptionsInjector) generatedComponent()).inject(((BottomSheetOptionsDialogFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
