/*
 * Maps a refresh error to FailureState(error). The captured item must be Unit, or the cast throws.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class ProjectRefreshErrorMapper(private val item: Any) : Function<Throwable, Any> {
    override fun apply(it: Throwable): Any {
        item as Unit
        return FailureState(it)
    }
}
