/*
 * Supplies the navigation actions that leave the splash screen: two actions without arguments, one
 * using an id from ViewIds and one using the app's R ids, plus an argument object for the
 * splash-to-main action. That object carries only an optional message. Its constructor stores
 * nothing, so getMessage returns null and getArguments writes an explicit null message for
 * instances built here.
 */
package app.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import app.injection.ViewIds;

public abstract class SplashDirections {

    @NonNull
    @SuppressWarnings("unchecked")
    public static NavDirections toMainFragment() {
        return new ActionOnlyNavDirections(ViewIds.splashAction);
    }

    @NonNull
    public static NavDirections actionSplashFragmentToAuthFragment() {
        return new ActionOnlyNavDirections(blog.selmetec.android.R.id.actionSplashFragmentToAuthFragment);
    }

    @NonNull
    public static SplashToMainFragmentArgs createArgs() {
        return new SplashToMainFragmentArgs();
    }

    public static class SplashToMainFragmentArgs implements NavDirections {

        /**
         * Empty when constructed; the getters and getArguments treat a missing key as an absent
         * optional value.
         */
        private final HashMap values = new HashMap();

        private SplashToMainFragmentArgs() {
        }

        @Override
        public int getActionId() {
            return ViewIds.actionSplashFragmentToMainFragment;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getMessage() {
            return (String) values.get("message");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SplashToMainFragmentArgs that = (SplashToMainFragmentArgs) object;
            if (values.containsKey("message") != that.values.containsKey("message")) {
                return false;
            }
            // Compares with a null check because message is nullable.
            if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A missing message is still written as a null string, so the destination sees the key
            // as present.
            if (values.containsKey("message")) {
                String message = (String) values.get("message");
                __result.putString("message", message);
            } else {
                __result.putString("message", null);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With no message the first term is 0, so the hash is 31 * 31 + actionId = 961 +
            // actionId.
            result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSplashFragmentToMainFragment(actionId=" + getActionId() + "){"
                    + "message=" + getMessage()
                    + "}";
        }
    }
}
