/*
 * Stops a work run once a timeout passes. schedule posts a delayed stop for a token, and cancel
 * withdraws it; the token-to-runnable map is guarded by lock. The default timeout is 90 minutes.
 */
package work.timeout

import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.RunnableScheduler
import java.util.concurrent.TimeUnit

public class WorkTimeouts @JvmOverloads constructor(
        private val runnableScheduler: RunnableScheduler,
        private val launcher: WorkLauncher,
        private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90L)
) {
    private val lock = Any()
    private val runnables = LinkedHashMap<StartStopToken, Runnable>()

    public fun cancel(token: StartStopToken) {
        // The entry is removed under the lock, but the scheduler is called outside it. An unknown
        // token does nothing.
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    public fun schedule(token: StartStopToken) {
        val runnable = Runnable {
            launcher.stopWorkWithReason(token, 3)
        }
        synchronized(lock) {
            // Scheduling the same token again replaces its entry, so cancel then withdraws only
            // the newer runnable.
            runnables.put(token, runnable)
        }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }
}
