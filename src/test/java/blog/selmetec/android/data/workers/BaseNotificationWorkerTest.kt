/*
 * Checks how a BaseNotificationWorker subclass reacts to how the work it watches ended. Each test
 * enqueues StepWorker requests tagged "chain" on a test WorkManager that uses a synchronous
 * executor, so each step has already ended before ChainNotificationWorker starts. runChain then
 * starts the worker directly and pumps the main looper until its future completes. The worker's
 * show and hide calls are appended to the shared events list, which setUp empties before each
 * test.
 */
package blog.selmetec.android.data.workers

import android.app.Notification
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseNotificationWorkerTest {

    /**
     * Ends in failure when its input "fail" flag is true and in success otherwise; a missing flag
     * reads as false.
     */
    class StepWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result =
            if (inputData.getBoolean("fail", false)) Result.failure() else Result.success()
    }

    /** A notification worker that watches the work tagged "chain". */
    class ChainNotificationWorker(context: Context, params: WorkerParameters) :
        BaseNotificationWorker<String>(context, params) {
        override fun getUserSingle(): Single<String> = Single.just("user-1")
        override fun createForegroundInfo() = ForegroundInfo(1, Notification())
        override fun showNotification(data: String) { events += "show $data" }
        override fun hideNotification(data: String) { events += "hide $data" }
        override fun getWorkInfoLiveData() =
            WorkManager.getInstance(applicationContext).getWorkInfosByTagLiveData("chain")
    }

    private lateinit var context: Context

    @Before
    fun setUp() {
        events.clear()
        context = RuntimeEnvironment.getApplication()
        // The SynchronousExecutor runs each enqueued worker on the calling thread, so result.get()
        // in runChain returns only after that step has ended.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    /**
     * Enqueues one step per flag, in order: runChain(false, true) queues a step that succeeds,
     * then one that fails.
     */
    private fun runChain(vararg fail: Boolean): ListenableWorker.Result {
        fail.forEach {
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequest.Builder(StepWorker::class.java)
                    .addTag("chain").setInputData(workDataOf("fail" to it)).build()
            ).result.get()
        }
        val future = TestListenableWorkerBuilder<ChainNotificationWorker>(context).build().startWork()
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, about two seconds, let
        // main-thread callbacks reach the worker. If it still has not finished, the final get
        // times out after one second.
        repeat(200) {
            if (future.isDone) return future.get()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return future.get(1, TimeUnit.SECONDS)
    }

    @Test
    fun notificationWorkSucceedsWhenEveryWatchedStepSucceeded() {
        assertEquals(ListenableWorker.Result.success(), runChain(false, false))
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun aFailedStepFailsTheNotificationWorkAndHidesItsNotification() {
        assertEquals(ListenableWorker.Result.failure(), runChain(false, true))
        assertEquals(listOf("hide user-1"), events)
    }

    companion object {
        /**
         * Kept in the companion so the worker, built without a reference to the test instance, can
         * append to it. It is shared by all tests, which is why setUp clears it.
         */
        val events = mutableListOf<String>()
    }
}
