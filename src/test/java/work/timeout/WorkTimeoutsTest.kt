/*
 * Checks WorkTimeouts against fakes of WorkManager's RunnableScheduler and WorkLauncher. Calling
 * schedule must give the scheduler one runnable with a 90-minute delay, and running that runnable
 * must stop the token's work with reason 3. Calling cancel must withdraw that runnable, so nothing
 * is stopped.
 */
package work.timeout

import androidx.work.RunnableScheduler
import androidx.work.WorkerParameters
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.impl.model.WorkGenerationalId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class WorkTimeoutsTest {

    private class RecordingScheduler : RunnableScheduler {
        /**
         * Keyed by the runnable itself, so cancel empties the map only when WorkTimeouts passes
         * back the very runnable it scheduled.
         */
        val scheduled = LinkedHashMap<Runnable, Long>()
        override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) {
            scheduled[runnable] = delayInMillis
        }
        override fun cancel(runnable: Runnable) {
            scheduled.remove(runnable)
        }
    }

    private class RecordingLauncher : WorkLauncher {
        val stopped = mutableListOf<Pair<StartStopToken, Int>>()
        /**
         * Starts are ignored; only stops are recorded, in call order.
         */
        override fun startWork(workSpecId: StartStopToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {}
        override fun stopWork(workSpecId: StartStopToken, reason: Int) {
            stopped += workSpecId to reason
        }
    }

    @Test
    fun workStillRunningAfterNinetyMinutesIsStoppedWithTheTimeoutReason() {
        val scheduler = RecordingScheduler()
        val launcher = RecordingLauncher()
        val token = StartStopToken(WorkGenerationalId("upload", 0))

        WorkTimeouts(scheduler, launcher).schedule(token)

        // single() fails unless schedule posted exactly one runnable; running it by hand plays the
        // part of the delay running out.
        val (runnable, delay) = scheduler.scheduled.entries.single().toPair()
        assertEquals(TimeUnit.MINUTES.toMillis(90), delay)
        runnable.run()
        assertEquals(listOf(token to 3), launcher.stopped)
    }

    @Test
    fun cancelledTimeoutNeverStopsTheWork() {
        val scheduler = RecordingScheduler()
        val launcher = RecordingLauncher()
        val timeouts = WorkTimeouts(scheduler, launcher, 1000L)
        val token = StartStopToken(WorkGenerationalId("download", 0))

        timeouts.schedule(token)
        timeouts.cancel(token)
        // A second cancel of the same token must not throw, and must not stop the work.
        timeouts.cancel(token)

        assertTrue(scheduler.scheduled.isEmpty())
        assertTrue(launcher.stopped.isEmpty())
    }
}
