package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraStateSource.exposureChanged. The name and JVM signature strings passed to
 * the base class must match that method.
 */
internal object ExposureChangedRef : (CameraStateSource) -> Observable<*> {
    fun exposureChanges(events: CameraStateSource): Observable<*> {
        return events.orientationEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> = exposureChanges(events)
}
