/*
 * Returns the view's pause-click observable, untyped and unchanged.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class DragBRoleRef {
    fun dragBRoleStream(view: FenvoTraView): Observable<*> {
        return view.onPauseClicks()
    }
}
