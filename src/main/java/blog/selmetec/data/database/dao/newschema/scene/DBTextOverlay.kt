/*
 * Converts a TextOverlay to a flat database record of integer layout, timing, colour and gravity
 * values, with the font reduced to its id.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.TextOverlay
import java.util.UUID

data class DBTextOverlay(
  val id: UUID,
  val sceneOverlayId: UUID,
  val positionX: Int,
  val positionY: Int,
  val textWidth: Int,
  val textHeight: Int,
  val duration: Long,
  val startTime: Long,
  val text: String?,
  val textSize: Int,
  val fontId: String,
  val textColor: Int,
  val backgroundColor: Int,
  val horizontalGravity: Int,
  val verticalGravity: Int,
) {
  /**
   * Throws NullPointerException when the overlay has no font, because fontId is non-null, while
   * text may stay null; arguments are positional, so the adjacent Int fields must keep their
   * order.
   */
  constructor(textOverlay: TextOverlay) : this(
    textOverlay.id,
    textOverlay.sceneOverlayId,
    textOverlay.positionX,
    textOverlay.positionY,
    textOverlay.textWidth,
    textOverlay.textHeight,
    textOverlay.duration,
    textOverlay.startTime,
    textOverlay.text,
    textOverlay.textSize,
    textOverlay.font!!.id,
    textOverlay.textColor,
    textOverlay.backgroundColor,
    textOverlay.horizontalGravity,
    textOverlay.verticalGravity
  )
}
