/*
 * Gives pipelines one shared object that, applied to an OverlayView, returns that view's
 * horizontal alignment stream; it holds no state, so it can be reused across views.
 */
package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Adapts OverlayView::horizontalAlignmentSelections into a Function1; the string records its
 * no-argument, Observable-returning JVM signature.
 */
internal object OnHorizontalAlignmentChangedRef : FunctionReferenceImpl(1, OverlayView::class.java,
    "horizontalAlignmentSelections",
    ("horizontalAlignmentSelections()Lio/reactivex/rxjava3/core/Observable;"), 0),
    Function1<OverlayView, Any?> {
  fun horizontalAlignmentChanges(view: OverlayView) = view.horizontalAlignmentSelections()

  /**
   * Each call reaches the view again; no stream is cached.
   */
  override fun invoke(view: OverlayView) = horizontalAlignmentChanges(view)
}
