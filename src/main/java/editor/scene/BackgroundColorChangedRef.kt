/*
 * Exposes OverlayView.backgroundColorSelections as one shared Function1, so a pipeline can get any
 * view's color stream by invoking it.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal object BackgroundColorChangedRef : FunctionReferenceImpl(1, OverlayView::class.java,
    "backgroundColorSelections",
    ("backgroundColorSelections()Lio/reactivex/rxjava3/core/Observable;"), 0), Function1<OverlayView,
    Any?> {
  fun backgroundColorChanges(view: OverlayView) = view.backgroundColorSelections()

  /**
   * Calls the view anew each time; nothing is cached.
   */
  override fun invoke(view: OverlayView) = backgroundColorChanges(view)
}
