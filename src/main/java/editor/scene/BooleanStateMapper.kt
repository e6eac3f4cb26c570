/*
 * Turns each Unit signal into a state element: ReadyState when the view model's current state is
 * dirty, otherwise StartedState.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

internal class BooleanStateMapper(private val viewModel: OverlayViewModel) : Function<Unit, Element> {
    override fun apply(it: Unit): Element = toState(it)

    fun toState(it: Unit): Element {
        val writtenState = viewModel.getState()
        return if (writtenState.isDirty) ReadyState.instance else StartedState.instance
    }
}
