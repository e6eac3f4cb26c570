package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraStateSource.onVirtualBackgroundClick. The name and JVM signature strings
 * passed to the base class describe that method and must match it.
 */
internal object VirtualBackgroundClickRef : (CameraStateSource) -> Observable<*> {
    fun virtualBackgroundClicks(events: CameraStateSource): Observable<*> {
        return events.stateEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> = virtualBackgroundClicks(events)
}
