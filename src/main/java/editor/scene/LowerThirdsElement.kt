/*
 * An Element carrying a lower-thirds list typed only as List<*>.
 */
package editor.scene

class LowerThirdsElement(val lowerThirds: List<*>) : Element()
