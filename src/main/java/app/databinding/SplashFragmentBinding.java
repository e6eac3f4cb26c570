/*
 * Abstract binding for the splash layout that holds its animation view and a fragment variable set
 * through setFragment.
 */
package app.databinding;

import android.view.View;

import blog.selmetec.android.features.splash.SplashFragment;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SplashFragmentBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Filled by the subclass's setFragment.
   */
  protected SplashFragment mFragment;

  public final LottieAnimationView animationView;

  protected SplashFragmentBinding(Object bindingComponent, View view, int i, LottieAnimationView animationView) {
      super(bindingComponent, view, i);
      this.animationView = animationView;
  }

  public abstract void setFragment(SplashFragment fragment);

}
