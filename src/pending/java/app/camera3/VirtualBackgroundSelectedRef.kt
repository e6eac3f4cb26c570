package app.camera3

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to CameraEvents.onVirtualBackgroundSelected. The name and JVM signature
 * strings passed to the base class must match that method.
 */
internal object VirtualBackgroundSelectedRef : FunctionReferenceImpl(1, CameraEvents::class.java, "onVirtualBackgroundSelected", "onVirtualBackgroundSelected()Lio/reactivex/rxjava3/core/Observable;", 0), (CameraEvents) -> Observable<*> {
    fun virtualBackgroundSelections(events: CameraEvents): Observable<*> {
        return events.onVirtualBackgroundSelected()
    }

    override fun invoke(events: CameraEvents): Observable<*> = virtualBackgroundSelections(events)
}
