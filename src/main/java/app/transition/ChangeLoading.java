package app.transition;

import android.graphics.drawable.Drawable;

/**
 * An overlay that drawables can be added to and removed from (a view's own overlay, or a group's).
 */
interface ChangeLoading {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
