package app.media

import logging.Logger

/**
 * Runs [block] up to [attempts] times, waiting [ms] milliseconds after each failure (a file that is
 * still being written may not open yet); the last failure is thrown.
 */
fun writeWithAttempts(block: () -> Unit, filePath: String, ms: Long, attempts: Int = 3) {
    var attempt = 1
    while (true) {
        try {
            block()
            return
        } catch (e: Exception) {
            if (attempt >= attempts) throw e
            Logger.log("Attempt $attempt on $filePath failed: ${e.message}")
            attempt++
            Thread.sleep(ms)
        }
    }
}
