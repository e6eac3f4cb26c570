/*
 * An Element carrying one ColorModel as the text colour, the same type that BackgroundColorElement
 * holds.
 */
package editor.scene

import app.color.picker.ColorModel

class TextColorElement(val textColor: ColorModel) : Element()
