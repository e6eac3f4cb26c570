package constraints

import app.network.ConstraintListener
import app.network.ConstraintState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.CameraSceneState
import trackers.Tracker

/**
 * Base class for constraint controller which track changes in Constraints.
 * @param <T> type of Constraint being tracked.
 *
 *
 * Create anew [ConstraintController]
 *
 * @param tracker Underlying Constraint [trackers.Tracker]
 */
abstract class ConstraintController<T> constructor(
    private val tracker: Tracker<T>
) {

    /**
     * Value passed with [ConstraintState.Constrained] when the constraint is not met.
     */
    abstract val schedulerLimit: Int

    /**
     * @param workSpec A [model.CameraSceneState]
     *
     * @return `true`, if the controller should handle the [model.CameraSceneState].
     */
    abstract fun matchesWorkSpec(workSpec: CameraSceneState): Boolean

    /**
     * @param value The current value for T (Constraint).
     *
     * @return `true`, if the current value needs to be constrained.
     */
    abstract fun isValueConstrained(value: T): Boolean

    /**
     * @param workSpec A [model.CameraSceneState].
     *
     * @return `true`, if [model.CameraSceneState] is constrained.
     */
    fun isWorkSpecConstrained(workSpec: CameraSceneState): Boolean {
        // Short-circuits, so the tracker's current state is read only for work specs this
        // controller matches.
        return matchesWorkSpec(workSpec) && isValueConstrained(tracker.currentState)
    }

    /**
     * Registers a [ConstraintListener] on the tracker while the flow is collected and
     * removes it again when the flow is closed.
     *
     * @return A Flow that emits a [ConstraintState] whenever the tracked value changes.
     */
    fun track(): Flow<ConstraintState> = callbackFlow {
        val listener = object : ConstraintListener {
            // The value arrives untyped and is cast unchecked to T; because of erasure, a wrong
            // type fails only where a subclass uses it.
            override fun onConstraintChanged(value: Any?) {
                @Suppress("UNCHECKED_CAST")
                val state =
                    if (isValueConstrained(value as T)) ConstraintState.Constrained(
                        schedulerLimit
                    ) else ConstraintState.Unconstrained
                // trySend never blocks the tracker's callback; a state that doesn't fit in the
                // channel buffer is not delivered.
                channel.trySend(state)
            }
        }
        // Each collector registers its own listener, and closing that collection removes it again.
        tracker.addListener(listener)
        awaitClose { tracker.removeListener(listener) }
    }
}
