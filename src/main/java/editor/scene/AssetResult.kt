package editor.scene

import app.overlay.list.SymbolModel

/** A symbol overlay whose delete was tapped: SymbolEventHandler opens its delete-or-close sheet. */
class AssetResult(val item: SymbolModel) : Element()
