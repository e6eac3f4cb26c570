/*
 * Injection entry point that fills a ForgotPasswordSentFragment's dependencies in one call.
 */
package app.forgotpassword2;

import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;

public interface ForgotPasswordSentInjector {

    void inject(ForgotPasswordSentFragment forgotPasswordSentFragment);
}
