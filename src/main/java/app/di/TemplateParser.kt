/*
 * Turns two property-list files named by a UserTemplateInfo into Template objects for the current
 * user. loadTemplates takes the first User from the repository and passes it to parseTemplates.
 * parseTemplates builds one Template per structure entry through buildTemplate, buildProject and
 * parseScenes, then uses the profile file to choose which of them to return. Every Asset is built
 * as a remote reference with fresh random UUIDs, so parsing the same files twice gives different
 * ids. A required key that is missing or has the wrong type makes its cast throw, and that error
 * fails the returned Single.
 */
package app.di

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.AssetMetadata
import blog.selmetec.data.cdm.project.LegacyImageOverlay
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.Template
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.cdm.project.scene.OriginalPlaceholderContent
import blog.selmetec.data.cdm.project.scene.OriginalVideoContent
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import app.data.userinfo.UserInfoRepository
import app.storage.StorageFolders
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.NSNumber
import com.dd.plist.NSString
import com.dd.plist.PropertyListParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.FileInputStream
import java.util.Date
import java.util.UUID

/**
 * Holds only the user repository, and each call to loadTemplates re-reads both files from disk.
 */
class TemplateParser(
    private val session: UserInfoRepository
) {
    /**
     * firstOrError emits an error if the repository's Observable completes without a User. The
     * file reading and parsing run inside map, on whatever thread that first User arrives on, and
     * any exception they throw becomes the Single's error.
     */
    fun loadTemplates(data: UserTemplateInfo): Single<List<Template>> = (session
        .get() as Observable<User>)
        .firstOrError()
        .map { parseTemplates(data, it) }

    /**
     * Reads one entry of a per-orientation array into its orientation and an Asset. The
     * "orientation" string is required, and "url" falls back to an empty string. hasMetadata is
     * true for the video entries and false for the placeholder images that parseScenes feeds in.
     */
    private fun buildOrientedAsset(
        content: NSDictionary,
        type: AssetType,
        hasMetadata: Boolean
    ): Pair<Orientation, Asset> {
        val orientation = Orientation.orientationFromName((content["orientation"] as NSString).content)
        // Like the other builders here, it gives every asset of the same type the same localPath,
        // the assets folder plus type.fileName, and marks the asset as uploaded but not yet
        // downloaded.
        val asset = Asset(
            id = UUID.randomUUID(),
            type = type,
            status = AssetStatus.ACTIVE,
            downloadStatusType = SyncStatusType.NONE,
            uploadStatusType = SyncStatusType.COMPLETED,
            downloadProgress = 0.0,
            uploadProgress = 100.0,
            localPath = File(StorageFolders.assets, type.fileName).absolutePath,
            remoteUrl = (content["url"] as? NSString)?.content.orEmpty(),
            urlType = UrlType.URL,
            metadata = if (hasMetadata)
                AssetMetadata(
                    id = UUID.randomUUID(),
                    duration = 0L
                )
            else
                null,
            uploadRequests = emptyList(),
            lastModifiedDate = null,
        )

        return orientation to asset
    }

    /**
     * Builds the project's MUSIC asset from a "backgroundSound" dictionary. Its remote URL is
     * "songLocation", or empty if that key is absent, and it carries metadata with a zero
     * duration.
     */
    private fun parseBackgroundAsset(content: NSDictionary): Asset {
        fun parseName(content: NSDictionary) = (content["name"] as? NSString)?.content

        fun parseSource(content: NSDictionary) = (content["songLocation"] as? NSString)?.content.orEmpty()

        fun parseHighlightTime(content: NSDictionary) = (content["startTime"] as? NSNumber)?.longValue()

        val name = parseName(content)
        val source = parseSource(content)
        val highlightTime = parseHighlightTime(content)
        val id = UUID.randomUUID()

        return Asset(
            id = id,
            type = AssetType.MUSIC,
            metadata = AssetMetadata(
                id = UUID.randomUUID(),
                duration = 0L
            ),
            uploadRequests = emptyList(),
            uploadStatusType = SyncStatusType.COMPLETED,
            downloadStatusType = SyncStatusType.NONE,
            status = AssetStatus.ACTIVE,
            urlType = UrlType.URL,
            localPath = File(StorageFolders.assets, AssetType.MUSIC.fileName).absolutePath,
            remoteUrl = source,
            lastModifiedDate = null,
            downloadProgress = 0.0,
            uploadProgress = 100.0,
        )
    }

    /**
     * Builds one LegacyImageOverlay tied to projectId. Its position string comes from "position",
     * or is empty, and it wraps an IMAGE asset without metadata whose URL is "imageLocation", or
     * is empty.
     */
    private fun buildImageOverlay(content: NSDictionary, projectId: ObjectIdParcelable): LegacyImageOverlay {
        fun parseStartTime(content: NSDictionary) = (content["startTime"] as? NSNumber)?.longValue()

        fun parsePosition(content: NSDictionary) =
            (content["position"] as? NSString)?.content.orEmpty()

        fun parseTitle(content: NSDictionary) = (content["title"] as? NSString)?.content

        fun parseSource(content: NSDictionary): String {
            return (content["imageLocation"] as? NSString)?.content.orEmpty()
        }

        fun parseDuration(content: NSDictionary) = (content["duration"] as? NSNumber)?.doubleValue()

        val startTime = parseStartTime(content)
        val position = parsePosition(content)
        val title = parseTitle(content)
        val source = parseSource(content)
        val duration = parseDuration(content)

        return LegacyImageOverlay(
            id = UUID.randomUUID(),
            projectId = projectId,
            position = position,
            asset = Asset(
                id = UUID.randomUUID(),
                type = AssetType.IMAGE,
                metadata = null,
                uploadRequests = emptyList(),
                uploadStatusType = SyncStatusType.COMPLETED,
                downloadStatusType = SyncStatusType.NONE,
                status = AssetStatus.ACTIVE,
                urlType = UrlType.URL,
                localPath = File(StorageFolders.assets, AssetType.IMAGE.fileName).absolutePath,
                remoteUrl = source,
                downloadProgress = 0.0,
                uploadProgress = 100.0,
                lastModifiedDate = null,
            ),
        )
    }

    /**
     * Returns the scenes produced by one scene dictionary. If the entry has subScenes, those
     * flattened scenes replace the entry itself, so the parent's own fields are discarded.
     * Otherwise it returns exactly one Scene. For example, an entry with two leaf subScenes yields
     * two scenes and none for the parent. Nested calls pass suppressSubscene = true.
     */
    private fun parseScenes(
        content: NSDictionary,
        projectId: ObjectIdParcelable,
        suppressSubscene: Boolean = false,
    ): List<Scene> {
        fun parseTitle(content: NSDictionary) = (content["title"] as? NSString)?.content

        // All scene assets go through here with metadata of zero duration. The third argument
        // becomes lastModifiedDate, which is null for image and video content and
        // Date().toString(), the current time, for thumbnails and placeholders.
        fun createDummyAsset(url: String, type: AssetType, latestChecksum: String?): Asset {
            return Asset(
                id = UUID.randomUUID(),
                type = type,
                metadata = AssetMetadata(
                    id = UUID.randomUUID(),
                    duration = 0L
                ),
                uploadRequests = emptyList(),
                uploadStatusType = SyncStatusType.COMPLETED,
                downloadStatusType = SyncStatusType.NONE,
                status = AssetStatus.ACTIVE,
                urlType = UrlType.URL,
                localPath = File(StorageFolders.assets, type.fileName).absolutePath,
                remoteUrl = url,
                downloadProgress = 0.0,
                uploadProgress = 100.0,
                lastModifiedDate = latestChecksum,
            )
        }

        // A missing, non-string or blank "imageLocation" gives null. An image is still wrapped as
        // OriginalVideoContent, so it can stand in as the video fallback below.
        fun parseImageDummyContent(content: NSDictionary): OriginalVideoContent? {
            return (content["imageLocation"] as? NSString)?.content
                ?.takeIf { it.isNotBlank() }
                ?.let { OriginalVideoContent(UUID.randomUUID(), createDummyAsset(it, AssetType.IMAGE, null)) }
        }

        fun parseVideoDummyContent(content: NSDictionary): OriginalVideoContent? {
            return (content["videoLocation"] as? NSString)?.content
                ?.takeIf { it.isNotBlank() }
                ?.let { OriginalVideoContent(UUID.randomUUID(), createDummyAsset(it, AssetType.VIDEO, null)) }
        }

        // The "sampleVideo" URL becomes the scene thumbnail as a VIDEO-typed asset, or null when
        // blank or absent.
        fun parseThumbnailDummyAsset(content: NSDictionary): Asset? {
            return (content["sampleVideo"] as? NSString)?.content
                ?.takeIf { it.isNotBlank() }
                ?.let { createDummyAsset(it, AssetType.VIDEO, Date().toString()) }
        }

        fun parsePlaceholderDummyContent(content: NSDictionary): OriginalPlaceholderContent? {
            return (content["placeholderImage"] as? NSString)?.content
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    OriginalPlaceholderContent(
                        UUID.randomUUID(),
                        createDummyAsset(it, AssetType.IMAGE, Date().toString())
                    )
                }
        }

        fun parseDescription(content: NSDictionary) = (content["description"] as? NSString)?.content
            .orEmpty()

        // A missing duration becomes 0.0, which later becomes a scene duration of 0.
        fun parseDuration(content: NSDictionary) = (content["duration"] as? NSNumber)?.doubleValue() ?: 0.0

        fun parseWithSound(content: NSDictionary) = (content["enableSound"] as? NSNumber)?.boolValue() ?: false

        fun parseWithCompanyLogo(content: NSDictionary) =
            (content["companyLogoEnabled"] as? NSNumber)?.boolValue() ?: false

        fun parseIsImage(content: NSDictionary) = (content["isImage"] as? NSNumber)?.boolValue()
            ?: false

        fun parseIsBackground(content: NSDictionary) = (content["isBackground"] as? NSNumber)?.boolValue()
            ?: false

        // Each element of "subScenes" must be a dictionary or the cast throws. Recursion passes
        // true so that nested scenes are never openers, and any depth of nesting is flattened into
        // one list.
        fun parseSubscenes(content: NSDictionary): List<Scene> {
            return (content["subScenes"] as? NSArray)?.array?.map { it as NSDictionary }?.flatMap {
                parseScenes(it, projectId, true)
            }.orEmpty()
        }

        // Without per-orientation entries the fallback content is used for every orientation
        fun parseVideosByOrientation(
            content: NSDictionary,
            fallbackContent: OriginalVideoContent?,
        ): Map<Orientation, OriginalVideoContent> {
            // If the array is present but empty, the result is an empty map rather than the
            // fallback, because the fallback applies only when the key is missing or not an array.
            // If two entries share an orientation, associate keeps the later one.
            return (content["videoLocations"] as? NSArray)?.array
                ?.map { it as NSDictionary }
                ?.map { buildOrientedAsset(it, AssetType.VIDEO, true) }
                ?.associate { (orientation, asset) -> orientation to OriginalVideoContent(UUID.randomUUID(), asset) }
                ?: fallbackContent?.let {
                    mapOf(
                        Orientation.LANDSCAPE to it,
                        Orientation.PORTRAIT to it,
                        Orientation.SQUARE to it,
                    )
                }
                ?: emptyMap()
        }

        fun parsePlaceholderByOrientation(
            content: NSDictionary,
            fallbackContent: OriginalPlaceholderContent?,
        ): Map<Orientation, OriginalPlaceholderContent> {
            return (content["placeholderImages"] as? NSArray)?.array
                ?.map { it as NSDictionary }
                ?.map { buildOrientedAsset(it, AssetType.IMAGE, false) }
                ?.associate { (orientation, asset) ->
                    orientation to OriginalPlaceholderContent(UUID.randomUUID(), asset)
                }
                ?: fallbackContent?.let {
                    mapOf(
                        Orientation.LANDSCAPE to it,
                        Orientation.PORTRAIT to it,
                        Orientation.SQUARE to it,
                    )
                }
                ?: emptyMap()
        }

        val title = parseTitle(content).orEmpty()
        val imageContent = parseImageDummyContent(content)
        val videoContent = parseVideoDummyContent(content)
        val description = parseDescription(content)
        val duration = parseDuration(content)
        val withSound = parseWithSound(content)
        val withCompanyLogo = parseWithCompanyLogo(content)
        val isImage = parseIsImage(content)
        val isBackground = parseIsBackground(content)
        val placeholderContent = parsePlaceholderDummyContent(content)
        val thumbnailAsset = parseThumbnailDummyAsset(content)
        val subscenes = parseSubscenes(content)
        // Video content takes precedence over image content as the fallback, so a scene with both
        // uses its "videoLocation" for all three orientations.
        val orientedVideos = parseVideosByOrientation(content, videoContent ?: imageContent)
        val orientedPlaceholders = parsePlaceholderByOrientation(content, placeholderContent)

        // A scene is an opener only if it is top-level, is neither an image nor a background, and
        // has a title other than "Standbild". For example, a top-level video scene titled "Intro"
        // gives true, and the same scene reached through subScenes gives false.
        val isOpener = !suppressSubscene && !isImage && !isBackground && title != "Standbild"

        // The Scene constructor is positional, so its argument order must match the constructor.
        // The duration is scaled by 1,000,000, so 2.5 becomes 2,500,000. Position is left at 0
        // here and renumbered by parseSceneList.
        return subscenes.takeUnless { it.isEmpty() } ?: listOf(
            Scene(
                ObjectIdParcelable(),
                projectId,
                title,
                title,
                description,
                withCompanyLogo,
                withSound,
                null,
                emptyList(),
                emptyList(),
                (1000000 * duration).toLong(),
                null,
                thumbnailAsset,
                isOpener,
                0,
                SceneType.SCENE,
                null,
                null,
                null,
                SceneOverlay(UUID.randomUUID(), OverlayType.TEXT, emptyList(), emptyList(), emptyList()),
                orientedVideos,
                orientedPlaceholders,
                emptyList(),
                null,
                emptyList(),
                null,
            )
        )
    }

    /**
     * Builds the Project that a template wraps. It uses a new ObjectIdParcelable, the template
     * name, the user's companyId and id, the parsed scenes, the music and the image overlays, and
     * fills every other positional slot with a fixed default.
     */
    private fun buildProject(content: NSDictionary, template: String, user: User): Project {
        fun parseCreateDate(content: NSDictionary) = (content["createDate"] as? NSString)?.content

        fun parseTitle(content: NSDictionary) = (content["title"] as? NSString)?.content.orEmpty()

        fun parseDescription(content: NSDictionary) = (content["projectDescription"] as? NSString)
            ?.content.orEmpty()

        fun parseMusic(content: NSDictionary) = (content["backgroundSound"] as? NSDictionary)?.let {
            parseBackgroundAsset(it)
        }

        fun parseImages(content: NSDictionary, projectId: ObjectIdParcelable): List<LegacyImageOverlay> =
            (content["imageOverlay"] as? NSArray)
                ?.array
                ?.map { it as NSDictionary }
                ?.map { buildImageOverlay(it, projectId) }
                .orEmpty()

        // "sceneList" is required. After flattening, positions are renumbered by final order:
        // entries A (with subScenes B and C) and D give B=0, C=1, D=2.
        fun parseSceneList(content: NSDictionary, projectId: ObjectIdParcelable): List<Scene> {
            return (content["sceneList"] as NSArray)
                .array
                .map { it as NSDictionary }
                .flatMap { parseScenes(it, projectId) }
                .mapIndexed { index, scene -> scene.copy(position = index) }
        }

        val createDate = parseCreateDate(content)
        val title = parseTitle(content)
        val description = parseDescription(content)
        // The id is created before scenes and overlays are parsed so that all of them reference
        // the same project.
        val projectId = ObjectIdParcelable()
        val scenes = parseSceneList(content, projectId)
        val music = parseMusic(content)
        val images = parseImages(content, projectId)

        // The same music asset instance fills two consecutive slots, and the opener and closer are
        // empty scenes retyped as OPENER and CLOSER rather than parsed ones.
        return Project(
            projectId,
            user.companyId,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            template,
            title,
            description,
            createDate,
            0L,
            Scene.createEmptyScene(projectId).copy(sceneType = SceneType.OPENER),
            Scene.createEmptyScene(projectId).copy(sceneType = SceneType.CLOSER),
            null,
            music,
            music,
            scenes,
            null,
            images,
            0,
            true,
            100,
            100,
            100,
            false,
            null,
            null,
            user.id,
            user,
            null,
            false,
            0L,
            null,
        )
    }

    /**
     * Both "templateName" and "videoProject" are required. The name is stored on the Template and
     * also passed into the Project.
     */
    private fun buildTemplate(value: NSDictionary, user: User): Template {
        val parsedName = (value["templateName"] as NSString).content
        val parsedProject = buildProject(value["videoProject"] as NSDictionary, parsedName, user)

        return Template(name = parsedName, user = user, project = parsedProject)
    }

    /**
     * If either file is absent locally, the result is an empty list, and no parsing happens in
     * that case.
     */
    private fun parseTemplates(data: UserTemplateInfo, user: User): List<Template> {
        if (!data.templatesStructure.localFile.exists()) return emptyList()
        if (!data.profiles.localFile.exists()) return emptyList()

        // use closes the stream once parsing ends, even on error. The root of the structure file
        // must be an array of dictionaries, and every entry is fully built even if no profile
        // selects it.
        val templates = (FileInputStream(data.templatesStructure.localFile).use {
            PropertyListParser.parse(it)
        } as NSArray).array
            .map { it as NSDictionary }
            .map { buildTemplate(it, user) }

        // Only the profile named "alles" selects templates, by name, from the parsed structure
        val profiles = (FileInputStream(data.profiles.localFile).use {
            PropertyListParser.parse(it)
        } as NSArray).array
            .map { it as NSDictionary }
            .filter { (it["name"] as? NSString)?.content == "alles" }
            .map {
                // A matching profile must contain a "templates" array of strings, or the casts
                // throw.
                it["templates"] as NSArray
            }
            .flatMap { profileTemplates ->
                profileTemplates.array
                    .map { it as NSString }
                    .map { it.content }
                    .mapNotNull { name -> templates.firstOrNull { it.name == name } }
            }
            .sortedBy { it.name }

        // Names that no template matches are dropped silently. When two templates share a name,
        // the first one is used. A name listed twice, or in two matching profiles, appears twice.
        // The result is sorted by template name.
        return profiles
    }
}
