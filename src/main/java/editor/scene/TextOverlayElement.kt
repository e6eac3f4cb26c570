/*
 * Wraps a TextOverlay, and the box, frame, layout and style elements share this type, so only the
 * class differs.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay

class TextOverlayElement(val textOverlay: TextOverlay) : Element()
