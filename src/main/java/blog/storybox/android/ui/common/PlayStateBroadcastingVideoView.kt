/*
 * A PlayerView that owns an ExoPlayer and ties that player's life to window attachment. Detaching
 * removes the event listener and releases the player; attaching again builds a fresh player and
 * hands it the last media source given to setMediaSource, which is why that source is kept.
 * Playback calls forward to the current player. togglePlayback decides by the observable playing
 * flag, which this class reads but never writes. The companion accessors give PlayerEventListener
 * the private player and the completion listener.
 */
package blog.storybox.android.ui.common

import android.content.Context
import android.util.AttributeSet

import androidx.databinding.ObservableBoolean

import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import io.reactivex.functions.Consumer

class PlayStateBroadcastingVideoView : PlayerView {

    interface OnCompletionListener {
        fun onCompletion()
    }

    // Accessors used by the player event listener.
    companion object {
        @JvmStatic
        fun getExoPlayer(view: PlayStateBroadcastingVideoView) = view.exoPlayer

        @JvmStatic
        fun getCompletionListener(view: PlayStateBroadcastingVideoView) = view.onCompletionListener
    }

    /**
     * Assigned in the constructor; between a detach and the next attach it holds a released
     * player.
     */
    private lateinit var exoPlayer: ExoPlayer
    private var playerReleased = false
    /**
     * Kept so a rebuilt player can be handed the same source again after re-attach.
     */
    private var currentMediaSource: MediaSource? = null
    var onCompletionListener: OnCompletionListener? = null
    var onTrackCompletedListener: Consumer<Int>? = null
    var playing = ObservableBoolean()

    private val playerListener = PlayerEventListener(this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPlayer()
    }

    private fun initPlayer() {
        val trackSelector = DefaultTrackSelector(context)
        val loadControl = DefaultLoadControl.Builder().run {
            // The minimum buffer is 3000 ms and the maximum is 10000 ms. Playback starts, and
            // resumes after a rebuffer, once 3000 ms is buffered.
            setBufferDurationsMs(3000, 10000, 3000, 3000)
            build()
        }
        exoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
    }

    fun pause() = exoPlayer.setPlayWhenReady(false)
    fun seekTo(positionMs: Long) = exoPlayer.seekTo(positionMs)

    fun play() {
        // Setting playWhenReady on an ended player does not replay it, so play first rewinds to
        // window 0 at position 0.
        if (exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0, 0)
        exoPlayer.playWhenReady = true
    }

    fun togglePlayback() {

        // The choice follows the flag, not the player's own state.
        if (playing.get()) {
            pause()
        } else {
            play()
        }
    }

    fun stop() {
        exoPlayer.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (playerReleased) {
            // Replaces the released player; the reset flag stops the next attach from rebuilding
            // it again.
            initPlayer()
            playerReleased = false
            // Going through setMediaSource both restores the source and prepares the new player.
            currentMediaSource?.let { setMediaSource(it) }
        }
        // Seeks snap to the nearest sync frame instead of decoding to the exact position.
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        exoPlayer.addListener(playerListener)
        // Reports track index 0 on every attach, including the first.
        onTrackCompletedListener?.accept(0)
        // Binding last makes the view show whichever player now exists, new or original.
        player = exoPlayer
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        exoPlayer.removeListener(playerListener)
        // The player is recreated in onAttachedToWindow if the view is attached again.
        exoPlayer.release()
        // Marks the player as dead so the next attach rebuilds it.
        playerReleased = true
    }

    fun setMediaSource(mediaSource: MediaSource) {
        currentMediaSource = mediaSource
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
    }

    fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }
}
