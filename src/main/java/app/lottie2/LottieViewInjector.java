/*
 * Declares the one inject method used to set up a SelmetecLottieAnimationView.
 */
package app.lottie2;

import blog.selmetec.android.common.lottie.SelmetecLottieAnimationView;

// Injector for blog.selmetec.android.common.lottie.SelmetecLottieAnimationView
public interface LottieViewInjector {
  void inject(SelmetecLottieAnimationView view);
}
