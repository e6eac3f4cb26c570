package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Returns the view's scroll-changed observable, untyped and unchanged.
 */
class ScrollChangedRef {
    fun scrollChangedStream(view: FenvoTraView): Observable<*> {
        return view.onScrollChanged()
    }
}
