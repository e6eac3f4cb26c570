/*
 * Holds one Alignment, the same type as VerticalAlignmentElement, so only the class tells the
 * axis.
 */
package editor.scene

import app.playback.Alignment

class HorizontalAlignmentElement(val horizontalAlignment: Alignment) : Element()
