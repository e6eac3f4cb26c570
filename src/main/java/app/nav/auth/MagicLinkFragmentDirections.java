package app.nav.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

/**
 * Navigation out of the magic-link screen: to the "sent" screen, with the address the link went
 * to.
 */
public final class MagicLinkFragmentDirections {

    private MagicLinkFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionMagicLinkFragmentToMagicLinkSentFragment(@NonNull String email) {
        return new NavDirections() {
            @Override
            public int getActionId() {
                return blog.selmetec.android.R.id.actionMagicLinkFragmentToMagicLinkSentFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                Bundle arguments = new Bundle();
                arguments.putString("email", email);
                return arguments;
            }
        };
    }
}
