/*
 * Casts the input to AudioRequest and wraps it in AudioRequestResult; other types throw.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

class ItemResultMapper: Function<Any, Any> {
    override fun apply(t: Any): Any {
        return AudioRequestResult(t as AudioRequest)
    }
}
