/*
 * Connects the background colour fragment to Hilt. The first attach wraps the host context, and
 * injectIfNeeded has the component from a lazily built FragmentComponentManager inject the
 * BackgroundColorFragment subclass, guarded so this happens at most one time. getContext returns
 * the stored wrapper, and onGetLayoutInflater clones the base inflater onto a wrapped context so
 * inflated views see the same component. The lazy manager uses double-checked locking on a private
 * lock, with a protected hook for building it.
 */
package blog.selmetec.android.features.main.projects.addscene.backgroundcolor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.addscene.BackgroundColorInjector;
import app.lifecycle.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBackgroundColorFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Read outside the lock, so the field is volatile to publish the manager safely.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  /**
   * Package-private; subclasses must live in this package, and the layout id passes to
   * BaseFragment.
   */
  HiltBackgroundColorFragment(int layoutId)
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
          // Reached only by the thread that still sees null while holding the lock, so the hook
          // runs once.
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
      // Set ahead of the inject call, so calls from both onAttach overloads and later attaches,
      // and a retry after a thrown error, all skip injection.
      injected = true;
      ((BackgroundColorInjector)generatedComponent()).inject((BackgroundColorFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // Until a wrapper is built, the flag is false and a missing base context gives null; once the
    // flag is true, the wrapper outlives detach.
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
      // Uses super.getContext, because this override's getContext would recurse into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Must precede ensureContextWrapper. With the wrapper still null, a first attach passes, while
    // a repeat attach is checked through FragmentComponentManager.d against the wrapper kept from before.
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
    // The wrapped context on the cloned inflater ties inflated views to this fragment's component.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
