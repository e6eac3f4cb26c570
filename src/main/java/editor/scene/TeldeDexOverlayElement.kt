package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay

/**
 * Shares TeldeDexOverlay with the style element, so only the class tells them apart.
 */
class TeldeDexOverlayElement(val teldeDexOverlay: TeldeDexOverlay) : Element()
