/*
 * Casts a value to FenvoTraEvent and returns it unchanged; anything else throws
 * ClassCastException.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

class ResultCastFunction : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return value as FenvoTraEvent
    }
}
