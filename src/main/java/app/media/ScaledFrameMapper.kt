/*
 * Turns a (millisecond time, index) pair into a frame scaled to width by height, opening and
 * closing its own retriever on every call.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.reactivex.rxjava3.functions.Function
import java.io.File

internal class ScaledFrameMapper(private val video: File, private val width: Int, private val height: Int) : Function<Pair<Long, Int>, Pair<Bitmap, Int>> {
    override fun apply(timeAndIndex: Pair<Long, Int>): Pair<Bitmap, Int> {
        return (CloseableRetriever()).use { retriever ->
            try {
                retriever.setDataSource(video.absolutePath)
                // Milliseconds times 1000 gives microseconds; OPTION_CLOSEST picks the nearest
                // frame, not only a sync frame.
                val bitmap = retriever.getFrameAtTime(timeAndIndex.first * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
                Bitmap.createScaledBitmap(bitmap!!, width, height, false) to timeAndIndex.second
            } catch (e: Throwable) {
                // Any failure, including a null frame, yields a blank bitmap of that size, so the
                // index is still emitted.
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) to timeAndIndex.second
            }
        }
    }
}
