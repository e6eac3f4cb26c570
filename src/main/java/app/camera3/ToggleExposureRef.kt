package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ToggleExposureRef : (CameraStateSource) -> Observable<*> {
    fun toggleExposure2(p0: CameraStateSource): Observable<*> {
        return p0.focusEvents()
    }

    override fun invoke(p0: CameraStateSource): Observable<*> {
        return toggleExposure2(p0)
    }

    companion object {
        /**
         * One shared stateless instance. Invoking it returns the source's toggleExposure stream.
         */
        val instance: app.camera3.ToggleExposureRef = app.camera3.ToggleExposureRef()
    }
}
