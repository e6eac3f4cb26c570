/*
 * Returns a view of SharedDispatchers.background() capped at arenaSize concurrent tasks; for
 * example, 4 lets at most four coroutines run on it at once.
 */
package app.io.coroutines

import coroutines.SharedDispatchers

object DispatcherExtensions {

    fun SharedDispatchers.limitedDispatcher(
        arenaSize: Int,
        dispatcherName: String
    ) =
        SharedDispatchers.background().limitedParallelism(
            arenaSize
        )
}
