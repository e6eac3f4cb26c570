/*
 * Finds and starts a surface-input video encoder for the configured output size, passing output
 * buffers and format changes to the supplied lambdas. createEncoder asks CodecSelector for
 * candidates, builds a VBR surface-input format for each and hands it to startCodec. startCodec
 * creates the codec, installs the callback, configures it, publishes its input surface through the
 * AtomicReference, starts it and then watches for an error for about a second. The first candidate
 * that survives becomes codec; the failed and stopRequested flags are shared between these steps
 * and the callback.
 */
package app.video

import logging.Logger
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Surface
import app.files.CodecSelector
import blog.selmetec.data.entity.common.OutputConfiguration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

class VideoEncoder(
    private val outputConfiguration: OutputConfiguration,
    val formatChanged: ( MediaCodec ) -> Unit,
    val outputBufferAvailable: ( MediaCodec, Int, MediaCodec.BufferInfo ) -> Unit,
    private val bitrate: Int = outputConfiguration.suggestedBitrate
) {

    private val codecSelector = CodecSelector()
    companion object;

    private var failed = false
    private var stopRequested = false
    var codec: MediaCodec? = null
        private set
    var outputFormat: MediaFormat? = null

    private fun startCodec(name: String, format: MediaFormat, inputSurface: AtomicReference<Surface?>): MediaCodec? {

        // Up to three attempts to create the named codec; the loop ends early once one exists or a
        // stop has been requested.
        for (i in 0 until 3) {
            if (codec != null) {
                break
            }
            if (stopRequested) {
                break
            }
            try {
                codec = MediaCodec.createByCodecName(name)
            }
            catch( t: Exception ) {
                Logger.error( t )
            }
        }

        // The one-second error window is measured from here, before configure and start.
        val startTime = System.currentTimeMillis()
        failed = false

        codec?.takeIf { !stopRequested }?.let {
            // The callback is set before configure, the order MediaCodec needs for asynchronous
            // mode.
            it.setCallback(object : MediaCodec.Callback() {
                override fun onError(codec: MediaCodec, exception: MediaCodec.CodecException) {
                    Logger.error(exception)
                    // Written on the callback thread and polled by the sleep loop below.
                    failed = true
                }

                override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
                }

                override fun onOutputBufferAvailable(
                    codec: MediaCodec,
                    index: Int,
                    info: MediaCodec.BufferInfo
                ) {
                    outputBufferAvailable(codec, index, info)
                }

                override fun onOutputFormatChanged(
                    codec: MediaCodec,
                    format: MediaFormat
                ) {
                    // outputFormat is stored before formatChanged runs, so the lambda can read it.
                    outputFormat = codec.outputFormat
                    formatChanged(codec)
                }
            })
            it.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )
            inputSurface.set(it.createInputSurface())
            it.start()
        }

        // Wait for an attempt to fail at the codec.
        if (codec != null) {
            // Polls every 100 ms for at most about 1000 ms; an error reported at 250 ms ends the
            // wait at the 300 ms check.
            while (System.currentTimeMillis() - startTime < 1000 && !failed) {
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    Logger.error(e)
                }
            }
        }
        try
        {
            if (codec != null && failed ) {
                codec?.release()
                codec = null
            }
        }
        catch( t: Exception ) {
            Logger.error( t )
        }
        // A codec that reported an error within the window yields null, so createEncoder moves on
        // to the next candidate.
        return if (failed ) null else codec
    }

    private fun releaseCodec() {
        // Stop and release have separate tries so a failed stop still releases the codec.
        try {
            codec?.stop()
        } catch (e: Throwable) {
            Logger.error(e)
        }
        try {
            codec?.release()
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    fun createEncoder( inputSurfaceReference: AtomicReference<Surface?>): MediaCodec? {
        // The same 30 fps drives encoder selection and the frame and capture rates.
        val frameRate = 30
        val codecInfos = codecSelector.getEncodersForSize(
            outputConfiguration.width,
            outputConfiguration.height, frameRate )

        for (codecInfo in codecInfos) {
            // Each candidate's first supported MIME type decides the format it is configured with.
            val format =
                MediaFormat.createVideoFormat(codecInfo.supportedTypes[0],
                    outputConfiguration.width, outputConfiguration.height)
            format.setInteger(
                MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR)
            format.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            format.setInteger(MediaFormat.KEY_CAPTURE_RATE, frameRate)
            // One key frame per second, which at 30 fps is every 30 frames.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            format.setInteger(
                MediaFormat.KEY_MAX_INPUT_SIZE, 0)

            try {
                val codec = startCodec(
                    codecInfo.name,
                    format,
                    inputSurfaceReference
                )
                // Storing a null result clears codec before the next candidate, since startCodec's
                // creation loop skips creation while codec is set.
                this.codec = codec
                if( codec != null )
                {
                    return codec
                }
            } catch (e: Exception) {
                // A throw from configure, createInputSurface or start is logged, the partly set up
                // codec is freed and the next candidate is tried.
                Logger.error( e )
                releaseCodec()
                this.codec = null
            }
        }

        return null
    }

    fun signalEndOfInput() {
        // For surface input this marks the end of frames; the encoder then emits a final output
        // buffer flagged end of stream.
        codec?.signalEndOfInputStream()
    }

    fun requestStop() {
        // Only checked inside startCodec, so it halts pending creation attempts but does not stop
        // a running codec.
        this.stopRequested = true
    }

    fun release() {
        // Stop and release run on a one-shot executor so the caller does not block.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            releaseCodec()
        }
        executor.shutdown()
    }

}
