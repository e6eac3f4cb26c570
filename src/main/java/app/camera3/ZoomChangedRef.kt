package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraStateSource.zoomChanged. The name and JVM signature strings must match
 * that method.
 */
internal object ZoomChangedRef : (CameraStateSource) -> Observable<*> {
    fun zoomChanges(events: CameraStateSource): Observable<*> {
        return events.sceneEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> = zoomChanges(events)
}
