package app.io.coroutines

import coroutines.GlobalCoroutineScope
import io.ktor.utils.io.b
import io.ktor.utils.io.f_2
import io.ktor.utils.io.readAvailable
import kotlin.coroutines.CoroutineContext
import pools.byteArrayPool

object ByteChannelCopy {

    fun f_2.copyChannel(
        context: CoroutineContext,
        totalBytes: Long?,
        listener: suspend (bytesCopied: Long, totalBytes: Long) -> Unit
    ): f_2 =
        GlobalCoroutineScope.b(
            context,
            true
        ) {
            val pool = byteArrayPool()
            val buffer = pool.borrow()
            // -1 is passed to the listener when the total size is unknown.
            val limit = totalBytes ?: -1L
            var copied = 0L
            try {
                do {
                    if (this@copyChannel.o()) break
                    val bytesRead = this@copyChannel.readAvailable(buffer)
                    a().f(buffer, 0, bytesRead)
                    copied += bytesRead
                    // Reports the running total after every read, not the size of each chunk.
                    listener(copied, limit)
                } while (!this@copyChannel.o())

                val cause = this@copyChannel.b()
                a().e(cause)
                // Ensures the listener fires at least once when an empty source ends without
                // error.
                if (cause == null && copied == 0L) {
                    listener(copied, limit)
                }
            } finally {
                // Returned to the pool even when copying fails or is cancelled.
                pool.recycle(buffer)
            }
        }.a()
}
