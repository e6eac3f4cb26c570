/*
 * An Element carrying one ColorModel as the background colour.
 */
package editor.scene

import app.color.picker.ColorModel

class BackgroundColorElement(val backgroundColor: ColorModel) : Element()
