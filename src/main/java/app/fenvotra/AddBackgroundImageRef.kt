package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class AddBackgroundImageRef {
    /**
     * Returns the view's add-background-image stream unchanged; the caller does the subscribing.
     */
    fun backgroundImageStream(p0: FenvoTraView): Observable<Unit> {
        return p0.onAddBackgroundImage()
    }
}
