/*
 * Function object that picks the recording event stream from a CameraStateSource; callers can
 * reuse the single companion instance.
 */
package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ToggleHintRef : (CameraStateSource) -> Observable<*> {
    fun toggleHint2(events: CameraStateSource): Observable<*> {
        return events.recordingEvents()
    }

    override fun invoke(events: CameraStateSource): Observable<*> {
        return toggleHint2(events)
    }

    companion object {
        val instance: app.camera3.ToggleHintRef = app.camera3.ToggleHintRef()
    }
}
