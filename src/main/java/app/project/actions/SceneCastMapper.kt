/*
 * Casts each value to ProjectEvent and throws ClassCastException for any other type.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

class SceneCastMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it as ProjectEvent
    }
}
