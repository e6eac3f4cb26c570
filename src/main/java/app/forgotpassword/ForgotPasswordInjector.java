package app.forgotpassword;

import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;

/**
 * Inject interface dependencies for the Forgot password.
 */
public interface ForgotPasswordInjector {

    /**
     * Inject the dependencies in the {@link ForgotPasswordFragment} class.
     *
     * @param fragment to inject the dependencies.
     */
    void inject(ForgotPasswordFragment fragment);
}
