package blog.selmetec.android.features.main.projects.addscene.backroundimage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.addscene2.BackgroundImageInjector;
import app.lifecycle.BaseFragment;

import ff.a_2;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class HiltBackgroundImageFragment extends BaseFragment
  implements b_2
{
  private volatile g_2 componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  HiltBackgroundImageFragment(int layoutId)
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
    // Double-checked: volatile publishes the finished manager to threads that skip the lock, and
    // the recheck stops a second create.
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
      // Set before inject, so a reattach does not inject again.
      injected = true;
      ((BackgroundImageInjector)l0()).inject((BackgroundImageFragment)d_2.a(this));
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
    // Both fields are set once from the same base context and never reset, so the wrapper outlives
    // detach.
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
    
    // A first attach passes since no wrapper exists yet. Later ones must map through g_2.d from
    // the kept wrapper to this same activity.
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
