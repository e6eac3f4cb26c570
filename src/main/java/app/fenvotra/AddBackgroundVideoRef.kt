/*
 * Returns the view's add-background-video observable to callers, unchanged.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class AddBackgroundVideoRef {
    fun backgroundVideoStream(view: FenvoTraView): Observable<Unit> {
        return view.onAddBackgroundVideo()
    }
}
