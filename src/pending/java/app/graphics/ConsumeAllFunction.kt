package app.graphics

import app.events.ActionEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Maps any [ActionEvent] to [Unit].
 */
object ConsumeAllFunction : Function<ActionEvent, Unit> {
    /**
     * Discards the event; every ActionEvent maps to Unit.
     */
    override fun apply(t: ActionEvent) {
    }
}
