/*
 * Writes an injected ForgotPasswordSentViewModel into the fragment's presenter field, so the
 * fragment must already exist when this runs.
 */
package app.forgotpassword2;

import blog.selmetec.android.features.auth.forgot.sent.ForgotPasswordSentFragment;

public abstract class ForgotPasswordSentBinder {

    public static void bindViewModel(ForgotPasswordSentFragment forgotPasswordSentFragment, ForgotPasswordSentViewModel value) {
        forgotPasswordSentFragment.presenter = value;
    }
}
