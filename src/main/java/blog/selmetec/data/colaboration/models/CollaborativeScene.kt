/*
 * Defines a Realm-persisted scene record for collaboration, built either field by field or from a
 * project Scene plus a Configuration. The Scene-based constructor maps each part of the scene into
 * its collaborative counterpart, wraps lists in RealmLists, turns ids into BsonObjectId and hex
 * text, and divides numeric lengths by 1000000 into Doubles. Placeholder image, placeholder video
 * and the selected take are copied only when their asset's upload status is COMPLETED or it has a
 * remote URL. B-roll scenes are converted recursively with the same configuration, and two ignored
 * properties expose the stored ids as ObjectIdParcelable.
 */
package blog.selmetec.data.colaboration.models

import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.SyncStatusType
import extensions.toHex
import app.collections.toRealmInstant
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * The empty primary constructor gives every property its default value; both secondary
 * constructors delegate to it and then overwrite those defaults.
 */
class CollaborativeScene() : RealmObject {

    /**
     * Each instance generates a new BsonObjectId unless a constructor or the id setter replaces
     * it.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()

    /**
     * When built from a Scene this is the hex form of the scene's projectId, so it stays tied to
     * the same project as projectId.
     */
    var _partition: String = ""

    var color: String? = null

    /**
     * The Scene-based constructor always passes a new Date(), so this records when the object was
     * built, not when the source scene was made.
     */
    var createdAt: RealmInstant = RealmInstant.now()

    /**
     * Example: a scene duration of 2500000 becomes 2.5; the Scene path always sets a value, so
     * null appears only through the field-by-field constructor.
     */
    var duration: Double? = null

    var dynamicLength: Boolean = false

    /**
     * Filled from the scene's consents, each wrapped as a CollaborativeSceneTake.
     */
    var gdprs: RealmList<CollaborativeSceneTake> = realmListOf()

    var havePrefiledContent: Boolean = false

    var logoEnabled: Boolean = false

    var lowerThirds: RealmList<CollaborativeTeldeDex> = realmListOf()

    var lut: CollaborativeLut? = null

    var name: String = ""

    /**
     * Copied from scene.position widened to Long.
     */
    var orderPosition: Long = 0

    var placeholderImage: String? = null

    var placeholderImageUrl: CollaborativeUrlDetails? = null

    var projectId: BsonObjectId = BsonObjectId()

    var sceneDescription: String? = null

    /**
     * From a Scene this is the scene's own selected take if its content is uploaded or has a
     * remote URL, otherwise the last such take in scene.takes, otherwise null.
     */
    var selectedTake: CollaborativeSceneTake? = null

    var takes: RealmList<CollaborativeSceneTake> = realmListOf()

    var symbolOverlays: RealmList<CompanySymbol> = realmListOf()

    var textOverlays: RealmList<CollaborativeTextOverlay> = realmListOf()

    var title: String? = null

    var transition: CollaborativeTransition? = null

    var withSound: Boolean = false

    var virtualBackground: CompanyVirtualBackground? = null

    /**
     * Uses the same division as duration; e.g. 500000 becomes 0.5, and a null offset on the Scene
     * stays null.
     */
    var bRoleOffset: Double? = null

    /**
     * Holds further CollaborativeScene objects, so a scene tree can nest to any depth the source
     * Scene has.
     */
    var bRoleScenes: RealmList<CollaborativeScene> = realmListOf()

    var placeholderVideo: String? = null

    var placeholderVideoUrl: CollaborativeUrlDetails? = null

    constructor(
        _id: BsonObjectId = BsonObjectId(),
        _partition: String = "",
        color: String? = null,
        createdAt: Date = Date(),
        duration: Double? = null,
        dynamicLength: Boolean = false,
        gdprs: RealmList<CollaborativeSceneTake> = realmListOf(),
        havePrefiledContent: Boolean = false,
        logoEnabled: Boolean = false,
        lowerThirds: RealmList<CollaborativeTeldeDex> = realmListOf(),
        lut: CollaborativeLut? = null,
        name: String = "",
        orderPosition: Long = 0,
        placeholderImage: String? = null,
        placeholderImageUrl: CollaborativeUrlDetails? = null,
        projectId: BsonObjectId = BsonObjectId(),
        sceneDescription: String? = null,
        selectedTake: CollaborativeSceneTake? = null,
        takes: RealmList<CollaborativeSceneTake> = realmListOf(),
        symbolOverlays: RealmList<CompanySymbol> = realmListOf(),
        textOverlays: RealmList<CollaborativeTextOverlay> = realmListOf(),
        title: String? = null,
        transition: CollaborativeTransition? = null,
        withSound: Boolean = false,
        virtualBackground: CompanyVirtualBackground? = null,
        bRoleOffset: Double? = null,
        bRoleScenes: RealmList<CollaborativeScene> = realmListOf(),
        placeholderVideo: String? = null,
        placeholderVideoUrl: CollaborativeUrlDetails? = null
    ) : this() {
        // Each argument is stored unchanged in the property of the same name; createdAt is the
        // only one converted.
        this._id = _id
        this._partition = _partition

        this.color = color
        // The creation date is stored as a RealmInstant
        this.createdAt = createdAt.toRealmInstant()
        // Built from a Scene, this is scene.duration converted to Double before dividing by
        // 1000000.
        this.duration = duration
        this.dynamicLength = dynamicLength
        this.gdprs = gdprs
        this.havePrefiledContent = havePrefiledContent
        this.logoEnabled = logoEnabled
        this.lowerThirds = lowerThirds
        this.lut = lut
        this.name = name
        this.orderPosition = orderPosition
        this.placeholderImage = placeholderImage
        this.placeholderImageUrl = placeholderImageUrl
        this.projectId = projectId
        this.sceneDescription = sceneDescription
        this.selectedTake = selectedTake
        this.takes = takes
        this.symbolOverlays = symbolOverlays
        this.textOverlays = textOverlays
        this.title = title
        this.transition = transition
        this.withSound = withSound
        this.virtualBackground = virtualBackground
        this.bRoleOffset = bRoleOffset
        this.bRoleScenes = bRoleScenes
        this.placeholderVideo = placeholderVideo
        this.placeholderVideoUrl = placeholderVideoUrl
    }

    // Creating CollaborativeScene from a project Scene
    constructor(scene: Scene, configuration: Configuration) : this(
        _id = scene.id.objectId,
        _partition = scene.projectId.toHex(),
        color = "",
        createdAt = Date(),
        duration = scene.duration.toDouble() / 1000000,
        dynamicLength = scene.dynamic,
        gdprs = realmListOf(*scene.consents.map { CollaborativeSceneTake(it) }.toTypedArray()),
        havePrefiledContent = false,
        logoEnabled = scene.logoEnabled,
        lowerThirds = realmListOf(*scene.sceneOverlay.teldeDex.map {
            // Each lower-third entry of the scene overlay is wrapped one to one, keeping its
            // order.
            CollaborativeTeldeDex(it)
        }.toTypedArray()),
        lut = scene.lut?.let {
            // A missing lut stays null; a present one with null id, name or remote URL gets empty
            // strings for those parts rather than failing.
            CollaborativeLut(
                it.lutId.orEmpty(),
                it.name.orEmpty(),
                it.lutAsset.remoteUrl.orEmpty()
            )
        },
        name = scene.name,
        orderPosition = scene.position.toLong(),
        placeholderImage = scene.placeholderImage?.let { asset ->
            // Check if the upload is completed or the asset has a URL
            (asset.takeIf { it.uploadStatusType == SyncStatusType.COMPLETED || it.hasRemoteUrl() }
                ?.localFile?.getName())
        },
        placeholderImageUrl = scene.placeholderImage?.let { asset ->
            // Check if the upload is completed or the asset has a URL
            asset.takeIf { it.uploadStatusType == SyncStatusType.COMPLETED || it.hasRemoteUrl() }
                ?.let { CollaborativeUrlDetails(it) }
        },
        projectId = scene.projectId.objectId,
        sceneDescription = scene.description,
        selectedTake = scene.selectedTake?.takeIf { sceneContent ->
            // Check if the upload is completed or the content has a URL
            sceneContent.content.uploadStatusType == SyncStatusType.COMPLETED || sceneContent.content.hasRemoteUrl()
        }?.let { CollaborativeSceneTake(it) } ?: scene.takes.findLast { sceneContent ->
            // Same check for takes
            sceneContent.content.uploadStatusType == SyncStatusType.COMPLETED || sceneContent.content.hasRemoteUrl()
        }?.let { CollaborativeSceneTake(it) },
        takes = realmListOf(*scene.takes.map { CollaborativeSceneTake(it) }.toTypedArray()),
        symbolOverlays = realmListOf(*scene.sceneOverlay.symbols.map { CompanySymbol(it) }
            .toTypedArray()),
        textOverlays = realmListOf(*scene.sceneOverlay.textOverlay.map {
            // Text overlays are the only children whose conversion needs the configuration passed
            // into this constructor.
            CollaborativeTextOverlay(
                it,
                configuration
            )
        }.toTypedArray()),
        title = scene.title,
        transition = scene.transition?.let { CollaborativeTransition(it) },
        withSound = scene.soundEnabled,
        virtualBackground = scene.virtualBackground?.let { CompanyVirtualBackground(it) },
        bRoleOffset = scene.bRoleOffset?.toDouble()?.div(1000000),
        bRoleScenes = realmListOf(*scene.bRoleScenes.map { CollaborativeScene(it, configuration) }
            .toTypedArray()),
        placeholderVideo = scene.sampleVideo?.let { asset ->
            // Same logic for the sample video
            if (asset.uploadStatusType == SyncStatusType.COMPLETED || asset.hasRemoteUrl()) {
                // Only the local file's name is kept, and it is null when there is no local file
                // even if the upload check passed.
                asset.localFile?.name
            } else null
        },
        placeholderVideoUrl = scene.sampleVideo?.let { asset ->
            // Same logic for the sample video
            if (asset.uploadStatusType == SyncStatusType.COMPLETED || asset.hasRemoteUrl()) {
                // The URL details are built from the same asset whose status was just checked, so
                // this is null whenever placeholderVideo is null for status reasons.
                CollaborativeUrlDetails(asset)
            } else null
        }
    )

    /**
     * Realm does not persist this property; each read wraps _id in a new ObjectIdParcelable.
     */
    @Ignore
    var id: ObjectIdParcelable
        get() = ObjectIdParcelable(_id)
        set(value) {
            // Writing here replaces the primary key value stored in _id.
            _id = value.objectId
        }

    // Custom getter and setter for the projectId field
    @Ignore
    var idOfProject: ObjectIdParcelable
        get() = ObjectIdParcelable(projectId) // Getter: Convert BsonObjectId to ObjectIdParcelable
        set(value) {
            // Only projectId changes here; _partition keeps whatever value it had before.
            projectId = value.objectId
        }

    /**
     * An empty companion object, which lets companion extension functions be declared on
     * CollaborativeScene.
     */
    companion object
}
