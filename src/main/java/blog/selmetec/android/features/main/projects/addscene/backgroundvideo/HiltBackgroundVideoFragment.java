/*
 * Brings Hilt injection to the background video fragment. Attaching checks the host activity,
 * creates the context wrapper once, and injects the BackgroundVideoFragment subclass through the
 * component of a lazily built FragmentComponentManager, at most one time. The same wrapper is then
 * returned by getContext, and onGetLayoutInflater returns inflaters cloned onto wrapped contexts.
 * The manager is created under componentLock through an overridable hook and kept for the
 * fragment's life, like the wrapper and the injected flag.
 */
package blog.selmetec.android.features.main.projects.addscene.backgroundvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.scene.backgroundvideo.BackgroundVideoFragmentInjector;
import app.lifecycle.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBackgroundVideoFragment extends BaseFragment
  implements GeneratedComponentManager<Object>
{
  /**
   * Volatile so a thread reading it outside the lock never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  /**
   * Package-private; only this package can extend it, and the layout id goes straight to
   * BaseFragment.
   */
  HiltBackgroundVideoFragment(int layoutId)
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
          // The repeated null check under the lock keeps concurrent first calls from building two
          // managers.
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
      // Marked before injecting, so re-entry, a second attach or an exception during inject never
      // lead to a second injection.
      injected = true;
      ((BackgroundVideoFragmentInjector)generatedComponent()).inject((BackgroundVideoFragment)UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // While no wrapper exists the flag is false, so a detached fragment returns null; with the
    // flag true, the kept wrapper is returned after detach too.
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
      // Built on super.getContext; going through the override would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Evaluated before the wrapper is built, so only a repeat attach is compared, and it must come
    // from the activity the wrapper already belongs to.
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
    // Cloning onto a wrapped context lets inflated views reach this fragment's component.
    return prev.cloneInContext(FragmentComponentManager.createContextWrapper(prev, this));
  }
}
