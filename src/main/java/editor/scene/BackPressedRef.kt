/*
 * Exposes the overlay view's back-press stream as a plain function value taking the view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable

private object BackPressedRef : Function1<OverlayView, Observable<*>> {
  private fun backPressed(view: OverlayView): Observable<*> = view.backPresses()

  override fun invoke(view: OverlayView): Observable<*> = backPressed(view)
}
