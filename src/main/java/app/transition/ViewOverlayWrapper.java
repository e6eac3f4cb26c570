/*
 * Adapts a View's ViewOverlay to ChangeLoading by forwarding add and remove of Drawables; the
 * overlay is fetched once in the constructor and reused.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class ViewOverlayWrapper implements ChangeLoading
{
    private final ViewOverlay overlay;

    ViewOverlayWrapper(final View view) {
        super();
        this.overlay = view.getOverlay();
    }

    @Override
    public void add(final Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void remove(final Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
