/*
 * Matches only ON_PAUSE lifecycle events; createOnPauseEvents uses it as its filter to pass just
 * that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnPausePredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnPause(event)

        private fun isOnPause(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_PAUSE
    }
