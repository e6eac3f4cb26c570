package app.collab.input

import app.collab.model.Optional2
import java.util.Date
import org.mongodb.kbson.BsonObjectId

/**
 * Every field without a default (projectId, name, createdAt, orderPosition, logoEnabled,
 * _partition, dynamicLength, withSound, havePrefiledContent) must be given by the caller. The rest
 * default to Optional2.None. Because each wraps a nullable type, None is a separate state from a
 * wrapped null, so omitting a field and setting it to null are not the same input.
 */
data class CollaborativeSceneInsertInput(
    val symbolOverlays: Optional2<List<String?>?> = Optional2.None,
    val projectId: BsonObjectId,
    val placeholderVideo: Optional2<BsonObjectId?> = Optional2.None,
    val name: String,
    val createdAt: Date,
    val selectedTake: Optional2<BsonObjectId?> = Optional2.None,
    val placeholderVideoUrl: Optional2<String?> = Optional2.None,
    val sceneDescription: Optional2<String?> = Optional2.None,
    val orderPosition: Long,
    val title: Optional2<String?> = Optional2.None,
    val duration: Optional2<Long?> = Optional2.None,
    val placeholderImage: Optional2<BsonObjectId?> = Optional2.None,
    val textOverlays: Optional2<List<String?>?> = Optional2.None,
    val lowerThirds: Optional2<List<String?>?> = Optional2.None,
    val _id: Optional2<BsonObjectId?> = Optional2.None,
    val muteBackgroundMusic: Optional2<Boolean?> = Optional2.None,
    val virtualBackground: Optional2<String?> = Optional2.None,
    val backgroundBlurRadius: Optional2<Double?> = Optional2.None,
    val placeholderImageUrl: Optional2<String?> = Optional2.None,
    val bRoleScenes: Optional2<String?> = Optional2.None,
    val bRoleOffset: Optional2<Double?> = Optional2.None,
    val logoEnabled: Boolean,
    val transition: Optional2<String?> = Optional2.None,
    val _partition: String,
    val takes: Optional2<List<String?>?> = Optional2.None,
    val backgroundBlurEnabled: Optional2<Boolean?> = Optional2.None,
    val dynamicLength: Boolean,
    val lut: Optional2<String?> = Optional2.None,
    val gdprs: Optional2<List<String?>?> = Optional2.None,
    val withSound: Boolean,
    val color: Optional2<String?> = Optional2.None,
    val havePrefiledContent: Boolean,
)
