/*
 * Project is a Parcelable data class that holds a whole video project: owner and collaborators,
 * opener, closer and body scenes, music, logo, overlays, mixer volumes and render state. Its
 * secondary constructors build it from five sources: a ProjectNew database record, a blank new
 * project, a ProjectFragment with its permissions fragment, a TemplateEntity for one orientation,
 * and a CollaborativeProject with its ProjectPermissions. Query methods then work on the built
 * object. They collect assets, check owner rights, order scenes, sum durations and pick a preview
 * resource, and makeDeepCopy clones the project under a new id. writeToParcel and CREATOR are
 * written by hand and must stay in the same field order.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcel
import android.os.Parcelable

import app.collections.ListUtils
import app.collections.formatIsoDate
import app.collections.toDate
import app.scene3.ProjectFragment
import app.scene3.ProjectPermissionsFragment

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.video.Video
import blog.selmetec.data.colaboration.models.CollaborativeProject
import blog.selmetec.data.colaboration.models.CollaborativeUrlDetails
import blog.selmetec.data.colaboration.models.ProjectPermissions
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.smarttemplates.SceneEntity
import blog.selmetec.data.entity.smarttemplates.TemplateEntity

import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Opener and closer are never null and are held apart from scenes; every constructor except the
 * template one filters scenes down to SceneType.SCENE. Scenes can still hold B-role entries, which
 * are marked by a non-null parentSceneId. The constructors that set lastModifiedDate from
 * Date().time store milliseconds. The three volumes default to 100 when no mixer data is given.
 */
data class Project(
    val id: ObjectIdParcelable,
    val companyId: String?,
    val projectOwner: ProjectUser?, // TODO What if project does not have owner for some time?
    val users: List<ProjectUser>,
    val admins: List<ProjectUser>,
    val audioOverlays: List<AudioOverlay>,
    val templateName: String,
    val name: String,
    val projectDescription: String?,
    val createDate: String?,
    val lastModifiedDate: Long,
    val opener: Scene,
    val closer: Scene,
    val configuration: Configuration?,
    val selectedMusic: Asset?,
    val templateDefaultMusic: Asset?,
    val scenes: List<Scene>,
    val logo: Asset?,
    val imageOverlays: List<LegacyImageOverlay>,
    val numberOfRenderedVideos: Int,
    val audioOverlayEnabled: Boolean,
    val audioOverlayVolume: Int,
    val audioSceneVolume: Int,
    val backgroundMusicVolume: Int,
    val projectChangedSinceLastRendering: Boolean,
    val disclaimer: Disclaimer?,
    val orientation: Orientation?,
    val userId: String,
    val user: User?, // TODO What if user does not exist anymore?
    val lastProcessedVideo: Video?,
    val deleted: Boolean,
    val previousProjectDuration: Long,
    val generatedThumbnail: Asset?,
    val isSmartTemplate: Boolean = false,
) : Parcelable {

    /**
     * Converts each nested database record with its matching constructor. Scenes are mapped and
     * then filtered to SceneType.SCENE, so opener or closer rows in projectNew.scenes are dropped,
     * and opener and closer come only from their own fields. Configuration is rebuilt from its
     * width and height alone.
     */
    constructor(projectNew: ProjectNew) : this(
        id = projectNew.project.id,
        companyId = projectNew.project.companyId,
        projectOwner = projectNew.projectOwner?.let { ProjectUser(it) },
        users = projectNew.userProjects.map { ProjectUser(it) },
        admins = projectNew.projectAdmins.map { ProjectUser(it) },
        audioOverlays = projectNew.audioOverlays.map { AudioOverlay(it) },
        templateName = projectNew.project.templateName,
        name = projectNew.project.name,
        projectDescription = projectNew.project.projectDescription,
        createDate = projectNew.project.createDate,
        lastModifiedDate = projectNew.project.lastModifiedDate,
        opener = Scene(projectNew.opener),
        closer = Scene(projectNew.closer),
        configuration = projectNew.project.configuration?.let { Configuration(it.width, it.height) },
        selectedMusic = projectNew.selectedSound?.let { Asset(it) },
        templateDefaultMusic = projectNew.templateDefaultSound?.let { Asset(it) },
        scenes = projectNew.scenes.map { Scene(it) }.filter { it.sceneType == SceneType.SCENE },
        logo = projectNew.selectedLogo?.let { Asset(it) },
        imageOverlays = projectNew.imageOverlays.map { LegacyImageOverlay(it) },
        numberOfRenderedVideos = projectNew.project.numberOfRenderedVideos,
        audioOverlayEnabled = projectNew.project.audioOverlayEnabled,
        audioOverlayVolume = projectNew.project.audioOverlayVolume,
        audioSceneVolume = projectNew.project.audioSceneVolume,
        backgroundMusicVolume = projectNew.project.backgroundMusicVolume,
        projectChangedSinceLastRendering = projectNew.project.projectChangedSinceLastRendering,
        disclaimer = projectNew.project.disclaimer?.let { Disclaimer(it) },
        orientation = projectNew.project.orientation,
        userId = projectNew.project.userId,
        user = projectNew.user?.let { User(it) },
        lastProcessedVideo = projectNew.video?.let { Video(it) },
        deleted = projectNew.project.deleted,
        previousProjectDuration = projectNew.project.previousProjectDuration,
        generatedThumbnail = projectNew.generatedThumbnail?.let { Asset(it) },
        isSmartTemplate = projectNew.project.isSmartTemplate,
    )

    /**
     * Builds an empty project for a user. It has no owner, users, admins or assets, empty name
     * strings, the default configuration for the orientation, all volumes at 100 and overlays
     * enabled. createDate and lastModifiedDate are both taken from separate Date() calls at
     * construction. Opener and closer are empty scenes retagged as OPENER and CLOSER.
     */
    constructor(orientation: Orientation, user: User, projectId: ObjectIdParcelable) : this(
        id = projectId,
        companyId = user.companyId,
        projectOwner = null,
        users = emptyList(),
        admins = emptyList(),
        audioOverlays = listOf(),
        templateName = "",
        name = "",
        projectDescription = "",
        createDate = Date().formatIsoDate(),
        lastModifiedDate = Date().time,
        opener = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER),
        closer = Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER),
        configuration = Configuration.getDefaultConfiguration(orientation),
        selectedMusic = null,
        templateDefaultMusic = null,
        scenes = emptyList(),
        logo = null,
        imageOverlays = emptyList(),
        numberOfRenderedVideos = 0,
        audioOverlayEnabled = true,
        audioOverlayVolume = 100,
        audioSceneVolume = 100,
        backgroundMusicVolume = 100,
        projectChangedSinceLastRendering = false,
        disclaimer = null,
        orientation = orientation,
        userId = user.id,
        user = user,
        lastProcessedVideo = null,
        deleted = false,
        previousProjectDuration = 0,
        generatedThumbnail = null,
        isSmartTemplate = false,
    )

    /**
     * The server lists here are nullable and hold nullable items, so each one goes through
     * orEmpty().filterNotNull(). The name prefers a non-blank title over name, and a missing
     * updatedAt gives 0. Each mixer level is mapped to a volume as ((level + 6) / 12) * 100,
     * truncated by toInt. For example, 0 gives 50, 3 gives 75, -6 gives 0 and 1 gives 58. A null
     * level counts as 0, so it gives 50, and a missing audiomixer gives 100.
     */
    constructor(
        project: ProjectFragment,
        projectPermissions: ProjectPermissionsFragment,
        user: User,
    ) : this(
        id = ObjectIdParcelable(project._id),
        companyId = project.companyId,
        projectOwner = ProjectUser(
            ObjectIdParcelable(project._id),
            projectPermissions.ownerId,
        ),
        users = projectPermissions.usersOnProject.orEmpty().filterNotNull().map { email ->
            ProjectUser(
                ObjectIdParcelable(project._id),
                email,
                projectPermissions.scenesPermissions.orEmpty().any {
                    // The third ProjectUser argument is true when this email appears in
                    // invitedUsers of at least one scene permission, so each user is checked
                    // against every scene's permission list.
                    it?.invitedUsers.orEmpty().filterNotNull().contains(email)
                }, // TODO move this
            )
        },
        admins = projectPermissions.adminGroup.orEmpty().filterNotNull().map { email ->
            ProjectUser(
                ObjectIdParcelable(project._id),
                email,
            )
        },
        audioOverlays = emptyList(),
        templateName = project.templateName,
        name = project.title?.takeIf { it.isNotBlank() } ?: project.name,
        projectDescription = project.projectDescription,
        createDate = project.createdAt.formatIsoDate(),
        lastModifiedDate = project.updatedAt?.time ?: 0L,
        opener = project.opener?.let {
            // The opener gets no scene permissions. When the project has no opener, an empty scene
            // retagged as OPENER is used, so opener is never null.
            Scene(
                scene = it.sceneFragment,
                permissions = emptyList(),
                sceneType = SceneType.OPENER,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = null,
            )
        }
            ?: Scene.createEmptyScene(ObjectIdParcelable(project._id)).copy(sceneType = SceneType.OPENER),
        closer = project.closer?.let {
            // Same as the opener: no permissions, and an empty CLOSER scene when the closer is
            // missing.
            Scene(
                scene = it.sceneFragment,
                permissions = emptyList(),
                sceneType = SceneType.CLOSER,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = null,
            )
        }
            ?: Scene.createEmptyScene(ObjectIdParcelable(project._id)).copy(sceneType = SceneType.CLOSER),
        configuration = Configuration.getDefaultConfiguration(
            Orientation.Companion.orientationFromName(
                project.orientation
            )
        ),
        selectedMusic = project.backgroundSound?.takeIf { it.isNotBlank() }?.let {
            // A blank backgroundSound gives no music. The URL is wrapped as
            // CollaborativeUrlDetails, and the built asset is kept only when hasRemoteUrl() is
            // true, otherwise selectedMusic is null.
            Asset.createFromUrlDetails(
                assetType = AssetType.MUSIC,
                urlDetails = CollaborativeUrlDetails(
                    "url",
                    it
                )
            )
        }?.takeIf { it.hasRemoteUrl() },
        templateDefaultMusic = null,
        scenes = project.scenes.orEmpty().filterNotNull().map { scene ->
            Scene(
                scene = scene.sceneFragment,
                permissions = projectPermissions.scenesPermissions.orEmpty().filterNotNull()
                    .filter { it.sceneId == scene.sceneFragment._id.toHexString() },
                sceneType = if (scene.sceneFragment._id == project.opener?.sceneFragment?._id) SceneType.OPENER
                else if (scene.sceneFragment._id == project.closer?.sceneFragment?._id) SceneType.CLOSER else SceneType.SCENE,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = project.scenes.orEmpty().filterNotNull().firstOrNull {
                    // A scene's parent is the first scene whose bRoleScenes list holds this
                    // scene's id. For scenes [A, B, C] where A lists C, C gets A's id, and A and B
                    // get null. Scenes whose id matches the opener or closer are typed as such and
                    // then removed by the filter that follows.
                    it.sceneFragment.bRoleScenes.orEmpty()
                        .any { it?.bRoleSceneFragment?._id == scene.sceneFragment._id }
                }?.sceneFragment?._id?.let { ObjectIdParcelable(it) },
            )
        }
            .filter { it.sceneType == SceneType.SCENE },
        logo = project.logo?.takeIf { it.isNotBlank() }?.let {
            // The logo follows the same rule as the music, but as an IMAGE asset: a blank string
            // or no remote URL leaves logo null.
            Asset.createFromUrlDetails(
                assetType = AssetType.IMAGE,
                urlDetails = CollaborativeUrlDetails(
                    "url",
                    it
                )
            )
        }?.takeIf { it.hasRemoteUrl() },
        imageOverlays = emptyList(),
        numberOfRenderedVideos = 0,
        audioOverlayEnabled = project.audiomixer?.collaborativeAudioMixer?.voiceOverEnabled ?: false,
        // Mixer levels range from -6 to 6 and are mapped to a 0..100 volume
        audioOverlayVolume = project.audiomixer?.let {
            ((((it.collaborativeAudioMixer.voiceover ?: 0.0) + 6.0) / 12.0) * 100).toInt()
        } ?: 100,
        audioSceneVolume = project.audiomixer?.let {
            ((((it.collaborativeAudioMixer.video ?: 0.0) + 6.0) / 12.0) * 100).toInt()
        } ?: 100,
        backgroundMusicVolume = project.audiomixer?.let {
            ((((it.collaborativeAudioMixer.music ?: 0.0) + 6.0) / 12.0) * 100).toInt()
        } ?: 100,
        projectChangedSinceLastRendering = false,
        disclaimer = null,
        orientation = Orientation.Companion.orientationFromName(project.orientation),
        userId = user.id,
        user = user,
        lastProcessedVideo = null,
        deleted = false,
        previousProjectDuration = 0,
        generatedThumbnail = project.thumbnail?.collaborativePlaceHolderFragment?.urlDetails?.collaborativeUrlDetailFragment?.takeIf { it.url.isNotBlank() }?.let {
            // The thumbnail reuses the server's URL details as they are and only checks that the
            // url is not blank; unlike logo and music, hasRemoteUrl is not checked.
            Asset.createFromUrlDetails(
                assetType = AssetType.IMAGE,
                urlDetails = it
            )
        },
        isSmartTemplate = false,
    )

    /**
     * Builds a smart-template project for one orientation. Every per-orientation map in the
     * template is read under orientation.name.uppercase(), so Orientation.LANDSCAPE reads the
     * "LANDSCAPE" entries. The current user becomes the owner by email, templateName is empty and
     * isSmartTemplate is true. Volumes, dates and counters start as in the blank constructor.
     */
    constructor(
        project: TemplateEntity,
        projectId: ObjectIdParcelable,
        orientation: Orientation,
        user: User,
    ) : this(
        id = projectId,
        companyId = user.companyId,
        projectOwner = ProjectUser(projectId, user.email),
        users = emptyList(),
        admins = emptyList(),
        audioOverlays = emptyList(),
        templateName = "",
        name = project.title?.takeIf { it.isNotBlank() } ?: project.name,
        projectDescription = project.description,
        createDate = Date().formatIsoDate(),
        lastModifiedDate = Date().time,
        opener = project.opener[orientation.name.uppercase()]?.let {
            // The opener keeps the template scene's own id through sceneId = it.id, while body
            // scenes get fresh ids from mapScenesToScenesWithNewIds. A missing entry for this
            // orientation falls back to an empty OPENER scene.
            Scene(
                it,
                sceneType = SceneType.OPENER,
                projectId = projectId,
                parentSceneId = null,
                orientation = orientation,
                sceneId = ObjectIdParcelable(it.id),
            )
        }
            ?: Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER),
        closer = project.closer[orientation.name.uppercase()]?.let {
            // The closer is read from the closer map under the same orientation key; a missing
            // entry gives an empty CLOSER scene.
            Scene(
                it,
                sceneType = SceneType.CLOSER,
                projectId = projectId,
                parentSceneId = null,
                orientation = orientation,
                sceneId = ObjectIdParcelable(it.id),
            )
        }
            ?: Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER),
        configuration = Configuration.getDefaultConfiguration(orientation),
        selectedMusic = project.backgroundSound?.takeIf { it.isNotBlank() }?.let {
            // A blank backgroundSound, or an asset without a remote URL, leaves selectedMusic
            // null.
            Asset.createFromUrlDetails(
                assetType = AssetType.MUSIC,
                urlDetails = CollaborativeUrlDetails("url", it),
            )
        }?.takeIf { it.hasRemoteUrl() },
        templateDefaultMusic = null,
        scenes = mapScenesToScenesWithNewIds(project.scenes, orientation, projectId),
        logo = project.logos[orientation.name.uppercase()]?.takeIf { it.isNotBlank() }?.let {
            // The logo is looked up in logos under the orientation key; a blank value or no remote
            // URL gives null.
            Asset.createFromUrlDetails(
                assetType = AssetType.IMAGE,
                urlDetails = CollaborativeUrlDetails("url", it),
            )
        }?.takeIf { it.hasRemoteUrl() },
        imageOverlays = emptyList(),
        numberOfRenderedVideos = 0,
        audioOverlayEnabled = true,
        audioOverlayVolume = 100,
        audioSceneVolume = 100,
        backgroundMusicVolume = 100,
        projectChangedSinceLastRendering = false,
        disclaimer = null,
        orientation = orientation,
        userId = user.id,
        user = user,
        lastProcessedVideo = null,
        deleted = false,
        previousProjectDuration = 0,
        generatedThumbnail = project.thumbnail?.get(orientation.name.uppercase())?.let {
            // The thumbnail URL for the orientation goes into an empty IMAGE asset with
            // UrlType.URL, and it is dropped when that URL is blank.
            Asset.createEmptyAsset(AssetType.IMAGE).copy(remoteUrl = it, urlType = UrlType.URL)
        }?.takeIf { !it.remoteUrl.isNullOrBlank() },
        isSmartTemplate = true,
    )

    /**
     * Works like the fragment constructor, but these lists are not nullable, so no null filtering
     * is needed. Mixer volumes are copied directly, with no -6..6 mapping, and fall back to 100.
     * Audio overlays whose asset has no remote URL are dropped. createdAt and updatedAt go through
     * toDate() before use, and a missing updatedAt gives 0.
     */
    constructor(
        project: CollaborativeProject,
        projectPermissions: ProjectPermissions,
        user: User,
    ) : this(
        id = ObjectIdParcelable(project._id),
        companyId = project.companyId,
        projectOwner = ProjectUser(
            ObjectIdParcelable(project._id),
            projectPermissions.ownerId,
        ),
        users = projectPermissions.usersOnProject.map { email ->
            ProjectUser(
                ObjectIdParcelable(project._id),
                email,
                projectPermissions.scenesPermissions.any { it.invitedUsers.contains(email) }, // TODO move this
            )
        },
        admins = projectPermissions.adminGroup.map { email ->
            ProjectUser(
                ObjectIdParcelable(project._id),
                email,
            )
        },
        audioOverlays = project.audioOverlays.map { AudioOverlay(project.id, it) }.filter { it.asset.remoteUrl.isNullOrBlank().not() },
        templateName = project.templateName,
        name = project.title?.takeIf { it.isNotBlank() } ?: project.name,
        projectDescription = project.projectDescription,
        createDate = project.createdAt.toDate().formatIsoDate(),
        lastModifiedDate = project.updatedAt?.toDate()?.time ?: 0L,
        opener = project.opener?.let {
            // The opener is built with no permissions; a missing opener becomes an empty OPENER
            // scene.
            Scene(
                scene = it,
                permissions = emptyList(),
                sceneType = SceneType.OPENER,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = null,
            )
        }
            ?: Scene.createEmptyScene(ObjectIdParcelable(project._id)).copy(sceneType = SceneType.OPENER),
        closer = project.closer?.let {
            // The closer is built with no permissions; a missing closer becomes an empty CLOSER
            // scene.
            Scene(
                scene = it,
                permissions = emptyList(),
                sceneType = SceneType.CLOSER,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = null,
            )
        }
            ?: Scene.createEmptyScene(ObjectIdParcelable(project._id)).copy(sceneType = SceneType.CLOSER),
        configuration = Configuration.getDefaultConfiguration(Orientation.orientationFromName(project.orientation)),
        selectedMusic = project.backgroundSound?.takeIf { it.isNotBlank() }?.let {
            // A blank backgroundSound, or an asset without a remote URL, gives no selected music.
            Asset.createFromUrlDetails(
                assetType = AssetType.MUSIC,
                urlDetails = CollaborativeUrlDetails("url", it),
            )
        }?.takeIf { it.hasRemoteUrl() },
        templateDefaultMusic = null,
        scenes = project.scenes.map { scene ->
            Scene(
                scene = scene,
                permissions = projectPermissions.scenesPermissions.filter { it.sceneId == scene._id.toHexString() },
                sceneType = if (scene._id == project.opener?._id) SceneType.OPENER
                else if (scene._id == project.closer?._id) SceneType.CLOSER else SceneType.SCENE,
                projectId = ObjectIdParcelable(project._id),
                parentSceneId = project.scenes.firstOrNull { sc -> sc.bRoleScenes.any { it._id == scene._id } }?._id?.let {
                    // The parent is the first scene whose bRoleScenes contains this scene's id,
                    // wrapped as ObjectIdParcelable; scenes that no one lists get null.
                    ObjectIdParcelable(
                        it
                    )
                },
            )
        }
            .filter { it.sceneType == SceneType.SCENE },
        logo = project.logo?.takeIf { it.isNotBlank() }?.let {
            // The logo becomes an IMAGE asset only when the string is not blank and the built
            // asset has a remote URL.
            Asset.createFromUrlDetails(
                assetType = AssetType.IMAGE,
                urlDetails = CollaborativeUrlDetails(
                    "url",
                    it
                )
            )
        }?.takeIf { it.hasRemoteUrl() },
        imageOverlays = emptyList(),
        numberOfRenderedVideos = 0,
        audioOverlayEnabled = project.audiomixer?.voiceOverEnabled ?: false,
        audioOverlayVolume = project.audiomixer?.voiceOverVolume ?: 100,
        audioSceneVolume = project.audiomixer?.videoVolume ?: 100,
        backgroundMusicVolume = project.audiomixer?.musicVolume ?: 100,
        projectChangedSinceLastRendering = false,
        disclaimer = null,
        orientation = Orientation.orientationFromName(project.orientation),
        userId = user.id,
        user = user,
        lastProcessedVideo = null,
        deleted = false,
        previousProjectDuration = 0,
        generatedThumbnail = project.thumbnail?.urlDetails?.takeIf { it.url.isNotBlank() }
            ?.let {
                // The server's thumbnail URL details become an IMAGE asset when the url is not
                // blank.
                Asset.createFromUrlDetails(
                    assetType = AssetType.IMAGE,
                    urlDetails = it
                )
            },
        isSmartTemplate = false,
    )

    /**
     * Gathers every asset the project references, in this order: logo, selected music, template
     * default music, image overlay assets, each body scene's assets, opener's assets, closer's
     * assets, audio overlay assets, and the thumbnail.
     */
    fun getAllAssets(): List<Asset> {
        // Nothing is removed as a duplicate, so an asset that several parts reference appears once
        // for each reference.
        return ListUtils.toListOrEmpty(logo) +
                ListUtils.toListOrEmpty(selectedMusic) +
                ListUtils.toListOrEmpty(templateDefaultMusic) +
                imageOverlays.map { it.asset } +
                scenes.flatMap { it.allAssets } +
                ListUtils.toListOrEmpty(opener).flatMap { it.allAssets } +
                ListUtils.toListOrEmpty(closer).flatMap { it.allAssets } +
                audioOverlays.map { it.asset } +
                ListUtils.toListOrEmpty(generatedThumbnail)

    }

    /**
     * Rights are checked by comparing emails: the logged-in user's email against the owner's user
     * and each admin's user.
     */
    fun hasOwnerPermissions(): Boolean {
        val loggedAddress = user?.email
        // If user is null and projectOwner is null, both sides of the first comparison are null,
        // so the result is true.
        return projectOwner?.user == loggedAddress || admins.any {
            it.user == loggedAddress
        }
    }

    /**
     * Returns a clone under a fresh ObjectIdParcelable. Owner, users and admins are cleared.
     * Opener, closer, scenes and both overlay lists are rebuilt with makeDeepCopy against the new
     * id, and every other field is carried over by copy, including name, assets, user and dates.
     */
    fun makeDeepCopy(): Project {
        val newProjectId = ObjectIdParcelable()
        val newProjectUsers = emptyList<ProjectUser>()
        val newProjectAdmins = emptyList<ProjectUser>()
        val opener = opener.makeDeepCopy(newProjectId)
        val closer = closer.makeDeepCopy(newProjectId)
        // Only A-role scenes (parentSceneId == null) are copied, and each copy is followed at once
        // by its own bRoleScenes. For example, [A, C] where A has B-role B1 gives [A', then
        // A'.bRoleScenes, C'].
        val scenes = scenes.filter { it.parentSceneId == null }.map { it.makeDeepCopy(newProjectId) }
            .flatMap { listOf(it) + it.bRoleScenes }
        val imageOverlays = imageOverlays.map { it.makeDeepCopy(newProjectId) }
        val audioOverlays = audioOverlays.map { it.makeDeepCopy(newProjectId) }
        // The copy's dates are kept unchanged, so the clone reports the original's createDate and
        // lastModifiedDate.
        return this.copy(
            id = newProjectId,
            projectOwner = null,
            users = newProjectUsers,
            admins = newProjectAdmins,
            audioOverlays = audioOverlays,
            opener = opener,
            closer = closer,
            scenes = scenes,
            imageOverlays = imageOverlays,
        )
    }

    /**
     * A null configuration is replaced by the default for the project's orientation, or for
     * LANDSCAPE when orientation is also null.
     */
    fun getConfigurationOrDefault(): Configuration {
        return configuration ?: Configuration.getDefaultConfiguration(orientation ?: Orientation.LANDSCAPE)
    }

    /**
     * Sums sceneDuration over opener, body scenes and closer, keeping only A-role scenes that have
     * a take or an overlay.
     */
    fun getDurationIncludingBlankWithOverlay(): Long {
        return getOnlyARoleScenes().filter { it.hasTakeOrOverlay() && it.parentSceneId == null }
            .sumOf { it.sceneDuration }
    }

    fun getDurationIncludingBlankWithOverlaySeconds(): Double {
        // Dividing by 1_000_000 treats the sum as microseconds; for example, 2_500_000 gives 2.5
        // seconds.
        return getDurationIncludingBlankWithOverlay() / 1_000_000.0
    }

    /**
     * Picks a preview resource in fixed priority. First comes the selected take content of the
     * earliest scene by position whose download is COMPLETED. Next is the first completed
     * placeholder image by position. Then comes the opener's completed take, and last the
     * closer's. If none is complete, the result is null.
     */
    fun getFirstAvailableResource(): Asset? {
        return scenes.sortedBy { it.position }
            .firstOrNull { it.selectedTake?.content?.downloadStatusType == SyncStatusType.COMPLETED }
            ?.selectedTake?.content ?: scenes.sortedBy { it.position }
            .firstOrNull { it.placeholderImage?.downloadStatusType == SyncStatusType.COMPLETED }
            ?.placeholderImage
        ?: opener.selectedTake?.content?.takeIf { it.downloadStatusType == SyncStatusType.COMPLETED }
        ?: closer.selectedTake?.content?.takeIf { it.downloadStatusType == SyncStatusType.COMPLETED }
    }

    /**
     * Keeps only scenes with no parent, so B-role scenes are left out; opener and closer stay at
     * both ends.
     */
    fun getOnlyARoleScenes(): List<Scene> = getScenesWithOpenersAndClosers().filter { it.parentSceneId == null }

    /**
     * Gives the playback order: opener, body scenes sorted by position, then closer. sortedBy is
     * stable, so scenes with equal positions keep their list order.
     */
    fun getScenesWithOpenersAndClosers(): List<Scene> = ListUtils.toListOrEmpty(opener) + scenes.sortedBy {
        it.position
    } + ListUtils.toListOrEmpty(closer)

    /**
     * Each field is written in the exact order createFromParcel reads it back. A nullable value is
     * written as an int 0, or as 1 followed by the value. A list is written as its size followed
     * by its items. A Boolean is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id.writeToParcel(dest, flags)
        dest.writeString(companyId)
        if (projectOwner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            projectOwner.writeToParcel(dest, flags)
        }
        // The count comes first so the reader can call List(size) and read exactly that many
        // ProjectUser entries.
        dest.writeInt(users.size)
        users.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(admins.size)
        admins.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(audioOverlays.size)
        audioOverlays.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(templateName)
        dest.writeString(name)
        dest.writeString(projectDescription)
        dest.writeString(createDate)
        dest.writeLong(lastModifiedDate)
        // Opener and closer are written with no null flag, because both are non-null and the
        // reader reads them unconditionally.
        opener.writeToParcel(dest, flags)
        closer.writeToParcel(dest, flags)
        if (configuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            configuration.writeToParcel(dest, flags)
        }
        if (selectedMusic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedMusic.writeToParcel(dest, flags)
        }
        if (templateDefaultMusic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            templateDefaultMusic.writeToParcel(dest, flags)
        }
        // Body scenes are written after the two music flags; if this order changes, every later
        // read is out of step.
        dest.writeInt(scenes.size)
        scenes.forEach { it.writeToParcel(dest, flags) }
        if (logo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            logo.writeToParcel(dest, flags)
        }
        dest.writeInt(imageOverlays.size)
        imageOverlays.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(numberOfRenderedVideos)
        // Booleans are written as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (audioOverlayEnabled) 1 else 0)
        dest.writeInt(audioOverlayVolume)
        dest.writeInt(audioSceneVolume)
        dest.writeInt(backgroundMusicVolume)
        dest.writeInt(if (projectChangedSinceLastRendering) 1 else 0)
        if (disclaimer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            disclaimer.writeToParcel(dest, flags)
        }
        if (orientation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Orientation is written by its enum name and read back with valueOf, so renaming a
            // constant breaks parcels that were written before the rename.
            dest.writeString(orientation.name)
        }
        // userId is written without a flag because it is non-null; the reader uses readString()!!.
        dest.writeString(userId)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        if (lastProcessedVideo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            lastProcessedVideo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (deleted) 1 else 0)
        dest.writeLong(previousProjectDuration)
        if (generatedThumbnail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            generatedThumbnail.writeToParcel(dest, flags)
        }
        // isSmartTemplate is the last value. A new field must be added at the same position here
        // and in createFromParcel.
        dest.writeInt(if (isSmartTemplate) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0, so the parcel is not marked as holding special objects such as file
        // descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Project> = object : Parcelable.Creator<Project> {
            override fun createFromParcel(parcel: Parcel): Project {
                // The arguments are positional and follow the primary constructor's parameter
                // order, which matches the write order. Each List(parcel.readInt()) reads a count
                // and then that many items. The !! reads throw if a null string was written in a
                // non-null slot.
                return Project(
                    ObjectIdParcelable.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ProjectUser.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) { ProjectUser.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { ProjectUser.CREATOR.createFromParcel(parcel) },
                    List(parcel.readInt()) { AudioOverlay.CREATOR.createFromParcel(parcel) },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    Scene.CREATOR.createFromParcel(parcel),
                    Scene.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Configuration.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) { Scene.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) { parcelableCreator<LegacyImageOverlay>().createFromParcel(parcel) },
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Disclaimer.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Orientation.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Video>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Project?> {
                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                return arrayOfNulls(size)
            }
        }

        // Gives every template scene a new id and links B-role scenes to the new id of their parent scene
        private fun mapScenesToScenesWithNewIds(
            scenes: List<SceneEntity>,
            orientation: Orientation,
            projectId: ObjectIdParcelable,
        ): List<Scene> {
            // Each template scene is paired with a fresh id before any Scene is built, so a B-role
            // scene can reach its parent's new id even when the parent comes later in the list.
            val scenesWithNewIds = scenes.map { it to ObjectIdParcelable() }
            return scenesWithNewIds.map {
                // For each scene, the code finds the first template scene whose bRoles entry for
                // this orientation lists the scene's template id, then looks up that parent's new
                // id. For example, if P (id p) lists c under "LANDSCAPE" and P gets n1 and C gets
                // n2, then C's parentSceneId becomes n1, while P's stays null.
                Scene(
                    scene = it.first,
                    sceneType = SceneType.SCENE,
                    projectId = projectId,
                    parentSceneId = scenesWithNewIds.map { sc -> sc.first }.firstOrNull { sc ->
                        sc.bRoles[orientation.name.uppercase()]?.bRoleScenes?.contains(it.first.id) == true
                    }?.id?.let { sc -> scenesWithNewIds.first { sc3 -> sc3.first.id == sc }.second },
                    orientation = orientation,
                    sceneId = it.second,
                )
            }
        }
    }
}
