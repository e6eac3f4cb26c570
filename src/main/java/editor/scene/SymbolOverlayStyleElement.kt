/*
 * Has the same SymbolOverlay payload as SymbolOverlayElement, so only the class marks the style
 * case.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay

class SymbolOverlayStyleElement(val symbolOverlay: SymbolOverlay) : Element()
