/*
 * An Element that wraps one OverlayType value as its only payload.
 */
package editor.scene

import blog.selmetec.data.cdm.project.scene.OverlayType

class OverlayTypeElement(val overlayType: OverlayType) : Element()
