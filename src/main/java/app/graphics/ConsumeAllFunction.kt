package app.graphics


import io.reactivex.rxjava3.functions.Function

/**
 * Maps any [Unit] to [Unit].
 */
object ConsumeAllFunction : Function<Unit, Unit> {
    /**
     * Discards the event; every ActionEvent maps to Unit.
     */
    override fun apply(t: Unit) {
    }
}
