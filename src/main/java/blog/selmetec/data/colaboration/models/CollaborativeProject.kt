/*
 * Holds one project as a Realm object for the collaboration back end. The secondary constructor
 * copies an app Project into these fields, converting the opener, the closer and each scene with
 * the project's configuration and turning its volumes into mixer levels. The ignored id property
 * lets app code read and write _id as an ObjectIdParcelable.
 */
package blog.selmetec.data.colaboration.models

import app.collections.parseIsoDate
import app.collections.projectKey
import app.collections.toRealmInstant
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey
import org.mongodb.kbson.BsonObjectId
import java.util.Date

/**
 * Written from its callers, the *Field property references beside it and the ProjectFragment
 * selection: a project as stored in its own partition ("project=<hex>").
 */
class CollaborativeProject() : RealmObject {
    /**
     * The constructor overwrites this random default with the project's own ObjectId, so the
     * default only survives on objects built with the empty constructor.
     */
    @PrimaryKey
    var _id: BsonObjectId = BsonObjectId()
    var _partition: String = ""
    var alminTest: String? = null
    var backgroundSound: String? = null
    var closer: CollaborativeScene? = null
    var companyId: String = ""
    var createdAt: RealmInstant = RealmInstant.now()
    var logo: String? = null
    var name: String = ""
    var opener: CollaborativeScene? = null
    /**
     * Stored as the lower-cased enum name, so LANDSCAPE is kept as "landscape".
     */
    var orientation: String = ""
    var projectDescription: String? = null
    var scenes: RealmList<CollaborativeScene> = realmListOf()
    var templateName: String = ""
    var thumbnail: CollaborativePlaceHolder? = null
    var title: String? = null
    var updatedAt: RealmInstant? = null
    var audiomixer: CollaborativeAudioMixer? = null
    var audioOverlays: RealmList<CollaborativeAudioClip> = realmListOf()

    /**
     * Built from the app's project: scenes, opener and closer are converted with the project's
     * configuration; music and logo keep only their remote URLs; times go from the ISO creation
     * date and the last-modified millis.
     */
    constructor(project: Project) : this() {
        // A project without a configuration gets the default one for its orientation, falling back
        // to LANDSCAPE when that is null too. The same configuration converts the closer, the
        // opener and every scene below.
        val configuration = project.configuration
            ?: Configuration.getDefaultConfiguration(project.orientation ?: Orientation.LANDSCAPE)
        _id = project.id.objectId
        _partition = project.id.projectKey()
        backgroundSound = project.selectedMusic?.remoteUrl
        closer = CollaborativeScene(project.closer, configuration)
        companyId = project.companyId.orEmpty()
        // The current time is used when createDate is null or parseIsoDate yields null.
        createdAt = (project.createDate?.parseIsoDate() ?: Date()).toRealmInstant()
        logo = project.logo?.remoteUrl
        name = project.name
        opener = CollaborativeScene(project.opener, configuration)
        orientation = (project.orientation ?: Orientation.LANDSCAPE).name.lowercase()
        projectDescription = project.projectDescription
        scenes = realmListOf(*project.scenes.map { CollaborativeScene(it, configuration) }.toTypedArray())
        templateName = project.templateName
        thumbnail = project.generatedThumbnail?.let { CollaborativePlaceHolder(it) }
        // title repeats the project's name.
        title = project.name
        // lastModifiedDate is taken as epoch milliseconds.
        updatedAt = Date(project.lastModifiedDate).toRealmInstant()
        // The arguments go in as music, voiceover, video, which is the factory's parameter order.
        // Each 0..100 volume becomes a level as volume / 100 * 12 - 6, so a music volume of 75 is
        // stored as 3.0.
        audiomixer = CollaborativeAudioMixer.createCollaborativeAudioMixer(
            project.backgroundMusicVolume,
            project.audioOverlayVolume,
            project.audioSceneVolume,
            project.audioOverlayEnabled
        )
        audioOverlays = realmListOf(*project.audioOverlays.map { CollaborativeAudioClip(it) }.toTypedArray())
    }

    /**
     * Not persisted. It only wraps _id.
     */
    @Ignore
    var id: ObjectIdParcelable
        get() = ObjectIdParcelable(_id)
        set(value) {
            // Reading builds a new wrapper on every access, while writing stores the wrapped
            // ObjectId in _id.
            _id = value.objectId
        }
}
