/*
 * Emits device orientation readings while subscribed; defer gives each subscription its own
 * listener, which is disabled again on dispose.
 */
package app.rx.bindings

import android.view.OrientationEventListener
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.core.Observable

fun Fragment.orientationChanges(): Observable<Int> {
    return Observable.defer {
    var orientationListener: OrientationEventListener? = null
    Observable
        .create<Int> { emitter ->
            orientationListener = OrientationEmitterListener(emitter, requireContext()).apply {
                // When the sensor cannot detect orientation, the listener stays off and the stream
                // never emits.
                if (canDetectOrientation()) {
                    enable() } else {
                    disable() } }
        }
        .doOnDispose {
            orientationListener?.disable() }
    }
}
