package app.forgotpassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.injection.ViewIds;

/**
 * Navigation directions from the forgot password screen.
 */
public abstract class ForgotPasswordStates {

    /**
     * Create the navigation action of this screen.
     *
     * @return the navigation action.
     */
    @NonNull
    public static NavDirections createStates() {
        // The action carries no arguments, so the destination receives an empty bundle.
        return new ActionOnlyNavDirections(ViewIds.createStates);
    }
}
