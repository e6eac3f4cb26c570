package app.project.actions

import io.reactivex.rxjava3.functions.Function

/**
 * Non-ProjectEvent items throw, and ItemLoader converts that into a FailureState item.
 */
class ItemCaster : Function<Any, Any> {
    override fun apply(it: Any): Any {
        // Casts the emitted item to the event type
        return it as ProjectEvent
    }
}
