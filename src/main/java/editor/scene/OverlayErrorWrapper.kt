package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import io.reactivex.rxjava3.functions.Function

class OverlayErrorWrapper(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        // The cast only enforces the expected input type; its value is not used
        val symbolId = value as SymbolOverlay
        // Emits the error as a FailureState item that carries the original Throwable.
        return FailureState(it)
    }
}
