package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Lets a view's onCreated() stream be passed wherever a view-to-Observable function is expected.
 */
internal object CreatedObservableRef : (FenvoTraView) -> Observable<Unit> {
    override fun invoke(p1: FenvoTraView): Observable<Unit> {
        return p1.onCreated() as Observable<Unit>
    }
}
