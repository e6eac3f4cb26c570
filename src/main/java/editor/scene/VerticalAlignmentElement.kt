/*
 * Holds one Alignment, the same type as HorizontalAlignmentElement, so only the class tells the
 * axis.
 */
package editor.scene

import app.playback.Alignment

class VerticalAlignmentElement(val verticalAlignment: Alignment) : Element()
