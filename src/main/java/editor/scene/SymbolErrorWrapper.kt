package editor.scene

import blog.selmetec.data.cdm.asset.Symbol
import io.reactivex.rxjava3.functions.Function

class SymbolErrorWrapper(private val value: Any) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        // The cast only enforces the expected input type; its value is not used
        val symbol = value as Symbol
        // Emits the error as a FailureState item that carries the original Throwable.
        return FailureState(it)
    }
}
