/*
 * Maps a Long item to a PositionChanged result; non-Long input fails the cast.
 */
package app.fenvotra

import io.reactivex.rxjava3.functions.Function

class LongToSeekResult : Function<Any, Any> {
    override fun apply(it: Any) = PositionChanged(it as Long) as Any
}
