/*
 * Creates and configures a MediaCodec decoder on the handler's looper thread while the calling
 * thread blocks until setup is done. prepare stores the format, output surface and callback in
 * fields, posts an empty message and waits on a lock condition. handleMessage reads those fields,
 * tries each decoder from CodecSelector in turn, falls back to the platform default decoder for
 * the track's MIME type, attaches the callback and then wakes the caller. The codec is left for
 * the caller to start, and stays null if every attempt failed.
 */
package app.video

import logging.Logger
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Surface
import app.files.CodecSelector
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DecoderHandler( looper: Looper ) : Handler( looper ) {

    var codec: MediaCodec? = null
        private set

    private lateinit var format: MediaFormat
    private lateinit var surface: Surface
    private lateinit var callback: MediaCodec.Callback
    private val codecSelector = CodecSelector()

    /**
     * Returns the first candidate that can be both created and configured onto the surface; a
     * candidate whose configure throws is released before moving on, and null means no candidate
     * worked.
     */
    private fun createDecoder(format: MediaFormat, surface: Surface ): MediaCodec? {
        val decoders = codecSelector.getDecodersForFormat(format)
        for (codecInfo in decoders) {
            val codec = try {
                MediaCodec.createByCodecName(codecInfo.name)
            } catch (e: Throwable) {
                continue
            }
            try {
                codec.configure(format, surface, null, 0)
            } catch (e: Exception) {
                codec.release()
                continue;
            }
            Logger.debug("createDecoder: ${codecInfo.name}")
            return codec;
        }
        return null
    }

    private val lock = ReentrantLock()
    private val readyCondition = lock.newCondition()
    private var ready: Boolean = false

    fun prepare( format: MediaFormat, surface: Surface, callback: MediaCodec.Callback ) {
        this.format = format
        this.surface = surface
        this.callback = callback
        this.sendEmptyMessage(0)

        lock.withLock {
            // The loop rechecks ready after each wakeup, so a spurious wakeup or a swallowed
            // interrupt puts the caller back to waiting.
            while( !ready ) {
                try {
                    readyCondition.await()
                } catch (e: InterruptedException) {
                }
            }
        }
    }

    override fun handleMessage( msg: Message ) {
        super.handleMessage( msg )

        try {
            codec = createDecoder( format, surface )

            if( codec == null ) {
                // The fallback picks the platform default decoder for the MIME type; any failure
                // here lands in the catch, which releases it and leaves codec null.
                val mimeType = format.getString(MediaFormat.KEY_MIME)!!
                codec = MediaCodec.createDecoderByType(mimeType)
                codec?.configure(format, surface, null, 0)
            }
        }
        catch( t: Throwable ) {
            codec?.release()
            codec = null
        }

        codec?.setCallback( callback )

        // This runs on every path because the catch above absorbs any Throwable, so prepare always
        // returns.
        lock.withLock {
            ready = true
            readyCondition.signalAll()
        }
    }
}
