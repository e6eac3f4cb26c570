package blog.selmetec.android.features.main.projects;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseFragment;
import app.projects.ProjectsFragmentInjector;

import ff.a_2;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class HiltProjectsFragment extends BaseFragment
  implements b_2
{
  private volatile g_2 componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  HiltProjectsFragment(int layoutId)
  {
    super(layoutId);
  }
  
  /**
   * l0 here only delegates to the lazily created componentManager.
   */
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
  
  /**
   * Overridable hook, called at most once per instance and only while holding componentLock.
   */
  protected g_2 createComponentManager()
  {
    return new g_2(this);
  }
  
  protected void injectIfNeeded()
  {
    if (!injected)
    {
      // Flag first: a second onAttach, or a retry after inject throws, never injects again.
      injected = true;
      ((ProjectsFragmentInjector)l0()).inject((ProjectsFragment)d_2.a(this));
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
    // The wrapper has to exist before injection, which runs in every onAttach overload. Both steps
    // do nothing on a repeat call, so running each overload is harmless.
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
