package app.collab.input

import app.collab.model.Optional2

/**
 * No property has a default. Even the four Optional2 fields must be passed explicitly,
 * Optional2.Absent included.
 */
data class CollaborativeTextOverlayInsertInput(
  val textSizeHeight: Double,
  val presetId: String,
  val textPositionX: Double,
  val fontName: String,
  val text: String,
  val verticalTextPosition: Optional2<String?>,
  val startTime: Optional2<Double?>,
  val textAlignment: Optional2<String?>,
  val duration: Optional2<Double?>,
  val fontSize: Long,
  val textColor: String,
  val videoWidth: Double,
  val textSizeWidth: Double,
  val videoHeight: Double,
  val textPositionY: Double,
  val backgroundColor: String,
)
