package app.nav;

import android.os.Bundle;

/**
 * Pairs an action id with the Bundle passed to the destination.
 */
public interface NavDirection {
    int getActionId();

    Bundle getArguments();
}
