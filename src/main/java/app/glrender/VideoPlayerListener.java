package app.glrender;

import blog.selmetec.android.common.player.SelmetecVideoPlayer;

/**
 * One-method callback that receives the SelmetecVideoPlayer instance as its argument.
 */
public interface VideoPlayerListener{
	void onVideoPlayerReady(SelmetecVideoPlayer player);
}
