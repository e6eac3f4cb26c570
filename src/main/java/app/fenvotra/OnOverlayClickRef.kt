package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Selects a view's onOverlayClicks stream and casts it to Observable<Unit> without checking its
 * element type.
 */
internal object OnOverlayClickRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(view: FenvoTraView): Observable<Unit> {
        return view.onOverlayClicks() as Observable<Unit>
    }
}
