/*
 * An Element that wraps one SymbolModel as its only payload.
 */
package editor.scene

import app.overlay.list.SymbolModel

class SymbolModelElement(val symbolModel: SymbolModel) : Element()
