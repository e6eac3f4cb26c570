/*
 * Writes an HTTP response body to a file while holding a per-path ReentrantLock, so concurrent
 * writes to the same absolute path run one at a time. Locks stay in a shared map keyed by path and
 * are not removed here. On any failure, the partly written file is deleted and the error is logged
 * and rethrown.
 */
package app.collections

import logging.Logger
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import retrofit2.Response
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

object FileDownloader {

    private val locks = ConcurrentHashMap<String, ReentrantLock>()

    private fun lockFor(path: String): ReentrantLock {
        // putIfAbsent keeps the first lock inserted, so callers racing on one path all get the
        // same instance.
        locks.putIfAbsent(path, ReentrantLock())
        return locks[path]!!
    }

    fun writeResponseToFile(file: File, response: Response<ResponseBody>) {

        // Acquire the lock for the file's path
        val lock = lockFor(file.absolutePath.intern())
        lock.lock()

        try {

            if (file.exists()) file.delete()

            file.sink().buffer().use { sink ->
                response.body()?.use { body ->
                    body.source().use { source ->
                        sink.writeAll(source)
                        sink.emit()
                        sink.flush()
                    }
                }
            }

            Thread.sleep(150)

        } catch (t: Throwable) {
            Logger.logError(t)

            runCatching { file.delete() } // Remove the partially written file

            throw t
        } finally {
            lock.unlock()
        }
    }
}
