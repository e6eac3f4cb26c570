/*
 * Copies bytes from a source ByteReadChannel into a new channel filled by a writer coroutine.
 * After each chunk it reports the cumulative count to a suspend listener. The source is drained
 * with readAvailable into one pooled buffer, and its close cause is passed on to the returned
 * channel, so readers see the same normal end or failure.
 */
package app.io.coroutines

import kotlinx.coroutines.GlobalScope
import io.ktor.utils.io.writer
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable
import kotlin.coroutines.CoroutineContext
import io.ktor.utils.io.pool.ByteArrayPool

object ByteChannelCopy {

    fun ByteReadChannel.copyChannel(
        context: CoroutineContext,
        totalBytes: Long?,
        listener: suspend (bytesCopied: Long, totalBytes: Long) -> Unit
    ): ByteReadChannel =
        GlobalScope.writer(
            context,
            true
        ) {
            val pool = ByteArrayPool
            val buffer = pool.borrow()
            // An unknown total reaches the listener as -1, so a null size reports calls like (n,
            // -1).
            val limit = totalBytes ?: -1L
            var copied = 0L
            try {
                do {
                    if (this@copyChannel.isClosedForRead) break
                    val bytesRead = this@copyChannel.readAvailable(buffer)
                    // A negative count means the source has ended, so the loop stops without
                    // writing.
                    if (bytesRead < 0) break
                    channel.writeFully(buffer, 0, bytesRead)
                    copied += bytesRead
                    listener(copied, limit)
                } while (!this@copyChannel.isClosedForRead)

                val cause = this@copyChannel.closedCause
                // Passes on the source's close cause: a failed source closes the copy with the
                // same error, and a normal end closes it cleanly.
                channel.close(cause)
                // If the source ended normally without sending any bytes, the loop never reported,
                // so the listener still gets a single (0, limit) call.
                if (cause == null && copied == 0L) {
                    listener(copied, limit)
                }
            } finally {
                // Returns the borrowed array to the pool even when the copy or the listener
                // throws.
                pool.recycle(buffer)
            }
        }.channel
}
