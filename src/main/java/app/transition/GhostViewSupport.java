/*
 * Chooses how to suppress layout on a ViewGroup. On Android Q and later the public suppressLayout
 * is called directly, and on older versions suppressLayoutCompat tries the same call under a
 * guard. createGhostViewImpl wraps a ViewGroup in an AuthToken.
 */
package app.transition;

import android.os.Build;
import android.view.ViewGroup;

abstract class GhostViewSupport {
    /**
     * Starts true and is cleared after the first NoSuchMethodError, so later compat calls return
     * at once.
     */
    private static boolean suppressLayoutAvailable;

    static {
        GhostViewSupport.suppressLayoutAvailable = true;
    }

    static GhostViewImpl createGhostViewImpl(final ViewGroup viewGroup) {
        return new AuthToken(viewGroup);
    }

    private static void suppressLayoutCompat(final ViewGroup viewGroup, final boolean b) {
        if (!GhostViewSupport.suppressLayoutAvailable) {
            return;
        }
        try {
            viewGroup.suppressLayout(b);
        }
        catch (NoSuchMethodError noSuchMethodError) {
            GhostViewSupport.suppressLayoutAvailable = false;
        }
    }

    static void suppressLayout(final ViewGroup viewGroup, final boolean b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(b);
        }
        else {
            suppressLayoutCompat(viewGroup, b);
        }
    }
}
