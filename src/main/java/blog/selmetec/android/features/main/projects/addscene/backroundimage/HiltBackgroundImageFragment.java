/*
 * Sets up Hilt injection for the background image fragment. On the first attach it wraps the host
 * context, then injectIfNeeded casts the lazily built component to BackgroundImageInjector and
 * injects the BackgroundImageFragment subclass, at most one time. getContext keeps returning that
 * wrapper, and onGetLayoutInflater returns inflaters cloned onto their own wrapped context. The
 * component manager is built once with double-checked locking, and subclasses can replace how it
 * is made by overriding createComponentManager.
 */
package blog.selmetec.android.features.main.projects.addscene.backroundimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.addscene2.BackgroundImageInjector;
import app.lifecycle.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBackgroundImageFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Volatile so the lock-free first read in getComponentManager is reliable.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  /**
   * Package-private constructor; subclasses must be in this package, and the layout id passes to
   * BaseFragment.
   */
  HiltBackgroundImageFragment(int layoutId)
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
          // Only the first caller to see null while holding the lock builds the manager; all
          // others get that instance.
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
      // Set before the inject call, so attaching again, or calling both onAttach overloads, or an
      // inject that throws, cannot cause a second injection.
      injected = true;
      ((BackgroundImageInjector)generatedComponent()).inject((BackgroundImageFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // No wrapper means the flag is still false, so an unattached fragment gives null; once true,
    // the wrapper is returned even after detach.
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
      // Reads super.getContext; the override would call back into this method without end.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // A first attach passes since no wrapper exists yet. Later ones must map through FragmentComponentManager.d from
    // the kept wrapper to this same activity.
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
    // Views inflated through the clone receive a context that reaches this fragment's component.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
