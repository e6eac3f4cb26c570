package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraEvents.onCloseClick. The name and JVM signature strings must match
 * that method.
 */
internal object CloseClickRef : FunctionReferenceImpl(1, CameraEvents::class.java, "onCloseClick", "onCloseClick()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraEvents) -> Observable<*> {
    fun closeClicks(events: CameraEvents): Observable<*> {
        return events.onCloseClick()
    }

    override fun invoke(events: CameraEvents): Observable<*> = closeClicks(events)
}
