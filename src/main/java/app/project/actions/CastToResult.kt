/*
 * Casts each value to ProjectEvent; any other type fails the stream.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class CastToResult : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it as ProjectEvent
    }
}
