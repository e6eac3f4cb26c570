package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Lets a view's onOverlayClick() stream be passed as a view-to-Observable function.
 */
internal object OnOverlayClickRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(p1: FenvoTraView): Observable<Unit> {
        return p1.onOverlayClicks() as Observable<Unit>
    }
}
