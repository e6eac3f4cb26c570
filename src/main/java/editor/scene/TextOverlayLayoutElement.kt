/*
 * Has the same TextOverlay payload as TextOverlayElement, so only the class marks the layout case.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay

class TextOverlayLayoutElement(val textOverlay: TextOverlay) : Element()
