/*
 * Function object that picks the crop event stream from a CameraStateSource; callers can reuse the
 * single companion instance.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ResumedStateRef : (CameraStateSource) -> Observable<*> {
    fun resumedState(events: CameraStateSource): Observable<*> {
        return events.cropEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> {
        return resumedState(events)
    }

    companion object {
        val instance: app.camera3.ResumedStateRef = app.camera3.ResumedStateRef()
    }
}
