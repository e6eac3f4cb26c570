package blog.selmetec.android.features.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.main.nav.MainFragmentInjector;

import ff.a_2;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class HiltMainFragment extends BaseFragment
  implements b_2
{
  private volatile g_2 componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  HiltMainFragment(int layoutId)
  {
    super(layoutId);
  }
  
  @Override
  public final Object l0()
  {
    return getComponentManager().l0();
  }
  
  public final g_2 getComponentManager()
  {
    // Double-checked: volatile makes a manager created under the lock fully visible to threads
    // that skip the lock, and the recheck keeps createComponentManager to one call.
    if (componentManager == null) {
      synchronized (componentLock)
      {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected g_2 createComponentManager()
  {
    return new g_2(this);
  }
  
  protected void injectIfNeeded()
  {
    if (!injected)
    {
      // Marked first, so injection happens once per instance even if onAttach runs again or inject
      // throws.
      injected = true;
      ((MainFragmentInjector)l0()).inject((MainFragment)d_2.a(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // Null until the first attach builds the wrapper, since only that sets the flag. With the flag
    // set, a fragment whose host is gone still gets the wrapper from its first attach.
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
      componentContext = g_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }
  
  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    
    // Runs before ensureContextWrapper, so a first attach always passes. A later attach must map
    // through g_2.d to the activity the kept wrapper was built for.
    c_2.d((componentContext == null) || (g_2.d(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    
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
    return prev.cloneInContext(g_2.c(prev, this));
  }
}
