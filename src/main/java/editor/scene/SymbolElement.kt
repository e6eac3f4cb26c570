/*
 * An Element that wraps one Symbol asset as its only payload.
 */
package editor.scene

import blog.selmetec.data.cdm.asset.Symbol

class SymbolElement(val symbol: Symbol) : Element()
