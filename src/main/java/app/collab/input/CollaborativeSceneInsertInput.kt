package app.collab.input

import com.apollographql.apollo3.api.Optional
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * Every field without a default (projectId, name, createdAt, orderPosition, logoEnabled,
 * _partition, dynamicLength, withSound, havePrefiledContent) must be given by the caller. The rest
 * default to Optional.Absent. Because each wraps a nullable type, None is a separate state from a
 * wrapped null, so omitting a field and setting it to null are not the same input.
 */
data class CollaborativeSceneInsertInput(
    val symbolOverlays: Optional<List<CompanySymbolInsertInput?>?> = Optional.Absent,
    val projectId: BsonObjectId,
    val placeholderVideo: Optional<String?> = Optional.Absent,
    val name: String,
    val createdAt: Date,
    val selectedTake: Optional<CollaborativeSceneTakeInsertInput?> = Optional.Absent,
    val placeholderVideoUrl: Optional<CollaborativeUrlDetailInsertInput?> = Optional.Absent,
    val sceneDescription: Optional<String?> = Optional.Absent,
    val orderPosition: Long,
    val title: Optional<String?> = Optional.Absent,
    val duration: Optional<Double?> = Optional.Absent,
    val placeholderImage: Optional<String?> = Optional.Absent,
    val textOverlays: Optional<List<CollaborativeTextOverlayInsertInput?>?> = Optional.Absent,
    val lowerThirds: Optional<List<CollaborativeTeldeDexInsertInput?>?> = Optional.Absent,
    val _id: Optional<BsonObjectId?> = Optional.Absent,
    val muteBackgroundMusic: Optional<Boolean?> = Optional.Absent,
    val virtualBackground: Optional<CompanyVirtualBackgroundInsertInput?> = Optional.Absent,
    val backgroundBlurRadius: Optional<Long?> = Optional.Absent,
    val placeholderImageUrl: Optional<CollaborativeUrlDetailInsertInput?> = Optional.Absent,
    val bRoleScenes: Optional<CollaborativeSceneBRoleScenesRelationInput?> = Optional.Absent,
    val bRoleOffset: Optional<Double?> = Optional.Absent,
    val logoEnabled: Boolean,
    val transition: Optional<CollaborativeTransitionInsertInput?> = Optional.Absent,
    val _partition: String,
    val takes: Optional<List<CollaborativeSceneTakeInsertInput?>?> = Optional.Absent,
    val backgroundBlurEnabled: Optional<Boolean?> = Optional.Absent,
    val dynamicLength: Boolean,
    val lut: Optional<LutInput?> = Optional.Absent,
    val gdprs: Optional<List<CollaborativeSceneTakeInsertInput?>?> = Optional.Absent,
    val withSound: Boolean,
    val color: Optional<String?> = Optional.Absent,
    val havePrefiledContent: Boolean,
)
