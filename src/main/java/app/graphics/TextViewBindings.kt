@file:JvmName("TextViewBindings")

package app.graphics

import android.widget.TextView
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.widget.textChanges

fun TextView.distinctTextChanges(): Observable<String> =
    textChanges()
        // ignores the text that is emitted right on subscription
        .skipInitialValue()
        .map { it.toString() }
        .distinctUntilChanged { old, new -> old == new }

/**
 * Unlike distinctTextChanges, this also emits the current text on subscription; consecutive equal
 * strings are still dropped.
 */
fun TextView.distinctRawTextChanges(): Observable<String> =
    textChanges()
        .map { it.toString() }
        .distinctUntilChanged { old, new -> old == new }

/**
 * Binding adapter: colours the text with a colour resource; 0 leaves the colour as it is.
 */
fun TextView.setTextColorRes(colorRes: Int) {
    if (colorRes != 0) setTextColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
}
