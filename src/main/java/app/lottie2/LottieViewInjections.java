/*
 * Assigns a LottieDelegate to a SelmetecLottieAnimationView's lottieDelegate field through one
 * static method, for an injector to call.
 */
package app.lottie2;

import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView;

import animation.LottieDelegate;

// Injections for blog.selmetec.android.common.lottie.SelmetecLottieAnimationView
public abstract class LottieViewInjections {
  public static void injectAnimationListener(SelmetecLottieAnimationView view,
      LottieDelegate animationListener) {
    view.lottieDelegate = animationListener;
  }
}
