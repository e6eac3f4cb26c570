/*
 * Returns the same object cast to ProjectEvent, throwing ClassCastException otherwise.
 */
package app.project.actions

import io.reactivex.rxjava3.functions.Function

internal class SceneResultCaster : Function<Any, Any> {
    override fun apply(it: Any): Any {
        return it as ProjectEvent
    }
}
