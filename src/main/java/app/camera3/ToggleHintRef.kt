package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ToggleHintRef : (CameraStateSource) -> Observable<*> {
    fun toggleHint2(p0: CameraStateSource): Observable<*> {
        return p0.recordingEvents()
    }

    override fun invoke(p0: CameraStateSource): Observable<*> {
        return toggleHint2(p0)
    }

    companion object {
        /**
         * One shared stateless instance that calls toggleHint on the given source.
         */
        val instance: app.camera3.ToggleHintRef = app.camera3.ToggleHintRef()
    }
}
