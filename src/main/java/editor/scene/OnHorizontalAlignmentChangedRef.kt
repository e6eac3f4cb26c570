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
  fun horizontalAlignmentChanges(p0: OverlayView) = p0.horizontalAlignmentSelections()

  override fun invoke(p0: OverlayView) = horizontalAlignmentChanges(p0)
}
