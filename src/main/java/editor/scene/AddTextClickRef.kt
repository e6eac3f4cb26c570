/*
 * Exposes the overlay view's add-text click stream as a plain function value taking the view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable

private object AddTextClickRef : Function1<OverlayView, Observable<*>> {
  private fun addTextClick(view: OverlayView): Observable<*> = view.addTextClicks()

  override fun invoke(view: OverlayView): Observable<*> = addTextClick(view)
}
