/*
 * Extends ChangeLoading with startViewTransition and endViewTransition, each taking the affected
 * View.
 */
package app.transition;

import android.view.View;

interface GhostViewImpl extends ChangeLoading {
    void startViewTransition(View view);

    void endViewTransition(View view);
}
