package app.fenvotra

import io.reactivex.rxjava3.core.Observable

/**
 * Selects the view's onBookmarkClicks stream as an Observable of unknown type.
 */
internal class RecordVideoRef : Function1<FenvoTraView, Observable<*>> {
    override fun invoke(view: FenvoTraView) =
        view.onBookmarkClicks()
}
