package editor.scene

import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay

/**
 * Same payload as TeldeDexOverlayElement, so only the class tells them apart.
 */
class TeldeDexOverlayStyleElement(val teldeDexOverlay: TeldeDexOverlay) : Element()
