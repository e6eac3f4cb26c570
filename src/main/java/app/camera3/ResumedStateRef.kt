package app.camera3

import io.reactivex.rxjava3.core.Observable

internal class ResumedStateRef : (CameraStateSource) -> Observable<*> {
    fun resumedState(p0: CameraStateSource): Observable<*> {
        return p0.cropEvents()
    }

    override fun invoke(p0: CameraStateSource): Observable<*> {
        return resumedState(p0)
    }

    /**
     * One shared stateless instance, so no new function object is made per use.
     */
    companion object {
        val instance: app.camera3.ResumedStateRef = app.camera3.ResumedStateRef()
    }
}
