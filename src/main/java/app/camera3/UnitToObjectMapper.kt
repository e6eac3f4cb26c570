/*
 * Replaces each Unit item with Done.INSTANCE; other inputs throw ClassCastException.
 */
package app.camera3

class UnitToObjectMapper : io.reactivex.rxjava3.functions.Function<Any, Any> {
    override fun apply(unit: Any):
            Any { unit as Unit
        return Done.INSTANCE
}
}
