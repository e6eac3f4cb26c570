/*
 * Returns the view's add-background-color observable to callers, unchanged.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class AddBackgroundColorRef {
    fun backgroundColorStream(view: FenvoTraView): Observable<Unit> {
        return view.onAddBackgroundColor()
    }
}
