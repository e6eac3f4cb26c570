package blog.storybox.android.ui.common

import androidx.media3.common.Player

/**
 * Mirrors the player's state into the view: [PlayStateBroadcastingVideoView.playing] follows
 * playback, the completion listener hears when playback ends, and the track listener hears the
 * index of each item that playback moves on to.
 */
internal class PlayerEventListener(private val view: PlayStateBroadcastingVideoView) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        view.playing.set(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            PlayStateBroadcastingVideoView.getCompletionListener(view)?.onCompletion()
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            view.onTrackCompletedListener?.accept(PlayStateBroadcastingVideoView.getExoPlayer(view).currentMediaItemIndex)
        }
    }
}
