/*
 * Gives SplashFragment its dependencies from the SplashInjector component and routes its context
 * through a wrapper. componentManager() builds the component manager lazily, and every
 * generatedComponent() call reuses it. Each attach wraps the host context once and injects this
 * fragment at most once. The Activity overload also checks that the host is unchanged.
 * getContext() and onGetLayoutInflater() return wrapped contexts.
 */
package blog.selmetec.android.features.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import app.lifecycle.BaseFragment;

import app.splash.SplashInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * True only if the context fix is reported disabled at the first wrap; a true value lets
   * getContext() keep returning the wrapper after detach.
   */
  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  SplashFragmentBase(@LayoutRes int layoutId) {
    super(layoutId);
  }

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checked under the lock, so two threads racing past the first check create only one
        // manager.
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
      // The flag is set before the component call; with both attach overloads calling inject(),
      // the second call finds it set.
      injected = true;
      ((SplashInjector) generatedComponent())
        .inject(UnsafeCasts.<SplashFragment>unsafeCast(this));
    }
  }

  @Override public Context getContext() {
    // No context is handed out before attach unless the context fix is disabled
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    injectIfNeeded();
    return contextWrapper;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes when no wrapper exists yet or the existing one leads back to the same activity;
    // otherwise the attach fails.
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
    // Inflated views get a wrapper around the inflater's context, not the plain one.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
