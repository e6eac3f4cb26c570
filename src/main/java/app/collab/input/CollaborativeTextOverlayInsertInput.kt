package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * No property has a default. Even the four Optional fields must be passed explicitly,
 * Optional.Absent included.
 */
data class CollaborativeTextOverlayInsertInput(
  val textSizeHeight: Double,
  val presetId: String,
  val textPositionX: Double,
  val fontName: String,
  val text: String,
  val verticalTextPosition: Optional<String?>,
  val startTime: Optional<Double?>,
  val textAlignment: Optional<String?>,
  val duration: Optional<Double?>,
  val fontSize: Long,
  val textColor: String,
  val videoWidth: Double,
  val textSizeWidth: Double,
  val videoHeight: Double,
  val textPositionY: Double,
  val backgroundColor: String,
)
