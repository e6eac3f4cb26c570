/*
 * Forwards every sensor orientation reading, in degrees or as ORIENTATION_UNKNOWN, to the emitter
 * given at construction, using the normal sensor delay.
 */
package app.rx.bindings

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import io.reactivex.rxjava3.core.ObservableEmitter

class OrientationEmitterListener internal constructor(
    private val emitter: ObservableEmitter<Int>,
    context: Context,
) : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        emitter.onNext(orientation)
    }
}
