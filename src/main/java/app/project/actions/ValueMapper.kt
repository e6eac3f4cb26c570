package app.project.actions

import io.reactivex.rxjava3.functions.Function

/**
 * Turns each flag into the captured value, and FirstMatchFetcher relies on this.
 */
class ValueMapper(private val value: Any) :
        Function<Boolean, Any> {
    override fun apply(o: Boolean): Any {
        return returnCaptured(o)
    }

    fun returnCaptured(b: Boolean): Any {
        // Ignores the emitted flag and returns the captured value
        return value
    }
}
