/*
 * Exposes the overlay view's symbol-overlay delete stream as a plain function value taking the
 * view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable

private object DeleteSymbolClickRef : Function1<OverlayView, Observable<*>> {
  private fun deleteSymbolClick(view: OverlayView): Observable<*> = view.symbolOverlayDeletes()

  override fun invoke(view: OverlayView): Observable<*> = deleteSymbolClick(view)
}
