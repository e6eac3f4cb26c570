/*
 * Matches only ON_START lifecycle events; createOnStartEvents uses it as its filter to pass just
 * that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnStartPredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnStart(event)

        private fun isOnStart(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_START
    }
