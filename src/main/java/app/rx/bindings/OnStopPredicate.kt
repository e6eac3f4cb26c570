/*
 * Matches only ON_STOP lifecycle events; createOnStopEvents uses it as its filter to pass just
 * that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnStopPredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnStop(event)

        private fun isOnStop(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_STOP
    }
