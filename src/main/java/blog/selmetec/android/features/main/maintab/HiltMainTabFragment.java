/*
 * Wires the main tab fragment into Hilt. The first attach checks that the host activity has not
 * changed, builds a context wrapper once, and has the lazily created fragment component inject the
 * MainTabFragment subclass through injectFragment, at most one time. Afterwards getContext returns
 * the kept wrapper, and onGetLayoutInflater wraps each inflater's context the same way. The
 * component manager is built through double-checked locking on componentLock and can be replaced
 * by overriding createComponentManager.
 */
package blog.selmetec.android.features.main.maintab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.maintab.MainTabInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMainTabFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  /**
   * Copied from FragmentGetContextFix when the wrapper is built and never changed after that.
   */
  private boolean disableGetContextFix;
  
  /**
   * Package-private constructor; the layout id is passed to BaseFragment unchanged.
   */
  HiltMainTabFragment(int layoutId)
  {
    super(layoutId);
  }
  
  @Override
  public final Object generatedComponent()
  {
    return getComponentManager().generatedComponent();
  }
  
  public final FragmentComponentManager getComponentManager()
  {
    if (componentManager == null) {
      synchronized (componentLock)
      {
        if (componentManager == null) {
          // The second null check inside the lock stops two threads that both passed the outer
          // check from each creating a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }
  
  protected void injectIfNeeded()
  {
    if (!injected)
    {
      // Flipped before the inject call, so both onAttach overloads and any re-attach inject at
      // most once.
      injected = true;
      ((MainTabInjector)generatedComponent()).injectFragment((MainTabFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // Returns null for a detached fragment until the flag reads true; after that the stored
    // wrapper is returned whether or not a host exists.
    if ((super.getContext() == null) && (!disableGetContextFix)) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }
  
  private void ensureContextWrapper()
  {
    if (componentContext == null)
    {
      // Builds on super.getContext, since the overridden getContext would loop back here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Checked before ensureContextWrapper runs, so with no wrapper yet the first attach passes,
    // and a later attach must resolve to the same activity.
    Preconditions.checkState((componentContext == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    
    ensureContextWrapper();
    injectIfNeeded();
  }
  
  @Override
  public void onAttach(Context context)
  {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
  {
    LayoutInflater prev = super.onGetLayoutInflater(savedInstanceState);
    // The clone's wrapper lets inflated views resolve dependencies from this fragment's component.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
