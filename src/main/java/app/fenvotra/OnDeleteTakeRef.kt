/*
 * Selects a view's onTitleChanged stream and casts it to Observable<Unit> without checking its
 * element type.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

internal object OnDeleteTakeRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(view: FenvoTraView): Observable<Unit> {
        return view.onTitleChanged() as Observable<Unit>
    }
}
