/*
 * Selects the view's onTagsChanged stream as an Observable of unknown type.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

internal class LutClickRef : Function1<FenvoTraView, Observable<*>> {
    override fun invoke(view: FenvoTraView) =
        view.onTagsChanged()
}
