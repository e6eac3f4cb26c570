/*
 * Abstract bottom-sheet dialog base that runs Hilt injection for NewProjectDialogFragment. The
 * constructor passes the view id, the retain flag and the height ratio to
 * BaseBottomSheetDialogFragment; injection happens later, in onAttach, after a context wrapper has
 * been made from the host context. The component comes from a FragmentComponentManager built
 * lazily under a lock, and NewProjectDialogInjector injects this instance using it.
 */
package blog.selmetec.android.features.main.projects.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.BaseBottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.newproject.NewProjectDialogInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class NewProjectDialogBaseFragment extends BaseBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private ContextWrapper wrapperContext;
  /**
   * False until ensureContextWrapper first runs, which makes getContext return null for a null
   * host context before the first attach.
   */
  private boolean disableGetContextFix;
  // Lazily created if Fragment needs to be injected.
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected=false;

  NewProjectDialogBaseFragment(int modalBottomSheetViewId, boolean retainInstance, double heightRatio) {
    super(modalBottomSheetViewId, retainInstance, heightRatio);
  }
  private void ensureContextWrapper()
  {
    if(wrapperContext==null)
    {
      // Only the first call creates the wrapper; later calls, even after a new attach, keep it
      // unchanged.
      wrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return wrapperContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = wrapperContext;
    // Rejects reattaching to another activity while an earlier wrapper exists, because that
    // wrapper is never rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }
  @Override
  public final Object generatedComponent() {
    // Each call goes through getComponentManager, so the first call here also creates the manager.
    return getComponentManager().generatedComponent();
  }
  public final FragmentComponentManager getComponentManager()
  {
    if(componentManager==null)
    {
      synchronized (componentLock)
      {
        if(componentManager==null)
        {
          componentManager=createComponentManager();
        }
      }
    }
    return componentManager;
  }
  protected FragmentComponentManager createComponentManager()
  {
    return new FragmentComponentManager(this);
  }
  protected void injectFragment() {
    if(!injected)
    {
      // Flipped first, so the two attach overloads together inject only once.
      injected = true;
      NewProjectDialogInjector dialogInjector = (NewProjectDialogInjector) generatedComponent();
      // This object must be a NewProjectDialogFragment for the injector's inject method to accept
      // it.
      NewProjectDialogFragment dialogFragment = UnsafeCasts.unsafeCast(this);
      dialogInjector.inject(dialogFragment);
    }
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    Context context = FragmentComponentManager.createContextWrapper(layoutInflater, this);
    return layoutInflater.cloneInContext(context);
  }
}
