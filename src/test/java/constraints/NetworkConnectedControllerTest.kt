/*
 * Checks NetworkConnectedController against a network tracker whose NetworkState the test sets by
 * hand. Direct runs tracker work inline, so state changes reach listeners before the next line
 * runs. One test asks isWorkSpecConstrained about work requests with different network needs. The
 * other collects the controller's track flow while the network goes from offline to validated.
 */
package constraints

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkConnectedControllerTest {

    /**
     * Needed only to build work requests; it is never run.
     */
    class ZipWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /** Runs every task at once, on the calling thread. */
    object Direct : TaskExecutor {
        /**
         * Serves as both the main-thread and the serial executor, running each command
         * immediately.
         */
        private val serial = object : SerialExecutor {
            override fun execute(command: Runnable) = command.run()
            override fun hasPendingTasks() = false
        }
        override fun getMainThreadExecutor() = serial
        override fun getSerialTaskExecutor() = serial
    }

    /** A network tracker whose state the test sets. */
    class Network(context: Context, var system: NetworkState) : ConstraintTracker<NetworkState>(context, Direct) {
        /**
         * Returns system, which the tracker takes as its value when it starts.
         */
        override fun readSystemState() = system
        override fun startTracking() {}
        override fun stopTracking() {}
    }

    /**
     * Builds a one-time request whose only constraint is the given network type, and returns its
     * WorkSpec.
     */
    private fun spec(type: NetworkType) = OneTimeWorkRequest.Builder(ZipWorker::class.java)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(type).build()).build().workSpec

    @Test
    fun connectedWorkWaitsForAValidatedNetwork() {
        // Connected but not validated.
        val network = Network(RuntimeEnvironment.getApplication(), NetworkState(true, false, false, true))
        val controller = NetworkConnectedController(network)
        // Registering the first listener starts the tracker, which takes its value from
        // readSystemState.
        network.addListener(object : ConstraintListener<NetworkState> {
            override fun onConstraintChanged(value: NetworkState) {}
        })

        // Work that needs a connection is held back while the network is unvalidated, and work
        // that needs no network is not.
        assertTrue(controller.isWorkSpecConstrained(spec(NetworkType.CONNECTED)))
        assertFalse(controller.isWorkSpecConstrained(spec(NetworkType.NOT_REQUIRED)))
        // Setting state notifies listeners inline through Direct. Once the network is validated,
        // connected work is no longer constrained.
        network.state = NetworkState(true, true, false, true)
        assertFalse(controller.isWorkSpecConstrained(spec(NetworkType.CONNECTED)))
    }

    @Test
    fun trackingReportsTheReasonWhileOfflineAndThenThatTheNetworkIsBack() = runBlocking {
        val network = Network(RuntimeEnvironment.getApplication(), NetworkState(false, false, false, true))
        // take(2) ends the collection after the offline state and the one that follows it.
        val states = async { NetworkConnectedController(network).track().take(2).toList() }
        // Yielding lets the async collector start and register with the tracker before the state
        // changes, so the offline state is seen first.
        repeat(10) { yield() }
        network.state = NetworkState(true, true, true, true)

        // The first state is not met, carrying reason 7, and the second is met.
        assertEquals(listOf(ConstraintsState.ConstraintsNotMet(7), ConstraintsState.ConstraintsMet), states.await())
    }
}
