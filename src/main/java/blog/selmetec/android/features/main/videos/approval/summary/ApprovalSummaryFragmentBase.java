/*
 * Connects ApprovalSummaryFragment to a dependency-injection component and replaces its context
 * with a wrapper. Each onAttach overload first builds the wrapper through injectIfNeeded, then
 * inject() casts the component from generatedComponent() to ApprovalSummaryFragmentInjector and
 * hands it this instance. componentManager() creates the shared manager lazily. getContext() and
 * onGetLayoutInflater() give out wrapped contexts instead of the host's.
 */
package blog.selmetec.android.features.main.videos.approval.summary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import app.lifecycle.BaseFragment;

import app.nav.approval.ApprovalSummaryFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ApprovalSummaryFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  /**
   * Volatile so that a manager assigned inside the lock is fully visible to threads that read it
   * on the unlocked fast path.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ApprovalSummaryFragmentBase(@LayoutRes int layoutId) {
    super(layoutId);
  }

  private void injectIfNeeded() {
    // Only the first call, when no wrapper exists, stores one, so contextChecked is read at that
    // moment and never refreshed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check under componentLock stops two racing first callers from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager( this);
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting because both onAttach overloads reach this method; the flag limits
      // injection to one run per instance.
      injected = true;
      ((ApprovalSummaryFragmentInjector) generatedComponent())
        .inject(UnsafeCasts.<ApprovalSummaryFragment>unsafeCast(this));
    }
  }

  @Override public Context getContext() {
    // No context is handed out before attach unless the context fix is disabled
    if (super.getContext() == null && !contextChecked) {
      // Before the first attach contextChecked is still false, so callers get null. After detach
      // they also get null, unless the flag was true, in which case the cached wrapper is
      // returned.
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override public final Object generatedComponent( ) {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
