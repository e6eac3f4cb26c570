package app.forgotpassword;

import blog.selmetec.android.features.auth.forgot.ForgotPasswordFragment;

/**
 * Set the dependencies for the {@link ForgotPasswordFragment} class.
 */
public abstract class ForgotPasswordFragmentSetters {

    /**
     * Set the Forgot password view model.
     *
     * @param fragment     to set.
     * @param viewModel to assign.
     */
    public static void setPresenter(final ForgotPasswordFragment fragment,
        final ForgotPasswordViewModel viewModel) {
        // Writes the fragment field directly, so it has to run before the fragment reads
        // presenter.
        fragment.presenter = viewModel;
    }
}
