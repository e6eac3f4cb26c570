package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraEvents.zoomChanged. The name and JVM signature strings must match
 * that method.
 */
internal object ZoomChangedRef : FunctionReferenceImpl(1, CameraEvents::class.java, "zoomChanged", "zoomChanged()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraEvents) -> Observable<*> {
    fun zoomChanges(events: CameraEvents): Observable<*> {
        return events.zoomChanged()
    }

    override fun invoke(events: CameraEvents): Observable<*> = zoomChanges(events)
}
