package editor.scene

import io.reactivex.rxjava3.core.Observable

/**
 * File-private adapter passing OverlayView.onDeleteSymbolConfirmed around as a function value.
 */
private object DeleteSymbolConfirmedRef : Function1<OverlayView, Observable<*>> {
  private fun deleteSymbolConfirmed(view: OverlayView): Observable<*> = view.onDeleteSymbolConfirmed()

  override fun invoke(view: OverlayView): Observable<*> = deleteSymbolConfirmed(view)
}
