/*
 * Wraps an emitted List in a TextColorsElement; input that is not a list throws on the cast.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class ListToTextColorsModel : Function<Any, Any> {

    override fun apply(it: Any): Any {
        val textColors = it as List<*>
        return TextColorsElement(textColors)
    }
}
