/*
 * Function object that picks the focus event stream from a CameraStateSource; callers can reuse
 * the single companion instance.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ToggleExposureRef : (CameraStateSource) -> Observable<*> {
    fun toggleExposure2(events: CameraStateSource): Observable<*> {
        return events.focusEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> {
        return toggleExposure2(events)
    }

    companion object {
        val instance: app.camera3.ToggleExposureRef = app.camera3.ToggleExposureRef()
    }
}
