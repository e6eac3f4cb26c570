package app.glrender;

import blog.selmetec.android.common.player.SelmetecAudioPlayer;

/**
 * One-method callback that receives the SelmetecAudioPlayer instance as its argument.
 */
public interface AudioPlayerListener{
	void onAudioPlayerReady(SelmetecAudioPlayer player);
}
