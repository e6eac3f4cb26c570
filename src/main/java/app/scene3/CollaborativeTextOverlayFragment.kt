/*
 * Holds one text overlay's content, styling, placement, timing and video dimensions as an
 * immutable value that TextOverlayFragmentAdapter reads and writes.
 */
package app.scene3

/**
 * Only duration, startTime, textAlignment and verticalTextPosition may be null.
 */
data class CollaborativeTextOverlayFragment (
    val backgroundColor: String,
    val duration: Double?,
    val fontName: String,
    val fontSize: Long,
    val presetId: String,
    val startTime: Double?,
    val text: String,
    val textAlignment: String?,
    val textColor: String,
    val textPositionX: Double,
    val textPositionY: Double,
    val textSizeHeight: Double,
    val textSizeWidth: Double,
    val verticalTextPosition: String?,
    val videoHeight: Double,
    val videoWidth: Double
)
