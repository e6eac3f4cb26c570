package app.collab.input

import app.collab.model.Optional2

/**
 * Every property defaults to Optional2.Absent, so CollaborativeSceneUpdateInput() with no
 * arguments carries nothing, and a caller names only the fields it wants to send. Many
 * neighbouring parameters share a type, such as the Optional2<Boolean> flags and several
 * Optional2<String> fields, and their order follows no grouping. Positional arguments could
 * therefore swap two fields without any compile error, so pass them by name. The class itself
 * never rejects combinations, such as a value given alongside its _unset flag, or duration given
 * with duration_inc. Because this is a data class, copy() can change single fields, and equals
 * compares all of them, so two inputs match only if every field is set the same way.
 */
data class CollaborativeSceneUpdateInput(
  val withSound: Optional2<Boolean> = Optional2.Absent,
  val orderPosition: Optional2<Int> = Optional2.Absent,
  val dynamicLength_unset: Optional2<Boolean> = Optional2.Absent,
  val havePrefiledContent: Optional2<Boolean> = Optional2.Absent,
  val _id: Optional2<String> = Optional2.Absent,
  val takes: Optional2<String> = Optional2.Absent,
  val transition_unset: Optional2<Boolean> = Optional2.Absent,
  val lut_unset: Optional2<Boolean> = Optional2.Absent,
  val virtualBackground: Optional2<String> = Optional2.Absent,
  val virtualBackground_unset: Optional2<Boolean> = Optional2.Absent,
  val bRoleScenes_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderImageUrl_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderVideoUrl_unset: Optional2<Boolean> = Optional2.Absent,
  val textOverlays_unset: Optional2<Boolean> = Optional2.Absent,
  val gdprs_unset: Optional2<Boolean> = Optional2.Absent,
  val dynamicLength: Optional2<Boolean> = Optional2.Absent,
  val lut: Optional2<String> = Optional2.Absent,
  val withSound_unset: Optional2<Boolean> = Optional2.Absent,
  val lowerThirds_unset: Optional2<Boolean> = Optional2.Absent,
  val _partition: Optional2<String> = Optional2.Absent,
  val duration_unset: Optional2<Boolean> = Optional2.Absent,
  val bRoleScenes: Optional2<String> = Optional2.Absent,
  val orderPosition_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderVideo: Optional2<String> = Optional2.Absent,
  val name: Optional2<String> = Optional2.Absent,
  val createdAt: Optional2<Time> = Optional2.Absent,
  val duration_inc: Optional2<Int> = Optional2.Absent,
  val name_unset: Optional2<Boolean> = Optional2.Absent,
  val createdAt_unset: Optional2<Boolean> = Optional2.Absent,
  val selectedTake: Optional2<Int> = Optional2.Absent,
  val logoEnabled_unset: Optional2<Boolean> = Optional2.Absent,
  val havePrefiledContent_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderImage_unset: Optional2<Boolean> = Optional2.Absent,
  val title_unset: Optional2<Boolean> = Optional2.Absent,
  val backgroundBlurRadius: Optional2<Int> = Optional2.Absent,
  val sceneDescription_unset: Optional2<Boolean> = Optional2.Absent,
  val bRoleOffset: Optional2<Int> = Optional2.Absent,
  val _id_unset: Optional2<Boolean> = Optional2.Absent,
  val backgroundBlurEnabled_unset: Optional2<Boolean> = Optional2.Absent,
  val backgroundBlurRadius_unset: Optional2<Boolean> = Optional2.Absent,
  val color_unset: Optional2<Boolean> = Optional2.Absent,
  val muteBackgroundMusic: Optional2<Boolean> = Optional2.Absent,
  val gdprs: Optional2<String> = Optional2.Absent,
  val logoEnabled: Optional2<Boolean> = Optional2.Absent,
  val muteBackgroundMusic_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderVideoUrl: Optional2<String> = Optional2.Absent,
  val lowerThirds: Optional2<String> = Optional2.Absent,
  val backgroundBlurEnabled: Optional2<Boolean> = Optional2.Absent,
  val placeholderImage: Optional2<String> = Optional2.Absent,
  val textOverlays: Optional2<String> = Optional2.Absent,
  val selectedTake_unset: Optional2<Boolean> = Optional2.Absent,
  val projectId_unset: Optional2<Boolean> = Optional2.Absent,
  val symbolOverlays_unset: Optional2<Boolean> = Optional2.Absent,
  val sceneDescription: Optional2<String> = Optional2.Absent,
  val _partition_unset: Optional2<Boolean> = Optional2.Absent,
  val bRoleOffset_inc: Optional2<Int> = Optional2.Absent,
  val projectId: Optional2<String> = Optional2.Absent,
  val color: Optional2<Int> = Optional2.Absent,
  val bRoleOffset_unset: Optional2<Boolean> = Optional2.Absent,
  val placeholderVideo_unset: Optional2<Boolean> = Optional2.Absent,
  val duration: Optional2<Int> = Optional2.Absent,
  val placeholderImageUrl: Optional2<String> = Optional2.Absent,
  val title: Optional2<String> = Optional2.Absent,
  val takes_unset: Optional2<Boolean> = Optional2.Absent,
  val symbolOverlays: Optional2<String> = Optional2.Absent,
  val transition: Optional2<String> = Optional2.Absent
)
