package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Lets a view's onOptionsClick() stream be passed as a view-to-Observable function.
 */
internal object OnOptionsClickRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(p1: FenvoTraView): Observable<Unit> {
        return p1.onOptionsClicks() as Observable<Unit>
    }
}
