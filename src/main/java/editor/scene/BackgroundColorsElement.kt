/*
 * An Element carrying a list of background colours typed only as List<*>.
 */
package editor.scene

class BackgroundColorsElement(val backgroundColors: List<*>) : Element()
