/*
 * Maps a SymbolOverlay to a flat database record, replacing the nested asset object with its id.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import java.util.UUID

data class DBSymbolOverlay(
  val id: String,
  val sceneOverlayId: UUID,
  val isSvg: Boolean,
  val duration: Double = 0.0,
  var height: Double = 0.0,
  var width: Double = 0.0,
  val name: String = "",
  var positionX: Double = 0.0,
  var positionY: Double = 0.0,
  var startTime: Double = 0.0,
  val assetId: UUID,
) {
  /**
   * Copies each field positionally, so reordering the Double parameters in the primary constructor
   * would silently swap values; the asset collapses to asset.id.
   */
  constructor(symbolOverlay: SymbolOverlay) : this(
    symbolOverlay.id,
    symbolOverlay.sceneOverlayId,
    symbolOverlay.isSvg,
    symbolOverlay.duration,
    symbolOverlay.height,
    symbolOverlay.width,
    symbolOverlay.name,
    symbolOverlay.positionX,
    symbolOverlay.positionY,
    symbolOverlay.startTime,
    symbolOverlay.asset.id
  )
}
