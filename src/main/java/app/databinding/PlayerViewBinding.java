/*
 * Holds the single media player view of a layout; no variable is bound to it, so callers configure
 * the player directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding {

    public final PlayerView playerView;

    /**
     * The player view is stored once and never replaced.
     */
    protected PlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }
}
