package editor.scene

import io.reactivex.rxjava3.core.Observable

/**
 * Adapter passing the view's symbol delete confirmations (the delete picked in the symbol's
 * delete-or-close sheet) around as a function value.
 */
internal object DeleteSymbolConfirmedRef : Function1<OverlayView, Observable<*>> {
  private fun deleteSymbolConfirmed(view: OverlayView): Observable<*> = view.symbolOverlayOptionResults()

  override fun invoke(view: OverlayView): Observable<*> = deleteSymbolConfirmed(view)
}
