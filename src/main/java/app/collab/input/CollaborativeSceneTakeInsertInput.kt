package app.collab.input

import app.collab.model.Optional2
import java.util.Date

/**
 * Trims, createdAt, fileName and id must be given. The other fields default to Optional2.None,
 * which differs from a wrapped null.
 */
data class CollaborativeSceneTakeInsertInput(
    val rightVideoTrim: Double,
    val createdAt: Date,
    val contentType: Optional2<Long?> = Optional2.None,
    val leftSpeedOffset: Optional2<Long?> = Optional2.None,
    val rightSpeedOffset: Optional2<Long?> = Optional2.None,
    val videoSpeed: Optional2<Double?> = Optional2.None,
    val deleted: Optional2<Boolean?> = Optional2.None,
    val fileName: String,
    val id: String,
    val leftVideoTrim: Double,
    val urlDetails: Optional2<String?> = Optional2.None,
)
