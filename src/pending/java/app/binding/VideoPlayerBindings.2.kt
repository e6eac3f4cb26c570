package app.binding

import androidx.databinding.BindingAdapter
import blog.selmetec.android.common.player.SelmetecVideoPlayer
import app.glrender.PlaybackInfo

@BindingAdapter("useController")
fun SelmetecVideoPlayer.setControllerVisible(visible: Boolean) {
    setUseController(visible)
}

@BindingAdapter("moveToStartAfterEnd")
fun SelmetecVideoPlayer.setMoveToStartAfterEnd(moveToStartAfterEnd: Boolean) {
    // This resolves to the member function, which shadows this extension, so there is no
    // recursion.
    setMoveToStartAfterEnd(moveToStartAfterEnd)
}

@BindingAdapter(
    "videoPlaybackQueue"
)
fun SelmetecVideoPlayer.setVideoQueue(playbackInfos: List<PlaybackInfo>?) {
    // A null list sets an empty queue.
    setPlaybackQueue(playbackInfos ?: emptyList())
}

@BindingAdapter("videoPlaybackQueueItem")
fun SelmetecVideoPlayer.setVideoQueueItem(playbackInfo: PlaybackInfo?) {
    // A null item keeps the existing queue. Otherwise the queue holds only this item.
    if (playbackInfo == null) return
    setPlaybackQueue(listOf(playbackInfo))
}
