package editor.scene

import io.reactivex.rxjava3.core.Observable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Lets OverlayView::fontFamilySelections be passed where a Function1 from view to Observable is
 * expected.
 */
internal object OnFontFamilyChangedRef : FunctionReferenceImpl(1, OverlayView::class.java,
    "fontFamilySelections", ("fontFamilySelections()Lio/reactivex/rxjava3/core/Observable;"), 0),
    Function1<OverlayView, Any?> {
  fun fontFamilyChanges(view: OverlayView) = view.fontFamilySelections()

  override fun invoke(view: OverlayView) = fontFamilyChanges(view)
}
