/*
 * Exposes the overlay view's text-overlay delete stream as a plain function value taking the view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable

private object TextDeleteClickRef : Function1<OverlayView, Observable<*>> {
  private fun textDeleteClick(view: OverlayView): Observable<*> = view.textOverlayDeletes()

  override fun invoke(view: OverlayView): Observable<*> = textDeleteClick(view)
}
