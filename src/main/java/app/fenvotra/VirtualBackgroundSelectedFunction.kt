/*
 * Singleton function that takes a FenvoTraView and returns its onVirtualBackgroundSelected stream.
 * invoke simply delegates to virtualBackgroundObservable, so both give the same result.
 */
package app.fenvotra

import io.reactivex.rxjava3.core.Observable

internal object VirtualBackgroundSelectedFunction :
    (FenvoTraView) -> Observable<*> {
    fun virtualBackgroundObservable(view: FenvoTraView): Observable<*> {
        return view.onVirtualBackgroundSelected()
    }

    override fun invoke(view: FenvoTraView): Observable<*> {
        return virtualBackgroundObservable(view)
    }
}
