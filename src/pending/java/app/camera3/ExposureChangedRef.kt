package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraEvents.exposureChanged. The name and JVM signature strings passed to
 * the base class must match that method.
 */
internal object ExposureChangedRef : FunctionReferenceImpl(1, CameraEvents::class.java, "exposureChanged", "exposureChanged()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraEvents) -> Observable<*> {
    fun exposureChanges(events: CameraEvents): Observable<*> {
        return events.exposureChanged()
    }

    override fun invoke(events: CameraEvents): Observable<*> = exposureChanges(events)
}
