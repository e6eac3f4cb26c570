/*
 * Abstract dialog base that supplies Hilt injection for DisclaimerDialogFragment. Attaching wraps
 * the host context once, then injectFragment obtains the component from a lazily created
 * FragmentComponentManager, casts it to DisclaimerDialogFragmentInjector and injects this
 * instance. The stored wrapper backs getContext, and onGetLayoutInflater wraps every inflater so
 * views inflated here see a context tied to this fragment.
 */
package blog.selmetec.android.features.main.projects.disclaimer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.disclaimer2.DisclaimerDialogFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DisclaimerBaseDialogFragment extends BaseDialogFragment  implements GeneratedComponentManager{
  private ContextWrapper wrapperContext;
  private boolean disableGetContextFix;
  // Lazily created if Fragment needs to be injected.
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Keeps injectFragment to one run per instance, however many attach callbacks arrive.
   */
  private boolean injected = false;

  DisclaimerBaseDialogFragment(int modalBottomSheetViewId)
  {
    super(modalBottomSheetViewId);
  }
  private void ensureContextWrapper()
  {
    if(wrapperContext==null)
    {
      // Uses super.getContext so that the base, unwrapped context is wrapped, not a wrapper from
      // this class's own getContext.
      wrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  @Override
  public Context getContext() {
    // Returns null only while the host context is null and the fix flag is false; otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return wrapperContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = wrapperContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  public final FragmentComponentManager getComponentManager()
  {
    if(componentManager==null)
    {
      // Locking is skipped once the volatile field is set; the inner null check prevents a second
      // manager when two threads both saw null.
      synchronized (componentLock)
      {
        if(componentManager==null)
        {
          componentManager=createComponentManager();
        }
      }
    }
    return componentManager;
  }
  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  protected void injectFragment()
  {
    if(!injected)
    {
      injected=true;
      // The component must implement DisclaimerDialogFragmentInjector, or this cast throws
      // ClassCastException.
      DisclaimerDialogFragmentInjector injector = (DisclaimerDialogFragmentInjector) generatedComponent();
      DisclaimerDialogFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.inject(fragment);
    }
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    Context context = FragmentComponentManager.createContextWrapper(layoutInflater, this);
    return layoutInflater.cloneInContext(context);
  }
}
