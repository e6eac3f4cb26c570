/*
 * Reads media metadata for files and content URIs: the longest matching track duration, pixel size
 * as a "WxH" string corrected for rotation, and single frames. Durations are remembered per path
 * in a lazily created LRU cache. The resolution helpers feed parseOrientation, which falls back to
 * LANDSCAPE for anything it cannot read.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.LruCache
import app.collections.getExifRotation
import logging.Logger
import blog.selmetec.data.entity.common.Orientation
import java.io.File
import java.io.FileInputStream

object MediaUtils2 {
    /**
     * Keeps up to 200 path-to-duration entries and evicts the least recently used; the lazy
     * wrapper creates it only when cache is first touched.
     */
    private val lazyCache = lazy { LruCache<String, Double>(200) }

    private val cache by lazyCache

    @JvmStatic
    fun File.getFileDuration(audio: Boolean = false): Double {
        return absolutePath.getDuration(audio)
    }

    /**
     *
     * @param audio Boolean
     * @return Double microseconds
     */
    @JvmStatic
    fun String.getDuration(audio: Boolean = false): Double {
        val filePath = this
        if (cache.get(filePath) != null) cache[filePath]

        val extractor = MediaExtractor()
        try {
            // Setting the data source goes through writeWithAttempts with the path and ms = 1000;
            // any exception it lets through reaches the outer catch.
            writeWithAttempts({
                extractor.setDataSource(filePath)
            }, filePath = filePath, ms = 1000)
            val trackCount = extractor.trackCount
            // We loop over all tracks to find the longest one
            var max = 0.0
            (0 until trackCount).forEach {
                val format = extractor.getTrackFormat(it)
                val mime = format.getString(MediaFormat.KEY_MIME)
                if (mime == null || (audio && mime.startsWith("audio")) || (!audio && mime.startsWith("video"))) {
                    // A missing key and a zero duration both throw here, which sends the track to
                    // the sample-scan fallback.
                    val duration: Double = try {
                        format.getLong(MediaFormat.KEY_DURATION).toDouble().also {
                            if (it == 0.0) throw RuntimeException("Duration not found")
                        }
                    } catch (e: Throwable) {
                        // The fallback selects the track, rewinds, and walks every sample, keeping
                        // the largest timestamp; unselecting afterwards lets later tracks be
                        // scanned alone.
                        var lastSampleTime: Long = 0
                        extractor.selectTrack(it)
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                        while (extractor.advance()) {
                            lastSampleTime = maxOf(extractor.sampleTime, lastSampleTime)
                        }
                        extractor.unselectTrack(it)
                        lastSampleTime.toDouble()
                    }
                    if (duration > max) {
                        max = duration
                    }
                }
            }
            // Only a completed pass is cached; a file with no matching track caches and returns
            // 0.0.
            cache.put(filePath, max)
            return max
        } catch (e: Throwable) {
            // Failures are logged and fall through to return 0.0, which is not cached.
            Logger.logException(e)
        } finally {
            extractor.release()
        }
        return 0.0
    }

    fun Uri.getOrientation(context: Context): Orientation {
        val resolution = getResolution(context)
        return parseOrientation(resolution)
    }

    fun Uri.getResolution(context: Context): String {
        context.contentResolver.openInputStream(this).use { stream ->

            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap
            // comes back, so recycle is skipped.
            BitmapFactory.decodeStream(stream, null, options)?.recycle()

            var rotation = getExifRotation(context)

            // A rotation of 90 or 270 swaps the sides: a 4000x3000 image with rotation 90 yields
            // "3000x4000".
            val resolution = if (rotation == 90 || rotation == 270)
                options.outHeight to options.outWidth else options.outWidth to options.outHeight

            return "${resolution.first}x${resolution.second}"
        }
    }

    /**
     * Mirrors getResolution for a file: a bounds-only decode, with the sides swapped for a
     * rotation of 90 or 270.
     */
    fun File.getFileResolution(context: Context): String {
        FileInputStream(this).use { stream ->

            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(stream, null, options)?.recycle()

            var rotation = getExifRotation()

            val resolution = if (rotation == 90 || rotation == 270)
                options.outHeight to options.outWidth else options.outWidth to options.outHeight
            return "${resolution.first}x${resolution.second}"
        }
    }

    /**
     * Splits on "x" and compares the first two integers: "1920x1080" gives LANDSCAPE, "1080x1920"
     * PORTRAIT and "720x720" SQUARE. No "x", an unparsable side, or a missing second part, as in
     * "100x" or "nullxnull", gives LANDSCAPE.
     */
    fun parseOrientation(resolution: String): Orientation {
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
     * position goes straight to getFrameAtTime, which takes microseconds; use closes the
     * retriever, and any failure is logged and yields null.
     */
    fun String.getFrame(position: Long): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            CloseableRetriever().use { retriever ->
                retriever.setDataSource(this)
                bitmap = retriever.getFrameAtTime(position)
            }
        } catch (e: Throwable) {
            Logger.logException(e)
        }
        return bitmap
    }

    fun Uri.getUriOrientation(context: Context): Orientation {
        val resolution = getUriResolution(context)
        return parseOrientation(resolution)
    }

    /**
     * If width or height metadata is missing, it is appended as "null", and a failed setDataSource
     * leaves the string empty; parseOrientation reads both as LANDSCAPE.
     */
    fun Uri.getUriResolution(context: Context): String {
        val sb = StringBuilder()
        (CloseableRetriever()).use { retriever ->
            try {
                retriever.setDataSource(context, this)
                val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                if (rotation != null && (rotation == "90" || rotation == "270")) {
                    sb.append(height).append("x").append(width)
                } else {
                    sb.append(width).append("x").append(height)
                }

            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        return sb.toString()
    }

}
