/*
 * An Element carrying a symbol list typed only as List<*>.
 */
package editor.scene

class SymbolsElement(val symbols: List<*>) : Element()
