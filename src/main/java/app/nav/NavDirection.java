/*
 * Narrows androidx NavDirections to an action id plus an argument Bundle.
 */
package app.nav;

import android.os.Bundle;

public interface NavDirection extends androidx.navigation.NavDirections {
    int getActionId();

    Bundle getArguments();
}
