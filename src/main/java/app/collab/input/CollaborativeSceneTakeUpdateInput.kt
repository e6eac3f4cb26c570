package app.collab.input

import com.apollographql.apollo3.api.Optional

/**
 * Every property defaults to Optional.Absent, so a caller names only the fields it means to send.
 * Values are nullable inside Optional, so leaving a field Absent and passing null are different
 * inputs. Stems like videoSpeed, videoSpeed_inc and videoSpeed_unset are separate properties with
 * no constraint between them here. createdAt and urlDetails take Any?, so their types are never
 * checked.
 */
data class CollaborativeSceneTakeUpdateInput(
  val createdAt_unset: Optional<Boolean?> = Optional.Absent,
  val leftSpeedOffset_unset: Optional<Boolean?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val rightSpeedOffset_unset: Optional<Boolean?> = Optional.Absent,
  val leftVideoTrim: Optional<Double?> = Optional.Absent,
  val fileName: Optional<String?> = Optional.Absent,
  val contentType: Optional<String?> = Optional.Absent,
  val id_unset: Optional<Boolean?> = Optional.Absent,
  val videoSpeed_unset: Optional<Boolean?> = Optional.Absent,
  val fileName_unset: Optional<Boolean?> = Optional.Absent,
  val urlDetails_unset: Optional<Boolean?> = Optional.Absent,
  val rightVideoTrim: Optional<Double?> = Optional.Absent,
  val deleted: Optional<Boolean?> = Optional.Absent,
  val deleted_unset: Optional<Boolean?> = Optional.Absent,
  val leftSpeedOffset_inc: Optional<Double?> = Optional.Absent,
  val contentType_unset: Optional<Boolean?> = Optional.Absent,
  val rightVideoTrim_inc: Optional<Double?> = Optional.Absent,
  val leftSpeedOffset: Optional<Double?> = Optional.Absent,
  val urlDetails: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
  val rightVideoTrim_unset: Optional<Boolean?> = Optional.Absent,
  val videoSpeed_inc: Optional<Double?> = Optional.Absent,
  val createdAt: Optional<java.util.Date?> = Optional.Absent,
  val videoSpeed: Optional<Double?> = Optional.Absent,
  val leftVideoTrim_inc: Optional<Double?> = Optional.Absent,
  val leftVideoTrim_unset: Optional<Boolean?> = Optional.Absent,
  val rightSpeedOffset: Optional<Double?> = Optional.Absent,
  val rightSpeedOffset_inc: Optional<Double?> = Optional.Absent,
)
