package editor.scene

import io.reactivex.rxjava3.functions.Function

internal class BooleanStateMapper(private val viewModel: OverlayViewModel) : Function<Unit, Element2> {
    override fun apply(it: Unit): Element2 = toState(it)

    fun toState(it: Unit): Element2 {
        // Throws ClassCastException unless viewModel.state is an OverlayFullViewState; the Unit
        // input is ignored.
        val writtenState = viewModel.getState()
        return if (writtenState.isDirty) ReadyState.instance else StartedState.instance
    }
}
