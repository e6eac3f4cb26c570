/*
 * Extracts video frames and dimensions and derives orientation. Single-frame and resolution calls
 * open a retriever and close it through use. The batch methods build one Observable per requested
 * frame, subscribe each on the io scheduler and merge them, so results arrive in completion order,
 * each tagged with an index the caller can use to reorder them.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.collections.toUri
import logging.Logger
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

object VideoFrames {

    fun getVideoFrame(context: Context?, uri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            (CloseableRetriever()).use { retriever ->
                retriever.setDataSource(context, uri)
                // This is 1 ms into the video, because getFrameAtTime takes microseconds.
                val position = 1000L
                bitmap = retriever.getFrameAtTime(position)
            }
        } catch (e: Throwable) {
            Logger.logException(e)
        }
        return bitmap
    }


    /**
     * positions are in milliseconds, and ScaledFrameMapper multiplies them by 1000. Each position
     * is paired with its argument index, so positions 500 and 2000 emit frames tagged 0 and 1, in
     * whatever order they finish.
     */
    fun getScaledFrames(video: File, width: Int, height: Int, vararg positions: Long): Observable<Pair<Bitmap, Int>> {
        return Observable.merge(positions
                .mapIndexed { index, position -> position to index }
                .map { pos ->
                    Observable.just(pos)
                            .map(ScaledFrameMapper(video, width, height))
                            .subscribeOn(Schedulers.io())
                })
    }

    /**
     * @param video File
     * @param indexes List<Int>
     * @return Observable<Pair<frame,index>>
     */
    fun getFramesAt(video: File, indexes: List<Int>): Observable<Pair<Bitmap?, Int>> {
        return try {
            // One retriever is shared by every frame request; if setDataSource throws, the error
            // is logged and an empty Observable is returned.
            val mediaMetadataRetriever = MediaMetadataRetriever().apply { setDataSource(video.absolutePath) }

            // Each entry's list position and value go to FrameExtractor, which reads the frame at
            // that many seconds and tags it with the value; indexes [5, 9] read 0 s and 1 s,
            // tagged 5 and 9.
            Observable.merge(indexes.mapIndexed { index, i ->
                Observable.just(i)
                        .map(FrameExtractor(mediaMetadataRetriever, index, i))
                        .subscribeOn(Schedulers.io())
            })
        } catch (e: Throwable) {
            Logger.logException(e)
            Observable.empty()
        }
    }

    /**
     * Equal sides count as SQUARE, and the comparison is exact on floats.
     */
    fun orientationOf(width: Float, height: Float): Orientation {
        return if (width > height) Orientation.LANDSCAPE
        else if (width == height) Orientation.SQUARE else Orientation.PORTRAIT
    }

    /**
     * Follows the same rules as MediaUtils2.parseOrientation, and a null resolution also gives
     * LANDSCAPE.
     */
    fun parseOrientation(resolution: String?): Orientation {
        if (resolution == null)
            return Orientation.LANDSCAPE
        return if (resolution.contains("x")) {
            val numbers = resolution.split("x")
            if (numbers.isNotEmpty()) {
                val width = try {
                    numbers[0].toInt()
                } catch (e: Throwable) {
                    return Orientation.LANDSCAPE
                }
                try {
                    val height = numbers[1].toInt()
                    if (width > height) Orientation.LANDSCAPE
                    else if (width == height) Orientation.SQUARE else Orientation.PORTRAIT
                } catch (e: Throwable) {
                    Orientation.LANDSCAPE
                }
            } else Orientation.LANDSCAPE
        } else Orientation.LANDSCAPE
    }


    /**
     * Returns "" for a null or missing file, otherwise "WxH" with the sides swapped for a rotation
     * of 90 or 270; the elapsed time is logged in every case.
     */
    fun getVideoResolution(context: Context, file: File?): String {
        val st = System.currentTimeMillis()
        val sb = StringBuilder()
        (CloseableRetriever()).use { retriever ->
            try {
                if (file?.exists() == true) {
                    retriever.setDataSource(context, file.toUri())
                    val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                    val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    if (rotation != null && (rotation == "90" || rotation == "270")) {
                        sb.append(height).append("x").append(width)
                    } else {
                        sb.append(width).append("x").append(height)
                    }
                }

            } catch (e: Exception) {
                // file is non-null here, because only the exists branch can throw.
                val m = "Error getting video information for file= ${file!!.path}, length= ${file.length()}"
                Logger.error(e, m)
            }
        }
        val en = System.currentTimeMillis()
        Logger.log("getVideoResolution for ${file?.path ?: "NULL"} took ${en - st}ms")
        return sb.toString()
    }

}
