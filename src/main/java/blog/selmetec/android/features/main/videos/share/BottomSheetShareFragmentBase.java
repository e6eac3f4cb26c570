/*
 * Injects dependencies into BottomSheetShareDialogFragment through a lazily built component and
 * wraps its context. The constructor forwards layout, dim and height to the bottom-sheet
 * superclass unchanged. On attach the context wrapper is made once, then inject() casts the
 * component to ShareDialogInjector and passes this dialog to it. After that, getContext() and
 * onGetLayoutInflater() serve the wrapped context.
 */
package blog.selmetec.android.features.main.videos.share;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import app.lifecycle.BaseBottomSheetDialogFragment;

import video.share.ShareDialogInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BottomSheetShareFragmentBase extends BaseBottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private boolean contextChecked;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BottomSheetShareFragmentBase(@LayoutRes int layoutResId, boolean dim,
      double height) {
    super(layoutResId, dim, height);
  }

  private void injectIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured together with the wrapper, so the flag reflects the first attach only.
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    // Throws when an existing wrapper leads to another activity, which means this instance was
    // attached to a second host.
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

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: this unsynchronized read skips the lock once the manager exists, and
    // the re-check under componentLock keeps concurrent first calls to a single creation.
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
    return new FragmentComponentManager( this);
  }

  protected void inject() {
    // Both onAttach overloads call inject(), so the flag makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((ShareDialogInjector) generatedComponent())
        .inject(UnsafeCasts.<BottomSheetShareDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but swaps in a wrapper, so views inflated for this
    // dialog get a context built for it.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
