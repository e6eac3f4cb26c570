/*
 * Selects the view's onTutorialClicks stream as an Observable of unknown type.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

internal class TutorialModeRef : Function1<FenvoTraView, Observable<*>> {
    override fun invoke(view: FenvoTraView) =
        view.onTutorialClicks()
}
