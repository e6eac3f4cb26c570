/*
 * Exposes OverlayView.onCreated as one shared Function1, so a pipeline can get a view's creation
 * stream by invoking it with that view.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal object OnCreatedRef : FunctionReferenceImpl(1, OverlayView::class.java, "onCreated",
    ("onCreated()Lio/reactivex/rxjava3/core/Observable;"), 0), Function1<OverlayView,
    Any?> {
  fun onCreatedChanges(view: OverlayView) = view.onCreated()

  override fun invoke(view: OverlayView) = onCreatedChanges(view)
}
