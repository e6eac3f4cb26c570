/*
 * Singleton function that takes an OverlayView and returns its nextClicks event stream, so that
 * stream can be passed by reference.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1

internal object OnNextSceneRef : Function1<OverlayView, Observable<*>> {
  override fun invoke(view: OverlayView): Observable<*> = view.nextClicks()
}
