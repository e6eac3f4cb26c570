/*
 * Singleton function that takes an OverlayView and returns its textPropertyClicks event stream, so
 * that stream can be passed by reference.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1

internal object TextTypeSelectChangesRef : Function1<OverlayView, Observable<*>> {
  override fun invoke(view: OverlayView): Observable<*> = view.textPropertyClicks()
}
