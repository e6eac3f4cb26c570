package app.forgotpassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Navigation out of the forgot-password screen: to its "check your e-mail" screen.
 */
public final class ForgotPasswordFragmentDirections {

    private ForgotPasswordFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionForgotPasswordFragmentToCheckEmailFragment() {
        return new ActionOnlyNavDirections(blog.selmetec.android.R.id.actionForgotPasswordFragmentToCheckEmailFragment);
    }
}
