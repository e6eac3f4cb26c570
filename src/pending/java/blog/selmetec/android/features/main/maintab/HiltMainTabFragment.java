package blog.selmetec.android.features.main.maintab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.maintab.MainTabInjector;

import ff.a_2;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class HiltMainTabFragment extends BaseFragment
  implements b_2
{
  private volatile g_2 componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  HiltMainTabFragment(int layoutId)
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
      injected = true;
      ((MainTabInjector)l0()).injectFragment((MainTabFragment)d_2.a(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    if ((super.getContext() == null) && (!disableGetContextFix)) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }
  
  private void ensureContextWrapper()
  {
    // Built once; both fields are filled together and kept across detach and reattach.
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
    // A clone, so the inflater handed back by the base keeps its own context and only this
    // fragment's views use the new one.
    return prev.cloneInContext(g_2.c(prev, this));
  }
}
