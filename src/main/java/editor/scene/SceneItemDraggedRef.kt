/*
 * Exposes the overlay view's drag-state stream as a plain function value taking the view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable

private object SceneItemDraggedRef : Function1<OverlayView, Observable<*>> {
  private fun sceneItemDragged(view: OverlayView): Observable<*> = view.overlayDragStates()

  override fun invoke(view: OverlayView): Observable<*> = sceneItemDragged(view)
}
