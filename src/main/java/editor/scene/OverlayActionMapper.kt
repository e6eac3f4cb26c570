/*
 * Wraps a TextProperty in a TextTypeElement, which is the success Output of OverlayActionLoader.
 */
package editor.scene

import io.reactivex.rxjava3.functions.Function

class OverlayActionMapper : Function<TextProperty, Output> {
  override fun apply(textProperty: TextProperty): Output {
    return TextTypeElement(textProperty)
  }
}
