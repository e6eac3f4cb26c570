/*
 * An Element carrying a list of text colours typed only as List<*>.
 */
package editor.scene

class TextColorsElement(val textColors: List<*>) : Element()
