/*
 * Wraps a SymbolOverlay, and the group and style elements share this payload, so only the class
 * differs.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay

class SymbolOverlayElement(val symbolOverlay: SymbolOverlay) : Element()
