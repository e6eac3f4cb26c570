/*
 * Selects a view's onCreated stream and casts it to Observable<Unit>; the element type is not
 * checked.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

internal object CreatedObservableRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(view: FenvoTraView): Observable<Unit> {
        return view.onCreated() as Observable<Unit>
    }
}
