@file:JvmName("TextViewBindings")

package app.graphics

import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import textevents.TextChangeEventsSource

fun TextView.distinctTextChanges(): Observable<String> =
    TextChangeEventsSource.textChanges(this)
        // ignores the text that is emitted right on subscription
        .skipInitialValue()
        .map { it.toString() }
        .distinctUntilChanged { old, new -> old == new }

/**
 * Unlike distinctTextChanges, this also emits the current text on subscription; consecutive equal
 * strings are still dropped.
 */
fun TextView.distinctRawTextChanges(): Observable<String> =
    TextChangeEventsSource.textChanges(this)
        .map { it.toString() }
        .distinctUntilChanged { old, new -> old == new }
