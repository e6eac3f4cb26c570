/*
 * Turns a captured value into an edit-mode result. The outer flow re-emits the value, and the
 * inner flow casts it to Boolean and maps it to EditModeToggled. Errors are caught inside the
 * inner flow, so a non-Boolean value gives ErrorOccurred, not a failed stream. For example, true
 * gives EditModeToggled(true).
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class BooleanToggleFlow : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        return Observable.just(value)
            .flatMap(BooleanStateFlow(value))
    }

    internal class BooleanStateFlow(private val value: Any) : Function<Any, ObservableSource<Any>> {
        override fun apply(it: Any): ObservableSource<Any> {
            // Uses the captured value, not the item it receives. Both are the same when called
            // from BooleanToggleFlow.apply.
            return Observable.just(value)
                .flatMap(BooleanValueFlow())
                .map(BooleanToStateMapper())
                .onErrorReturn(BooleanErrorMapper(value))
        }

        /**
         * The stored value isn't used. The result wraps only the throwable.
         */
        internal class BooleanErrorMapper(private val value: Any) : Function<Throwable, Any> {
            override fun apply(error: Throwable): Any {
                return toErrorResult(error)
            }

            fun toErrorResult(it: Throwable): Any = ErrorOccurred(it)
        }

        internal class BooleanToStateMapper : Function<Boolean, Any> {
            override fun apply(it: Boolean): Any {
                return EditModeToggled(it)
            }

        }

        internal class BooleanValueFlow : Function<Any, ObservableSource<Boolean>> {
            override fun apply(it: Any): ObservableSource<Boolean> {
                // A non-Boolean value throws ClassCastException here, which the onErrorReturn
                // above converts.
                return Observable.just(it as Boolean)
            }


        }
    }
}
