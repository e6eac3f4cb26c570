/*
 * Base class for export steps. Subclasses implement run to produce outputFile synchronously, and
 * runAsync wraps run in a Single that logs the step, emits the file or the exception, and calls
 * cancel when the subscriber disposes. Subclasses that finish on callback threads set the finished
 * flag under lock and signal condition, which awaitFinished waits on. CapturingRunnable lets a
 * step run work on its own thread and rethrow that work's exception to the caller.
 */
package app.export

import android.text.TextUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import java.io.File
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class ProcessingStep(val outputFile: File, val inputConfig: TimeValue,
                                        val overlays: List<OverlayLayout> = emptyList(),
                                        val lutConfig: OutputTarget? = null) : ExportTask {
    @Volatile
    protected var isCancelled: Boolean = false
    private var isFinished: Boolean = false

    /** The names the steps set these by. */
    protected var finished: Boolean
        get() = isFinished
        /**
         * These JVM names avoid clashing with setFinished(Boolean) and with the setCancelled
         * setter that Kotlin generates for isCancelled.
         */
        @JvmName("markFinished") set(value) { isFinished = value }
    protected var cancelled: Boolean
        @JvmName("cancelledFlag") get() = isCancelled
        @JvmName("markCancelled") set(value) { isCancelled = value }

    override var progressListener: ((progress: Double) -> Unit)? = null

    protected val lock = ReentrantLock()
    protected val condition: Condition = lock.newCondition()

    fun awaitFinished() {
        lock.withLock {
            // Both flags are rechecked after each wakeup, so a spurious wakeup or a caught
            // interrupt goes back to waiting.
            while (!isFinished && !isCancelled) {
                try {
                    condition.await()
                } catch (e: InterruptedException) {
                    Logger.error(e)
                }

            }
        }
    }

    override fun runAsync(): Single<File> {
        return Single.create<File> { emitter ->
            try {
                val simpleName = this@ProcessingStep.javaClass.simpleName
                val inputName = inputConfig.javaClass.name
                val overlaysMsg = TextUtils.join(",",  this@ProcessingStep.overlays.map { it.javaClass.name }.toList())
                val outputName = this@ProcessingStep.outputFile.name
                Logger.log("Processing: running step %s, input: %s, overlays: %s, output: %s",
                        simpleName, inputName, overlaysMsg, outputName)
                // Because of the trampoline scheduler, run executes on the subscribing thread, so
                // subscribing blocks until it returns; a disposed emitter drops the result.
                val inputConfigResult = this@ProcessingStep.run()
                if (!emitter.isDisposed) {
                    emitter.onSuccess(inputConfigResult)
                }
            } catch (exception: Exception) {
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.subscribeOn(Schedulers.trampoline()).doOnDispose {
            this@ProcessingStep.cancel()
        }
    }

    protected fun setFinished(finished: Boolean) {
        isFinished = finished
    }

    class CapturingRunnable internal constructor(private val delegate: () -> Unit) : Runnable {
        var failure: Throwable? = null
            private set

        override fun run() {
            try {
                delegate()
            } catch (ex: Throwable) {
                // Throwable, not just Exception, is caught so that errors thrown on the worker
                // thread also reach runAndJoin's caller.
                failure = ex
            }

        }

        companion object ThreadRunner {
            // Runs the delegate on a named thread, waits for it and rethrows whatever it threw.
            fun runAndJoin(delegate: () -> Unit, name: String) {
                val runnable = CapturingRunnable(delegate)
                val thread = Thread(runnable, name)
                thread.start()
                thread.join()
                runnable.failure?.also { throw it }
            }
        }

    }
}
