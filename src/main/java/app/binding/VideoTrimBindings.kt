/*
 * Binds a video file and its trim range to a VideoTrimRangeSelectView through one adapter that
 * needs all four attributes.
 */
@file:JvmName("VideoTrimBindings")

package app.binding

import androidx.databinding.BindingAdapter
import blog.selmetec.android.ui.trim.VideoTrimRangeSelectView
import java.io.File

@BindingAdapter("trimStartMs", "trimEndMs", "trimMaxMs", "trimVideo")
fun VideoTrimRangeSelectView.setTrimVideo(
    startMs: Long,
    endMs: Long,
    maxMs: Long,
    videoFile: File?
) {
    // Without a file, neither the video nor the range is applied, so the view keeps its previous
    // state.
    videoFile ?: return
    video = videoFile
    setTrimRange(startMs, endMs, maxMs)
}
