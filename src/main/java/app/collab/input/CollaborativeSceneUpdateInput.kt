package app.collab.input

import java.util.Date
import org.mongodb.kbson.BsonObjectId
import com.apollographql.apollo3.api.Optional

/**
 * Every property defaults to Optional.Absent, so CollaborativeSceneUpdateInput() with no
 * arguments carries nothing, and a caller names only the fields it wants to send. Many
 * neighbouring parameters share a type, such as the Optional<Boolean?> flags and several
 * Optional<String?> fields, and their order follows no grouping. Positional arguments could
 * therefore swap two fields without any compile error, so pass them by name. The class itself
 * never rejects combinations, such as a value given alongside its _unset flag, or duration given
 * with duration_inc. Because this is a data class, copy() can change single fields, and equals
 * compares all of them, so two inputs match only if every field is set the same way.
 */
data class CollaborativeSceneUpdateInput(
  val withSound: Optional<Boolean?> = Optional.Absent,
  val orderPosition: Optional<Long?> = Optional.Absent,
  val dynamicLength_unset: Optional<Boolean?> = Optional.Absent,
  val havePrefiledContent: Optional<Boolean?> = Optional.Absent,
  val _id: Optional<BsonObjectId?> = Optional.Absent,
  val takes: Optional<List<CollaborativeSceneTakeUpdateInput?>?> = Optional.Absent,
  val transition_unset: Optional<Boolean?> = Optional.Absent,
  val lut_unset: Optional<Boolean?> = Optional.Absent,
  val virtualBackground: Optional<CompanyVirtualBackgroundUpdateInput?> = Optional.Absent,
  val virtualBackground_unset: Optional<Boolean?> = Optional.Absent,
  val bRoleScenes_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderImageUrl_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderVideoUrl_unset: Optional<Boolean?> = Optional.Absent,
  val textOverlays_unset: Optional<Boolean?> = Optional.Absent,
  val gdprs_unset: Optional<Boolean?> = Optional.Absent,
  val dynamicLength: Optional<Boolean?> = Optional.Absent,
  val lut: Optional<CollaborativeLutUpdateInput?> = Optional.Absent,
  val withSound_unset: Optional<Boolean?> = Optional.Absent,
  val lowerThirds_unset: Optional<Boolean?> = Optional.Absent,
  val _partition: Optional<String?> = Optional.Absent,
  val duration_unset: Optional<Boolean?> = Optional.Absent,
  val bRoleScenes: Optional<CollaborativeSceneBRoleScenesRelationInput?> = Optional.Absent,
  val orderPosition_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderVideo: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val createdAt: Optional<Date?> = Optional.Absent,
  val duration_inc: Optional<Double?> = Optional.Absent,
  val name_unset: Optional<Boolean?> = Optional.Absent,
  val createdAt_unset: Optional<Boolean?> = Optional.Absent,
  val selectedTake: Optional<CollaborativeSceneTakeUpdateInput?> = Optional.Absent,
  val logoEnabled_unset: Optional<Boolean?> = Optional.Absent,
  val havePrefiledContent_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderImage_unset: Optional<Boolean?> = Optional.Absent,
  val title_unset: Optional<Boolean?> = Optional.Absent,
  val backgroundBlurRadius: Optional<Long?> = Optional.Absent,
  val sceneDescription_unset: Optional<Boolean?> = Optional.Absent,
  val bRoleOffset: Optional<Double?> = Optional.Absent,
  val _id_unset: Optional<Boolean?> = Optional.Absent,
  val backgroundBlurEnabled_unset: Optional<Boolean?> = Optional.Absent,
  val backgroundBlurRadius_unset: Optional<Boolean?> = Optional.Absent,
  val color_unset: Optional<Boolean?> = Optional.Absent,
  val muteBackgroundMusic: Optional<Boolean?> = Optional.Absent,
  val gdprs: Optional<List<CollaborativeSceneTakeUpdateInput?>?> = Optional.Absent,
  val logoEnabled: Optional<Boolean?> = Optional.Absent,
  val muteBackgroundMusic_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderVideoUrl: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
  val lowerThirds: Optional<List<CollaborativeTeldeDexUpdateInput?>?> = Optional.Absent,
  val backgroundBlurEnabled: Optional<Boolean?> = Optional.Absent,
  val placeholderImage: Optional<String?> = Optional.Absent,
  val textOverlays: Optional<List<CollaborativeTextOverlayUpdateInput?>?> = Optional.Absent,
  val selectedTake_unset: Optional<Boolean?> = Optional.Absent,
  val projectId_unset: Optional<Boolean?> = Optional.Absent,
  val symbolOverlays_unset: Optional<Boolean?> = Optional.Absent,
  val sceneDescription: Optional<String?> = Optional.Absent,
  val _partition_unset: Optional<Boolean?> = Optional.Absent,
  val bRoleOffset_inc: Optional<Double?> = Optional.Absent,
  val projectId: Optional<BsonObjectId?> = Optional.Absent,
  val color: Optional<String?> = Optional.Absent,
  val bRoleOffset_unset: Optional<Boolean?> = Optional.Absent,
  val placeholderVideo_unset: Optional<Boolean?> = Optional.Absent,
  val duration: Optional<Double?> = Optional.Absent,
  val placeholderImageUrl: Optional<CollaborativeUrlDetailUpdateInput?> = Optional.Absent,
  val title: Optional<String?> = Optional.Absent,
  val takes_unset: Optional<Boolean?> = Optional.Absent,
  val symbolOverlays: Optional<List<CompanySymbolUpdateInput?>?> = Optional.Absent,
  val transition: Optional<CollaborativeTransitionUpdateInput?> = Optional.Absent
)
