/*
 * Data-binding adapters that drive a SelmetecAudioPlayer from layout attributes: play or pause,
 * the playback queue, a rewind to the start, and volume.
 */
@file:JvmName("AudioPlayerBindings")

package app.binding

import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.player.SelmetecAudioPlayer
import app.glrender.AudioClip
import app.media.MediaUtils

@BindingAdapter("audioPlaying")
fun SelmetecAudioPlayer.setAudioPlaying(audioPlaying: Boolean) {
    if (audioPlaying) play()
    else pause()
}

@BindingAdapter(
    "audioPlaybackQueue"
)
fun SelmetecAudioPlayer.setAudioQueue(audioClips: List<AudioClip>?) {
    // A null list clears the queue.
    playbackQueue = audioClips ?: emptyList()
}

@BindingAdapter("audioPlaybackQueueItem")
fun SelmetecAudioPlayer.setAudioQueueItem(audioClip: AudioClip?) {
    // A null clip keeps the current queue.
    if (audioClip == null) return
    playbackQueue = listOf(audioClip)
}

@BindingAdapter("resetPlayback")
fun SelmetecAudioPlayer.resetAudioPlayback(shouldReset: Boolean) {
    if (shouldReset) {
        // If player is null, the seek is skipped and only pause runs.
        player?.seekTo(0L)
        pause()
    }
}

@BindingAdapter("audioVolume")
fun SelmetecAudioPlayer.setAudioVolume(audioVolume: Int) {
    // The 0–100 value is scaled to 0.0–1.0 before the curve, so 50 becomes 0.5.
    setVolume(MediaUtils.toPowerCurve(audioVolume / 100.0).toFloat())
}
