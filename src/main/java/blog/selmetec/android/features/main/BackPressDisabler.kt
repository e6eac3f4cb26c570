/*
 * Turns off the wrapped back-press callback whenever it receives a lifecycle event; MainFragment
 * subscribes it to pause events.
 */
package blog.selmetec.android.features.main

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.functions.Consumer

internal class BackPressDisabler(
    private val callback: OnBackPressedCallback
) : Consumer<Lifecycle.Event> {

    override fun accept(e: Lifecycle.Event) {
        callback.isEnabled = false
    }
}
