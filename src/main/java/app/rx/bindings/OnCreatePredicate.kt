/*
 * Matches only ON_CREATE lifecycle events; createOnCreateEvents uses it as its filter to pass just
 * that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnCreatePredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnCreate(event)

        private fun isOnCreate(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_CREATE
    }
