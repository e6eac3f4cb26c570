/*
 * An Element carrying a font list typed as List<*>, so entries go unchecked.
 */
package editor.scene

class FontsElement(val fonts: List<*>) : Element()
