/*
 * Wraps a ResponseBody so that reading it reports the running byte total to a listener, while
 * length and type come from the original body.
 */
package app.download

import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val listener: (current: Long, total: Long, isDone: Boolean) -> Unit
) : ResponseBody() {

    private var source: BufferedSource? = null

    override fun contentLength() = responseBody.contentLength()

    override fun contentType() = responseBody.contentType()

    /**
     * Wraps the source once and caches it, so repeated calls share one byte counter instead of
     * restarting from zero.
     */
    override fun source(): BufferedSource {
        if (source == null) {
            source = responseBody.source().progress().buffer()
        }
        return source!!
    }

    private fun Source.progress(): Source {
        return object : ForwardingSource(this) {
            private var totalBytesRead = 0L
            private var lastReportedMb = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // Megabytes come from the total before this read. With 8 KiB reads, the read after
                // the total passes 2 MiB reports and sets lastReportedMb to 2, megabyte 3 is
                // skipped as odd, and megabyte 4 reports next. End of stream (-1) always reports
                // with isDone true and adds nothing.
                val oldTotalBytesReadMb = totalBytesRead / 1024 / 1024
                totalBytesRead += bytesRead.takeIf { it != -1L } ?: 0
                // Report when a new, even megabyte count has been reached, and at end of stream
                if (bytesRead == -1L || (oldTotalBytesReadMb > lastReportedMb && oldTotalBytesReadMb % 2 == 0L)) {
                    listener.invoke(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                    lastReportedMb = totalBytesRead / 1024 / 1024
                }
                return bytesRead
            }
        }
    }
}
