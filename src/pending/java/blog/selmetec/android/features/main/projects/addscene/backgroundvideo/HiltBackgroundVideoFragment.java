package blog.selmetec.android.features.main.projects.addscene.backgroundvideo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.scene.backgroundvideo.BackgroundVideoFragmentInjector;
import app.lifecycle.BaseFragment;

import ff.a_2;

import jf.g_2;

import lf.b_2;
import lf.c_2;
import lf.d_2;

public abstract class HiltBackgroundVideoFragment extends BaseFragment
  implements b_2
{
  private volatile g_2 componentManager;
  private ContextWrapper componentContext;
  private final Object componentLock = new Object();
  private boolean injected = false;
  private boolean disableGetContextFix;
  
  HiltBackgroundVideoFragment(int layoutId)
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
      // Marking first keeps injection to one call per instance, even after a reattach.
      injected = true;
      ((BackgroundVideoFragmentInjector)l0()).inject((BackgroundVideoFragment)d_2.a(this));
    }
  }
  
  @Override
  public Context getContext()
  {
    // Returns null only while the base has no context and the flag is false; the flag stays false
    // until the wrapper is built.
    if ((super.getContext() == null) && (!disableGetContextFix)) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }
  
  private void ensureContextWrapper()
  {
    // Built once from the base context at first use. A later attach reuses it, which is why
    // onAttach(Activity) checks it against the new activity.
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
    // Only a clone is rebound, leaving the base inflater as it was.
    LayoutInflater prev = super.onGetLayoutInflater(savedInstanceState);
    return prev.cloneInContext(g_2.c(prev, this));
  }
}
