package textformat

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Shows the disclaimer's message as the HTML it is written in, so its links can be tapped.
 */
class MessageTransformationMethod : TransformationMethod {
    override fun getTransformation(source: CharSequence, view: View): CharSequence =
        HtmlCompat.fromHtml(source.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    override fun onFocusChanged(view: View, sourceText: CharSequence, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) = Unit
}
