package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * GhostViewImpl over a view group: drawables go to the group's overlay, and a view's transition
 * is started and ended on the group.
 */
class AuthToken implements GhostViewImpl {
    private final ViewGroup viewGroup;

    AuthToken(final ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void add(final Drawable drawable) {
        viewGroup.getOverlay().add(drawable);
    }

    @Override
    public void remove(final Drawable drawable) {
        viewGroup.getOverlay().remove(drawable);
    }

    @Override
    public void startViewTransition(final View view) {
        viewGroup.startViewTransition(view);
    }

    @Override
    public void endViewTransition(final View view) {
        viewGroup.endViewTransition(view);
    }
}
