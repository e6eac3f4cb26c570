@file:JvmName("VideoPlayerBindings")

package app.binding

import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.player.SimpleVideoPlayer
import app.glrender.PlaybackInfo

@BindingAdapter(
    "simpleVideoPlaybackQueueItem"
)
fun SimpleVideoPlayer.setSimpleVideoQueueItem(playbackInfo: PlaybackInfo?) {
    // A null item keeps the existing queue. Otherwise the queue holds only this item.
    if (playbackInfo == null) return
    playbackQueue = listOf(playbackInfo)
}
