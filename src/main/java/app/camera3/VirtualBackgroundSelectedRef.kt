package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraStateSource.onVirtualBackgroundSelected. The name and JVM signature
 * strings passed to the base class must match that method.
 */
internal object VirtualBackgroundSelectedRef : (CameraStateSource) -> Observable<*> {
    fun virtualBackgroundSelections(events: CameraStateSource): Observable<*> {
        return events.permissionEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> = virtualBackgroundSelections(events)
}
