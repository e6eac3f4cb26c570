package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraStateSource.onCloseClick. The name and JVM signature strings must match
 * that method.
 */
internal object CloseClickRef : (CameraStateSource) -> Observable<*> {
    fun closeClicks(events: CameraStateSource): Observable<*> {
        return events.playbackEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> = closeClicks(events)
}
