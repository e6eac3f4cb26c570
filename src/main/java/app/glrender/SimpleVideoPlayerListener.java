/*
 * Callback whose only method is handed a SimpleVideoPlayer.
 */
package app.glrender;

import blog.selmetec.android.common.player.SimpleVideoPlayer;

public interface SimpleVideoPlayerListener{
	void onSimplePlayerReady(SimpleVideoPlayer player);
}
