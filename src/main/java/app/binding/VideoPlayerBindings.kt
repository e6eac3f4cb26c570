/*
 * Binding adapters that set playback queues and controller options on SelmetecVideoPlayer and
 * SimpleVideoPlayer. The list adapters replace the whole queue, with null clearing it. The
 * single-item adapters replace it with a one-item list and ignore null, keeping whatever is
 * queued.
 */
@file:JvmName("VideoPlayerBindings")

package app.binding

import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.player.SelmetecVideoPlayer
import blog.selmetec.android.common.player.SimpleVideoPlayer
import app.glrender.PlaybackInfo

@BindingAdapter(
    "simpleVideoPlaybackQueueItem"
)
fun SimpleVideoPlayer.setSimpleVideoQueueItem(playbackInfo: PlaybackInfo?) {
    if (playbackInfo == null) return
    playbackQueue = listOf(playbackInfo)
}

@BindingAdapter("useController")
fun SelmetecVideoPlayer.setControllerVisible(visible: Boolean) {
    // The flag is assigned directly, with no check on the current value.
    useController = visible
}

@BindingAdapter("moveToStartAfterEnd")
fun SelmetecVideoPlayer.setMoveToStartAfterEnd(moveToStartAfterEnd: Boolean) {
    // Sets the player's own property of that name.
    this.moveToStartAfterEnd = moveToStartAfterEnd
}

@BindingAdapter(
    "videoPlaybackQueue"
)
fun SelmetecVideoPlayer.setVideoQueue(playbackInfos: List<PlaybackInfo>?) {
    playbackQueue = playbackInfos ?: emptyList()
}

/**
 * This adapter and setVideoQueue both assign playbackQueue, so if a layout binds both, whichever
 * runs last decides the queue.
 */
@BindingAdapter("videoPlaybackQueueItem")
fun SelmetecVideoPlayer.setVideoQueueItem(playbackInfo: PlaybackInfo?) {
    if (playbackInfo == null) return
    playbackQueue = listOf(playbackInfo)
}
