/*
 * Hands the splash presenter to the fragment by assigning its presenter field.
 */
package app.splash;

import blog.selmetec.android.features.splash.SplashFragment;

public abstract class SplashBinder {

    public static void bindState(SplashFragment view, SplashPresenter presenter) {
        view.presenter = presenter;
    }
}
