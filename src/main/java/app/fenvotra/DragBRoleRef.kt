package app.fenvotra

import io.reactivex.rxjava3.core.Observable

class DragBRoleRef {
    fun dragBRoleStream(p0: FenvoTraView): Observable<*> {
        // Returns the view's drag stream unchanged; the caller does the subscribing.
        return p0.onPauseClicks()
    }
}
