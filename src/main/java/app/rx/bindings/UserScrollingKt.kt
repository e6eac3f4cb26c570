/*
 * Emits true when a touch goes down on the view and false when it lifts; the listener replaces any
 * other one and is cleared on cancel.
 */
package app.rx.bindings

import android.view.MotionEvent
import android.view.View
import io.reactivex.rxjava3.core.Observable

fun View.userScrolling(): Observable<Boolean> {
    return Observable.create<Boolean> {
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                it.onNext(false)
            }

            if (event.action == MotionEvent.ACTION_DOWN) {
                it.onNext(true)
            }
            // Returning false leaves the touch unconsumed, so the view keeps its own scrolling.
            return@setOnTouchListener false
        }
        it.setCancellable { setOnTouchListener(null) }
    }
}
