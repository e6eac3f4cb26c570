/*
 * Matches only ON_RESUME lifecycle events; createOnResumeEvents uses it as its filter to pass just
 * that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnResumePredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnResume(event)

        private fun isOnResume(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_RESUME
    }
