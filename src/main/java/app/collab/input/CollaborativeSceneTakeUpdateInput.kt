package app.collab.input

import app.collab.model.Optional2

/**
 * Every property defaults to Optional2.Absent, so a caller names only the fields it means to send.
 * Values are nullable inside Optional2, so leaving a field Absent and passing null are different
 * inputs. Stems like videoSpeed, videoSpeed_inc and videoSpeed_unset are separate properties with
 * no constraint between them here. createdAt and urlDetails take Any?, so their types are never
 * checked.
 */
data class CollaborativeSceneTakeUpdateInput(
  val createdAt_unset: Optional2<Boolean?> = Optional2.Absent,
  val leftSpeedOffset_unset: Optional2<Boolean?> = Optional2.Absent,
  val id: Optional2<String?> = Optional2.Absent,
  val rightSpeedOffset_unset: Optional2<Boolean?> = Optional2.Absent,
  val leftVideoTrim: Optional2<Double?> = Optional2.Absent,
  val fileName: Optional2<String?> = Optional2.Absent,
  val contentType: Optional2<String?> = Optional2.Absent,
  val id_unset: Optional2<Boolean?> = Optional2.Absent,
  val videoSpeed_unset: Optional2<Boolean?> = Optional2.Absent,
  val fileName_unset: Optional2<Boolean?> = Optional2.Absent,
  val urlDetails_unset: Optional2<Boolean?> = Optional2.Absent,
  val rightVideoTrim: Optional2<Double?> = Optional2.Absent,
  val deleted: Optional2<Boolean?> = Optional2.Absent,
  val deleted_unset: Optional2<Boolean?> = Optional2.Absent,
  val leftSpeedOffset_inc: Optional2<Double?> = Optional2.Absent,
  val contentType_unset: Optional2<Boolean?> = Optional2.Absent,
  val rightVideoTrim_inc: Optional2<Double?> = Optional2.Absent,
  val leftSpeedOffset: Optional2<Double?> = Optional2.Absent,
  val urlDetails: Optional2<Any?> = Optional2.Absent,
  val rightVideoTrim_unset: Optional2<Boolean?> = Optional2.Absent,
  val videoSpeed_inc: Optional2<Double?> = Optional2.Absent,
  val createdAt: Optional2<Any?> = Optional2.Absent,
  val videoSpeed: Optional2<Double?> = Optional2.Absent,
  val leftVideoTrim_inc: Optional2<Double?> = Optional2.Absent,
  val leftVideoTrim_unset: Optional2<Boolean?> = Optional2.Absent,
  val rightSpeedOffset: Optional2<Double?> = Optional2.Absent,
  val rightSpeedOffset_inc: Optional2<Double?> = Optional2.Absent,
)
