/*
 * Returns the view's add-background-image observable to callers, unchanged.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class AddBackgroundImageRef {
    fun backgroundImageStream(view: FenvoTraView): Observable<Unit> {
        return view.onAddBackgroundImage()
    }
}
