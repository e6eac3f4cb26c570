/*
 * A single hook for injecting dependencies into the splash fragment.
 */
package app.splash;

import blog.selmetec.android.features.splash.SplashFragment;

public interface SplashInjector {

    void inject(SplashFragment fragment);
}
