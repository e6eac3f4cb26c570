package app.project.actions

import io.reactivex.rxjava3.functions.Function

class CastToProjectState : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Anything other than ProjectEvent throws ClassCastException. The item itself
        // is returned unchanged.
        return it as ProjectEvent
    }
}
