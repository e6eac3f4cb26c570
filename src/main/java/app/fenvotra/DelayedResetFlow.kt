/*
 * Turns a view state into a short pulse. BooleanState values are followed by a reset to
 * BooleanState(false) after a delay, and every other state passes through as a single item.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class DelayedResetFlow(private val delayMillis: Long) : Function<Any, ObservableSource<Any>> {
    override fun apply(viewState: Any): ObservableSource<Any> {
        // A BooleanState is emitted at once and followed by a cleared one after the delay.
        return if (viewState is BooleanState) {
            // With a delayMillis of 300, BooleanState(true) is emitted at once and
            // BooleanState(false) about 300 ms later. The timer runs on RxJava's computation
            // scheduler by default.
            Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                    .map(TimerResetMapper(viewState))
                    .startWithItem(viewState)
        } else {
            Observable.just(viewState)
        }
    }

    internal class TimerResetMapper(private val value: Any) : Function<Long, Any> {
        fun resetAfterDelay(l: Long): Any {
            return BooleanState(false)
        }

        /**
         * The tick count and the stored value are ignored. The reset is always
         * BooleanState(false).
         */
        override fun apply(tick: Long): Any {
            return resetAfterDelay(tick)
        }
    }
}
