/*
 * Lets the main fragment take part in Hilt injection. Its context is wrapped once on the first
 * attach, and then the fragment component is built lazily under a lock and used to inject the
 * MainFragment subclass, at most one time. getContext returns that wrapper, and
 * onGetLayoutInflater returns an inflater cloned onto a fresh wrapper of its own context. The
 * onAttach overloads must run before any injected member is used, since injection happens only
 * there.
 */
package blog.selmetec.android.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.main.nav.MainFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMainFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Written once under componentLock and read without it, so it has to be volatile for the
   * double-checked read to see a complete object.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  /**
   * Package-private, so only this package can subclass it; the layout id goes straight to
   * BaseFragment.
   */
  HiltMainFragment(int layoutId)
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
          // Goes through the overridable hook, so a subclass can supply a different manager; the
          // lock makes it run only once even with concurrent callers.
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
      // Set first, so a second attach, or an inject that throws, never leads to a second
      // injection.
      injected = true;
      ((MainFragmentInjector)generatedComponent()).inject((MainFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // With no host and the fix flag still false, this returns null just as the base fragment
    // would, instead of building a wrapper on a null context.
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
      // Calls super.getContext directly, because the overridden getContext calls back into this
      // method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Runs before ensureContextWrapper, so a first attach always passes. A later attach must map
    // through FragmentComponentManager.d to the activity the kept wrapper was built for.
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
    // Gives inflated views a context that resolves to this fragment's component instead of only
    // the activity's.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
