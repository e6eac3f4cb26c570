package app.collab.input

import com.apollographql.apollo3.api.Optional
import java.util.Date

/**
 * Trims, createdAt, fileName and id must be given. The other fields default to Optional.Absent,
 * which differs from a wrapped null.
 */
data class CollaborativeSceneTakeInsertInput(
    val rightVideoTrim: Double,
    val createdAt: Date,
    val contentType: Optional<String?> = Optional.Absent,
    val leftSpeedOffset: Optional<Double?> = Optional.Absent,
    val rightSpeedOffset: Optional<Double?> = Optional.Absent,
    val videoSpeed: Optional<Double?> = Optional.Absent,
    val deleted: Optional<Boolean?> = Optional.Absent,
    val fileName: String,
    val id: String,
    val leftVideoTrim: Double,
    val urlDetails: Optional<CollaborativeUrlDetailInsertInput?> = Optional.Absent,
)
