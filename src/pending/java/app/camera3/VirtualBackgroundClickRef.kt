package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraEvents.onVirtualBackgroundClick. The name and JVM signature strings
 * passed to the base class describe that method and must match it.
 */
internal object VirtualBackgroundClickRef : FunctionReferenceImpl(1, CameraEvents::class.java, "onVirtualBackgroundClick", "onVirtualBackgroundClick()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraEvents) -> Observable<*> {
    fun virtualBackgroundClicks(events: CameraEvents): Observable<*> {
        return events.onVirtualBackgroundClick()
    }

    override fun invoke(events: CameraEvents): Observable<*> = virtualBackgroundClicks(events)
}
