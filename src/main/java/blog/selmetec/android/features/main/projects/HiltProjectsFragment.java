/*
 * Adds Hilt injection to the projects fragment. Each onAttach overload builds the context wrapper
 * on first use and then calls injectIfNeeded, which takes the component from a lazily built
 * FragmentComponentManager and injects the ProjectsFragment subclass, at most one time. The
 * overridden getContext hands out the same wrapper afterwards, and inflaters from
 * onGetLayoutInflater are cloned onto wrapped contexts. The wrapper, flag and manager all stay set
 * for the life of the fragment.
 */
package blog.selmetec.android.features.main.projects;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.projects.ProjectsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltProjectsFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Volatile because getComponentManager first reads it without the lock.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  /**
   * Only classes in this package can call it; BaseFragment receives the layout id.
   */
  HiltProjectsFragment(int layoutId)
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
          // Runs at most once, inside the lock, through the overridable createComponentManager
          // hook.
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
      // Marking before injecting means a repeat attach, or a failure during injection, never
      // triggers a second injection.
      injected = true;
      ((ProjectsFragmentInjector)generatedComponent()).inject((ProjectsFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // The flag is false until a wrapper exists, so an unattached fragment gives null; after the
    // flag turns true, the wrapper is returned even without a host.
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
      // Reads the base context directly; calling the override here would recurse through
      // getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Placed ahead of ensureContextWrapper, so the first attach passes, while a re-attach with a
    // different activity fails the check.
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
    // Inflated views get a context that leads back to this fragment's component.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
