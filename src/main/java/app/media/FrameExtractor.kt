/*
 * Maps to the frame at a whole-second offset from a shared retriever, paired with a
 * caller-supplied tag; any failure gives a null frame.
 */
package app.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import io.reactivex.rxjava3.functions.Function

internal class FrameExtractor(private val retriever: MediaMetadataRetriever, private val index: Int, private val value: Int) : Function<Int, Pair<Bitmap?, Int>> {
    override fun apply(t: Int): Pair<Bitmap?, Int> {
        return try {
            // index counts seconds; multiplying by 1000 * 1000 gives microseconds, so index 3
            // reads near 3,000,000 µs.
            retriever.getFrameAtTime(index * 1000 * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) to value
        } catch (e: Throwable) {
            null to value
        }
    }
}
