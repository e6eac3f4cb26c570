package constraints

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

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
    private val tracker: ConstraintTracker<T>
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
    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean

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
    fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        // Short-circuits, so the tracker's current state is read only for work specs this
        // controller matches.
        return matchesWorkSpec(workSpec) && isValueConstrained(tracker.state)
    }

    /**
     * Registers a [ConstraintListener] on the tracker while the flow is collected and
     * removes it again when the flow is closed.
     *
     * @return A Flow that emits a [ConstraintState] whenever the tracked value changes.
     */
    fun track(): Flow<ConstraintsState> = callbackFlow {
        val listener = object : ConstraintListener<T> {
            // The value arrives untyped and is cast unchecked to T; because of erasure, a wrong
            // type fails only where a subclass uses it.
            override fun onConstraintChanged(value: T) {
                @Suppress("UNCHECKED_CAST")
                val state =
                    if (isValueConstrained(value as T)) ConstraintsState.ConstraintsNotMet(
                        schedulerLimit
                    ) else ConstraintsState.ConstraintsMet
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
