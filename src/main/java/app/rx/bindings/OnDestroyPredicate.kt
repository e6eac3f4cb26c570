/*
 * Matches only ON_DESTROY lifecycle events; createOnDestroyEvents uses it as its filter to pass
 * just that event.
 */
package app.rx.bindings

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Predicate

internal object OnDestroyPredicate : Predicate<Lifecycle.Event> {
        override fun test(event: Lifecycle.Event): Boolean = isOnDestroy(event)

        private fun isOnDestroy(event: Lifecycle.Event): Boolean =
            event == Lifecycle.Event.ON_DESTROY
    }
