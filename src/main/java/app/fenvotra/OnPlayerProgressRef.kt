package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Returns the view's onRefresh stream as it is, with its element type left open.
 */
internal object OnPlayerProgressRef : (FenvoTraView) -> Observable<*> {
    override fun invoke(view: FenvoTraView): Observable<*> {
        return view.onRefresh()
    }
}
