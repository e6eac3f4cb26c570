/*
 * Wraps the Number as an Int Position; 3.7 gives Position(3).
 */
package app.camera3

import io.reactivex.rxjava3.functions.Function

class IntWrapMapper : Function<Any, Any>{ override fun apply(value: Any): Any { return Position((value as Number).toInt()) } }
