/*
 * Narrows each item to SceneEventBase; other types throw ClassCastException.
 */
package app.camera3

import io.reactivex.rxjava3.functions.Function

class OptionalCastMapper : Function<Any, Any>{ override fun apply(value: Any): Any { return value as SceneEventBase } }
