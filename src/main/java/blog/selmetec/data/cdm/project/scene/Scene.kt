/*
 * Models one scene of a project as an immutable, parcelable value: its takes, consents,
 * placeholder media, colour and background overlays, transition, text and symbol overlays,
 * template content, user permissions and nested b-role scenes. The secondary constructors turn
 * database rows, network fragments, collaboration models, smart-template entities and opener or
 * closer assets into the one primary shape, converting source durations from seconds to
 * microseconds where needed. Read-only properties derive the asset list, playable length and
 * thumbnail from that state. makeDeepCopy clones a scene under fresh ids, and createLocalScene
 * swaps remote assets for local matches. writeToParcel and Creator must read and write the fields
 * in the same order.
 */
package blog.selmetec.data.cdm.project.scene

import android.os.Parcel
import android.os.Parcelable

import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.asset.Font
import blog.selmetec.data.cdm.asset.TeldeDex
import blog.selmetec.data.cdm.asset.Lut
import blog.selmetec.data.cdm.asset.Symbol
import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.cdm.asset.VirtualBackground
import blog.selmetec.data.colaboration.models.CollaborativeScene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.database.dao.closers.Closer
import blog.selmetec.data.database.dao.newschema.scene.BRoleSceneNew
import blog.selmetec.data.database.dao.newschema.scene.SceneNew
import blog.selmetec.data.database.dao.openers.Opener
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.smarttemplates.SceneEntity

import app.collections.toListOrEmpty
import app.scene3.ProjectPermissionsFragment
import app.scene3.SceneFragment

import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.parcelableCreator

/**
 * duration and bRoleOffset hold microseconds, as every converting constructor multiplies seconds
 * by 1,000,000. bRoleScenes holds child scenes whose parentSceneId points back at this scene's id,
 * which makeDeepCopy keeps true for copies. The takes list may or may not contain selectedTake,
 * depending on which constructor built the scene.
 */
data class Scene(
    val id: ObjectIdParcelable,
    val projectId: ObjectIdParcelable,
    val name: String,
    val title: String,
    val description: String,
    val logoEnabled: Boolean,
    val soundEnabled: Boolean,
    val selectedTake: SceneContent?,
    val takes: List<SceneContent>,
    val consents: List<ConsentContent>,
    val duration: Long,
    val placeholderImage: Asset?,
    val sampleVideo: Asset?,
    val dynamic: Boolean,
    val position: Int,
    val sceneType: SceneType,
    val lut: LutOverlay?,
    val virtualBackground: VirtualBackgroundOverlay?,
    val transition: Transition?,
    val sceneOverlay: SceneOverlay,
    val contentFromTemplate: Map<Orientation, OriginalVideoContent>,
    val placeholdersFromTemplate: Map<Orientation, OriginalPlaceholderContent>,
    val permissions: List<ScenePermission>,
    val parentSceneId: ObjectIdParcelable?,
    val bRoleScenes: List<Scene>,
    val bRoleOffset: Double?
) : Parcelable {

    /**
     * Builds an opener scene with a fresh id and one take wrapping the opener's asset. The asset
     * is dereferenced with !!, so an opener without an asset throws NullPointerException.
     * selectedTake and takes get two separately constructed SceneContent values from the same
     * arguments. The duration comes from the asset's metadata, or 0 when that is missing.
     */
    constructor(opener: Opener, projectId: ObjectIdParcelable, takeId: String) : this (
        id = ObjectIdParcelable(),
        projectId = projectId,
        name = opener.dbOpener.name ?: "",
        title = opener.dbOpener.name ?: "",
        description = opener.dbOpener.description ?: "",
        logoEnabled = false,
        soundEnabled = false,
        selectedTake = SceneContent(takeId, Asset(opener.asset!!), 0, 0, 0, false),
        takes = listOf(SceneContent(takeId, Asset(opener.asset!!), 0, 0, 0, false)),
        consents = listOf(),
        duration = opener.asset?.metadata?.duration ?: 0,
        placeholderImage = null,
        sampleVideo = null,
        dynamic = false,
        position = 0,
        sceneType = SceneType.OPENER,
        lut = null,
        virtualBackground = null,
        transition = null,
        sceneOverlay = SceneOverlay(UUID.randomUUID(), OverlayType.TEXT, listOf(), listOf(), listOf()),
        contentFromTemplate = mapOf(),
        placeholdersFromTemplate = mapOf(),
        permissions = listOf(),
        parentSceneId = null,
        bRoleScenes = listOf(),
        bRoleOffset = null
    )

    /**
     * Same mapping as the opener constructor, applied to a closer: fresh id, a single take from
     * the closer's asset (throws if the asset is null), and the CLOSER scene type.
     */
    constructor(closer: Closer, projectId: ObjectIdParcelable, takeId: String) : this (
        id = ObjectIdParcelable(),
        projectId = projectId,
        name = closer.dbCloser.name ?: "",
        title = closer.dbCloser.name ?: "",
        description = closer.dbCloser.description ?: "",
        logoEnabled = false,
        soundEnabled = false,
        selectedTake = SceneContent(takeId, Asset(closer.asset!!), 0, 0, 0, false),
        takes = listOf(SceneContent(takeId, Asset(closer.asset!!), 0, 0, 0, false)),
        consents = listOf(),
        duration = closer.asset?.metadata?.duration ?: 0,
        placeholderImage = null,
        sampleVideo = null,
        dynamic = false,
        position = 0,
        sceneType = SceneType.CLOSER,
        lut = null,
        virtualBackground = null,
        transition = null,
        sceneOverlay = SceneOverlay(UUID.randomUUID(), OverlayType.TEXT, listOf(), listOf(), listOf()),
        contentFromTemplate = mapOf(),
        placeholdersFromTemplate = mapOf(),
        permissions = listOf(),
        parentSceneId = null,
        bRoleScenes = listOf(),
        bRoleOffset = null
    )

    /**
     * Copies a stored scene row together with its related rows. The ids and duration are taken as
     * stored, without conversion. associate keys template content by orientation, so if two rows
     * share an orientation, the later one replaces the earlier. Each b-role child is built through
     * another overload; the BRoleSceneNew overload below gives its scenes no b-role children, so
     * nesting from that path stops at one level.
     */
    constructor(scene: SceneNew) : this (
        id = scene.scene.id,
        projectId = scene.scene.projectId,
        name = scene.scene.name,
        title = scene.scene.title,
        description = scene.scene.description,
        logoEnabled = scene.scene.logoEnabled,
        soundEnabled = scene.scene.soundEnabled,
        selectedTake = scene.selectedTake?.let { SceneContent(it) },
        takes = scene.takes.map { SceneContent(it) },
        consents = scene.consents.map { ConsentContent(it) },
        duration = scene.scene.duration,
        placeholderImage = scene.placeholder?.let { Asset(it) },
        sampleVideo = scene.sampleVideo?.let { Asset(it) },
        dynamic = scene.scene.dynamic,
        position = scene.scene.position,
        sceneType = scene.scene.sceneType,
        lut = scene.lut?.let { LutOverlay(it) },
        virtualBackground = scene.virtualBackground?.let { VirtualBackgroundOverlay(it) },
        transition = scene.transition?.let { Transition(it) },
        sceneOverlay = SceneOverlay(scene.sceneOverlay),
        contentFromTemplate = scene.originalVideoContent.associate { it.videoContent.orientation to OriginalVideoContent(it) },
        placeholdersFromTemplate = scene.originalPlaceholderContent.associate { it.placeholderContent.orientation to OriginalPlaceholderContent(it) },
        permissions = scene.permissions.map { ScenePermission(it) },
        parentSceneId = scene.scene.parentSceneId,
        bRoleScenes = scene.bRoleScenes.map { Scene(it) },
        bRoleOffset = scene.scene.bRoleOffset,
    )


    /**
     * Mirrors the SceneNew mapping field for field. The one difference is that bRoleScenes is
     * always empty, so a b-role scene never carries children of its own.
     */
    constructor(scene: BRoleSceneNew) : this (
        id = scene.scene.id,
        projectId = scene.scene.projectId,
        name = scene.scene.name,
        title = scene.scene.title,
        description = scene.scene.description,
        logoEnabled = scene.scene.logoEnabled,
        soundEnabled = scene.scene.soundEnabled,
        selectedTake = scene.selectedTake?.let { SceneContent(it) },
        takes = scene.takes.map { SceneContent(it) },
        consents = scene.consents.map { ConsentContent(it) },
        duration = scene.scene.duration,
        placeholderImage = scene.placeholder?.let { Asset(it) },
        sampleVideo = scene.sampleVideo?.let { Asset(it) },
        dynamic = scene.scene.dynamic,
        position = scene.scene.position,
        sceneType = scene.scene.sceneType,
        lut = scene.lut?.let { LutOverlay(it) },
        virtualBackground = scene.virtualBackground?.let { VirtualBackgroundOverlay(it) },
        transition = scene.transition?.let { Transition(it) },
        sceneOverlay = SceneOverlay(scene.sceneOverlay),
        contentFromTemplate = scene.originalVideoContent.associate { it.videoContent.orientation to OriginalVideoContent(it) },
        placeholdersFromTemplate = scene.originalPlaceholderContent.associate { it.placeholderContent.orientation to OriginalPlaceholderContent(it) },
        permissions = scene.permissions.map { ScenePermission(it) },
        parentSceneId = scene.scene.parentSceneId,
        bRoleScenes = listOf(),
        bRoleOffset = scene.scene.bRoleOffset,
    )

    /**
     * Maps a network scene fragment. Null entries, takes and consents whose urlDetails is null,
     * and lists that are themselves null all end up as empty lists. Every permission group is
     * flattened into one entry per user: users become entries with false and invitedUsers become
     * entries with true. Each entry carries the group's own sceneId, not this scene's id. Both
     * duration and bRoleOffset arrive in seconds and are scaled, so 2.5 becomes 2,500,000.
     */
    constructor(scene: SceneFragment, permissions: List<ProjectPermissionsFragment.ScenesPermission>, sceneType: SceneType, projectId: ObjectIdParcelable, parentSceneId: ObjectIdParcelable?) : this (
        id = ObjectIdParcelable(scene._id),
        projectId = projectId,
        name = scene.name,
        title = scene.title ?: "",
        description = scene.sceneDescription ?: "",
        logoEnabled = scene.logoEnabled,
        soundEnabled = scene.withSound,
        selectedTake = scene.selectedTake?.takeIf { it.collaborativeSceneTakeFragment.urlDetails != null }?.let { SceneContent(it.collaborativeSceneTakeFragment) },
        takes = scene.takes?.filterNotNull()?.filter { it.collaborativeSceneTakeFragment.urlDetails != null }?.map { SceneContent(it.collaborativeSceneTakeFragment) } ?: listOf(),
        consents = scene.gdprs?.filterNotNull()?.filter { it.collaborativeSceneTakeFragment.urlDetails != null }?.map { ConsentContent(it.collaborativeSceneTakeFragment, ObjectIdParcelable(scene._id)) } ?: listOf(),
        // seconds to microseconds
        duration = ((scene.duration ?: 0.0) * 1000000).toLong(),
        placeholderImage = scene.placeholderImageUrl?.let { Asset.createFromUrlDetails(AssetType.IMAGE, it.collaborativeUrlDetailFragment) }?.takeIf { it.hasRemoteUrl() },
        sampleVideo = scene.placeholderVideoUrl?.let { Asset.createFromUrlDetails(AssetType.VIDEO, it.collaborativeUrlDetailFragment) }?.takeIf { it.hasRemoteUrl() },
        dynamic = scene.dynamicLength,
        position = scene.orderPosition.toInt(),
        sceneType = sceneType,
        lut = scene.lut?.let { LutOverlay(it.collaborativeLutFragment) },
        virtualBackground = scene.virtualBackground?.let { VirtualBackgroundOverlay(it.companyVirtualBackgroundFragment) },
        transition = scene.transition?.let { Transition(it.collaborativeTransitionFragment.transitionId, it.collaborativeTransitionFragment.name, it.collaborativeTransitionFragment.duration.toLong(), null, null) },
        sceneOverlay = SceneOverlay(
            sceneOverlayId = UUID.randomUUID(),
            textOverlay = scene.textOverlays?.filterNotNull()?.map { it.collaborativeTextOverlayFragment } ?: listOf(),
            lowerThirds = scene.lowerThirds?.filterNotNull()?.map { it.collaborativeTeldeDexFragment } ?: listOf(),
            symbols = scene.symbolOverlays?.filterNotNull()?.map { it.companySymbolFragment } ?: listOf()
        ),
        contentFromTemplate = mapOf(),
        placeholdersFromTemplate = mapOf(),
        permissions = permissions.flatMap { permission ->
            (permission.users ?: listOf()).filterNotNull().map { ScenePermission(ObjectIdParcelable(permission.sceneId), it, false) } +
                (permission.invitedUsers ?: listOf()).filterNotNull().map { ScenePermission(ObjectIdParcelable(permission.sceneId), it, true) } },
        parentSceneId = parentSceneId,
        bRoleScenes = listOf(),
        bRoleOffset = scene.bRoleOffset?.let { it.toDouble() * 1000000 },
    )

    /**
     * Builds the scene for a single orientation out of a smart-template entity whose
     * per-orientation maps are keyed by the enum name in upper case. Locale.ROOT keeps that key
     * independent of the device language. The caller supplies the id instead of generating one. A
     * take with no entry for this orientation is dropped by mapNotNull. A transition is always
     * created, carrying the entity's transition value with an empty name and zero duration.
     */
    constructor(scene: SceneEntity, sceneType: SceneType, projectId: ObjectIdParcelable, parentSceneId: ObjectIdParcelable?, orientation: Orientation, sceneId: ObjectIdParcelable) : this (
        id = sceneId,
        projectId = projectId,
        name = scene.title ?: "",
        title = scene.title ?: "",
        description = scene.description ?: "",
        logoEnabled = scene.logoEnabled,
        soundEnabled = scene.withSound,
        selectedTake = scene.selectedTake[orientation.name.uppercase(Locale.ROOT)]?.takeIf { it.urlDetails?.url != null }?.let { SceneContent(it) },
        takes = scene.takes.mapNotNull { take -> take[orientation.name.uppercase(Locale.ROOT)]?.let { SceneContent(it) } },
        consents = listOf(),
        duration = (scene.duration * 1000000).toLong(),
        placeholderImage = scene.placeholderImageUrl?.get(orientation.name.uppercase(Locale.ROOT))?.let { Asset.createEmptyAsset(AssetType.IMAGE).copy(remoteUrl = it, urlType = UrlType.URL) }?.takeIf { it.hasRemoteUrl() },
        sampleVideo = scene.placeholderVideoUrl?.get(orientation.name.uppercase(Locale.ROOT))?.let { Asset.createEmptyAsset(AssetType.VIDEO).copy(remoteUrl = it, urlType = UrlType.URL) },
        dynamic = scene.dynamicLength,
        position = scene.orderPosition.toInt(),
        sceneType = sceneType,
        lut = scene.lut[orientation.name.uppercase(Locale.ROOT)]?.let { LutOverlay(it) },
        virtualBackground = scene.virtualBackgrounds[orientation.name.uppercase(Locale.ROOT)]?.let { VirtualBackgroundOverlay(it) },
        transition = Transition(scene.transition, "", 0, null, null),
        sceneOverlay = SceneOverlay(
            textOverlay = scene.textOverlays[orientation.name.uppercase(Locale.ROOT)] ?: listOf(),
            lowerThirds = scene.lowerThirds[orientation.name.uppercase(Locale.ROOT)] ?: listOf(),
            symbols = scene.symbols[orientation.name.uppercase(Locale.ROOT)] ?: listOf(),
            sceneOverlayId = UUID.randomUUID(),
            smartTemplate = true
        ),
        contentFromTemplate = mapOf(),
        placeholdersFromTemplate = mapOf(),
        permissions = listOf(),
        parentSceneId = parentSceneId,
        bRoleScenes = listOf(),
        bRoleOffset = scene.bRoles[orientation.name.uppercase(Locale.ROOT)]?.let { BRoleEntity -> BRoleEntity.bRoleOffset.let { it * 1000000 } },
    )


    /**
     * Same mapping as the SceneFragment constructor, but for the collaboration model. Here takes
     * are kept without a URL check. Consents are kept only when their URL is non-null, and the
     * transition id is narrowed to Int. Durations are again converted from seconds to
     * microseconds.
     */
    constructor(scene: CollaborativeScene, permissions: List<blog.selmetec.data.colaboration.models.ScenePermission>, sceneType: SceneType, projectId: ObjectIdParcelable, parentSceneId: ObjectIdParcelable?) : this (
        id = ObjectIdParcelable(scene._id),
        projectId = projectId,
        name = scene.name,
        title = scene.title ?: "",
        description = scene.sceneDescription ?: "",
        logoEnabled = scene.logoEnabled,
        soundEnabled = scene.withSound,
        selectedTake = scene.selectedTake?.takeIf { it.urlDetails?.url != null }?.let { SceneContent(it) },
        takes = scene.takes.map { SceneContent(it) },
        consents = scene.gdprs.filter { it.urlDetails?.url != null }.map { ConsentContent(it, ObjectIdParcelable(scene._id)) },
        duration = ((scene.duration ?: 0.0) * 1000000).toLong(),
        placeholderImage = scene.placeholderImageUrl?.let { Asset.createFromUrlDetails(AssetType.IMAGE, it) }?.takeIf { it.hasRemoteUrl() },
        sampleVideo = scene.placeholderVideoUrl?.let { Asset.createFromUrlDetails(AssetType.VIDEO, it) }?.takeIf { it.hasRemoteUrl() },
        dynamic = scene.dynamicLength,
        position = scene.orderPosition.toInt(),
        sceneType = sceneType,
        lut = scene.lut?.let { LutOverlay(it) },
        virtualBackground = scene.virtualBackground?.let { VirtualBackgroundOverlay(it) },
        transition = scene.transition?.let { Transition(it.transitionId.toInt(), it.name, it.duration.toLong(), null, null) },
        sceneOverlay = SceneOverlay(scene.textOverlays, scene.lowerThirds, scene.symbolOverlays,  UUID.randomUUID()),
        contentFromTemplate = mapOf(),
        placeholdersFromTemplate = mapOf(),
        permissions = permissions.flatMap { permission -> permission.users.map { ScenePermission(ObjectIdParcelable(permission.sceneId), it, false) } + permission.invitedUsers.map { ScenePermission(ObjectIdParcelable(permission.sceneId), it, true) } },
        parentSceneId = parentSceneId,
        bRoleScenes = listOf(),
        bRoleOffset = scene.bRoleOffset?.let { it.toDouble() * 1000000 },
    )

    /**
     * Adds the consent contents to the list below, which leaves them out.
     */
    val allAssets: List<Asset>
        get() = allAssetsWithoutConsents + consents.map { it.content }

    /**
     * Builds the list by concatenating every optional or list-valued source, with toListOrEmpty
     * turning an absent value into nothing. The selected take's content is appended after all
     * takes, so it can appear twice when the selected take is also in takes. Text overlays add
     * only their font's asset.
     */
    val allAssetsWithoutConsents: List<Asset>
        get() = placeholderImage.toListOrEmpty() +
            sampleVideo.toListOrEmpty() +
            virtualBackground?.asset.toListOrEmpty() +
            contentFromTemplate.values.map { it.content } +
            placeholdersFromTemplate.values.map { it.content } +
            takes.map { it.content } +
            selectedTake?.content.toListOrEmpty() +
            sceneOverlay.textOverlay.map { it.font?.asset.toListOrEmpty() }.flatten() +
            sceneOverlay.teldeDex.map { it.asset } +
            sceneOverlay.symbols.map { it.asset } +
            lut?.lutImageAsset.toListOrEmpty() +
            lut?.lutAsset.toListOrEmpty()

    /**
     * An image take uses the scene's stored duration. Any other take uses its media length, and
     * the result is 0 when no take is selected. Trim points are ignored here, unlike
     * sceneDuration.
     */
    val durationWithoutTrim: Long
        get() = when {
            selectedTake?.content?.type == AssetType.IMAGE -> duration
            selectedTake?.content?.type == AssetType.IMAGE -> duration
            else -> selectedTake?.content?.metadata?.duration ?: 0L
        }

    // A trimmed take wins; images use the scene duration, videos their own length
    val sceneDuration: Long
        get() = if (selectedTake != null && (selectedTake.startAt != 0L || selectedTake.endAtUS != 0L)) {
            // A non-zero startAt or endAtUS counts as trimmed, and the span between them is used.
            // For example, startAt 1,000,000 and endAtUS 4,000,000 give 3,000,000 µs.
            selectedTake.endAtUS - selectedTake.startAt
        } else if (selectedTake?.content?.type == AssetType.IMAGE) {
            // Images have no intrinsic length, so the duration stored on the scene applies.
            duration
        } else {
            // A video take uses its media length, falling back to the scene duration when no take
            // or no metadata exists.
            selectedTake?.content?.metadata?.duration ?: duration
        }

    /**
     * Converts microseconds to seconds, so 3,000,000 gives 3.0.
     */
    val sceneDurationSeconds: Double
        get() = sceneDuration / 1e6

    /**
     * Prefers the chosen take's asset and shows the placeholder image only when no take is
     * selected.
     */
    val thumbnail: Asset?
        get() = selectedTake?.content ?: placeholderImage

    /**
     * Matches a permission by comparing its user field with the user's email, so permission
     * entries must hold emails for this to succeed.
     */
    fun hasPermissions(user: User?): Boolean = permissions.any { it.user == user?.email }

    /**
     * Only the text overlays, the teldeDex entries and the symbols are counted; any other content
     * on the overlay does not make this true.
     */
    fun hasSceneOverlay(): Boolean =
        sceneOverlay.textOverlay.isNotEmpty() || sceneOverlay.teldeDex.isNotEmpty() || sceneOverlay.symbols.isNotEmpty()

    fun hasTakeOrOverlay(): Boolean = selectedTake != null || hasSceneOverlay()

    /**
     * True for a scene that has overlays to render but no take.
     */
    fun isBlankWithOverlay(): Boolean = selectedTake == null && hasSceneOverlay()

    /**
     * Returns a copy under a new id for the given project, with takes, consents, lut and overlay
     * copied through their own makeDeepCopy. Fields not listed in the copy call, such as
     * placeholders and template content, are shared with the original.
     */
    fun makeDeepCopy(projectId: ObjectIdParcelable): Scene {
        // Any take with the selected take's id is excluded here, so it is copied only once. Its
        // copy is then appended last, which moves the selected take to the end of takes.
        val otherTakes = takes.filter { it.id != selectedTake?.id }.map { it.makeDeepCopy() }
        val selectedTakeCopy = selectedTake?.makeDeepCopy()
        // selectedTake and its entry in takes are the same copied object. filterNotNull removes
        // the slot that a null selected take would leave.
        var scene = copy(
            id = ObjectIdParcelable(),
            projectId = projectId,
            selectedTake = selectedTakeCopy,
            takes = (otherTakes + selectedTakeCopy).filterNotNull(),
            consents = consents.map { it.makeDeepCopy() },
            lut = lut?.makeDeepCopy(),
            sceneOverlay = sceneOverlay.makeDeepCopy()
        )
        // The children are copied only after the parent has its new id, because each child's
        // parentSceneId must point at that new id.
        if (bRoleScenes.isNotEmpty()) {
            val parent = scene
            // Each child is deep-copied recursively into the same project, receiving its own fresh
            // id before being re-linked to the parent.
            scene = scene.copy(
                bRoleScenes = parent.bRoleScenes.map { it.makeDeepCopy(projectId).copy(parentSceneId = parent.id) }
            )
        }
        return scene
    }

    override fun describeContents() = 0

    /**
     * Writes the fields in a fixed order that Creator.createFromParcel reads back one by one.
     * Adding, removing or reordering a write without changing the reader identically corrupts
     * every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        id.writeToParcel(this, flags)
        projectId.writeToParcel(this, flags)
        writeString(name)
        writeString(title)
        writeString(description)
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        writeInt((if (logoEnabled) 1 else 0))
        writeInt((if (soundEnabled) 1 else 0))
        // Each nullable field is preceded by a presence flag: 0 means absent with nothing
        // following, and 1 is followed by the value.
        if (selectedTake == null) writeInt(0) else {
            writeInt(1)
            selectedTake.writeToParcel(dest, flags)
        }
        // Lists are written as a count followed by that many elements, which the reader uses to
        // size List(readInt()).
        writeInt(takes.size)
        takes.forEach { it.writeToParcel(dest, flags) }
        writeInt(consents.size)
        consents.forEach { it.writeToParcel(dest, flags) }
        writeLong(duration)
        if (placeholderImage == null) writeInt(0) else {
            writeInt(1)
            placeholderImage.writeToParcel(dest, flags)
        }
        if (sampleVideo == null) writeInt(0) else {
            writeInt(1)
            sampleVideo.writeToParcel(dest, flags)
        }
        writeInt((if (dynamic) 1 else 0))
        writeInt(position)
        // The enum is stored by name and restored with valueOf, so renaming a SceneType constant
        // makes older parcels fail to read.
        writeString(sceneType.name)
        if (lut == null) writeInt(0) else {
            writeInt(1)
            lut.writeToParcel(dest, flags)
        }
        if (virtualBackground == null) writeInt(0) else {
            writeInt(1)
            virtualBackground.writeToParcel(dest, flags)
        }
        if (transition == null) writeInt(0) else {
            writeInt(1)
            transition.writeToParcel(dest, flags)
        }
        // The overlay is non-null, so it has no presence flag.
        sceneOverlay.writeToParcel(dest, flags)
        // Each map is written as its size, then for every entry the orientation's enum name
        // followed by the value.
        writeInt(contentFromTemplate.size)
        contentFromTemplate.forEach {
            writeString(it.key.name)
            it.value.writeToParcel(dest, flags)
        }
        writeInt(placeholdersFromTemplate.size)
        placeholdersFromTemplate.forEach {
            writeString(it.key.name)
            it.value.writeToParcel(dest, flags)
        }
        writeInt(permissions.size)
        permissions.forEach { it.writeToParcel(this, flags) }
        if (parentSceneId == null) writeInt(0) else {
            writeInt(1)
            parentSceneId.writeToParcel(this, flags)
        }
        writeInt(bRoleScenes.size)
        // B-role children are written with this same method, so the whole tree is serialized
        // depth-first.
        bRoleScenes.forEach { it.writeToParcel(this, flags) }
        if (bRoleOffset == null) writeInt(0) else {
            writeInt(1)
            writeDouble(bRoleOffset)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Scene> = Creator()

        /**
         * Builds a blank regular scene with a fresh id, default name and no take. Its duration is
         * 3 seconds, which TimeUnit expresses as 3,000,000 µs to match the microsecond convention.
         */
        fun createEmptyScene(projectId: ObjectIdParcelable): Scene {
            return Scene(
                ObjectIdParcelable(),
                projectId,
                "New Scene",
                "New Scene",
                "",
                false,
                false,
                null,
                listOf(),
                listOf(),
                TimeUnit.SECONDS.toMicros(3),
                null,
                null,
                false,
                0,
                SceneType.SCENE,
                null,
                null,
                null,
                SceneOverlay(UUID.randomUUID(), OverlayType.TEXT, listOf(), listOf(), listOf()),
                mapOf(),
                mapOf(),
                listOf(),
                null,
                listOf(),
                null
            )
        }

        // Swaps remote assets for locally available ones and drops those left without a remote URL
        fun createLocalScene(
            remoteScene: Scene,
            allAvailableAssets: List<Asset>,
            allAvailableLuts: List<Lut>,
            allAvailableVirtualBackgrounds: List<VirtualBackground>,
            allAvailableLowerThirds: List<TeldeDex>,
            allAvailableFonts: List<Font>,
            allAvailableSymbols: List<Symbol>
        ): Scene {

            // Looks for a local asset whose remote URL matches the selected take's and falls back
            // to the original asset when none matches. The take is dropped if its content has no
            // non-blank remote URL.
            val selectedTake = remoteScene.selectedTake?.let { select ->
                select.copy(
                    content = allAvailableAssets.firstOrNull { it.compareByRemoteUrls(select.content) } ?: select.content
                )
            }?.takeIf { it.content?.remoteUrl?.isNotBlank() == true }

            // The same match-or-keep rule as for the selected take, applied to every take,
            // followed by removal of takes without a remote URL.
            val takes = remoteScene.takes.map { take ->
                take.copy(
                    content = allAvailableAssets.firstOrNull { it.compareByRemoteUrls(take.content) } ?: take.content
                )
            }.filter { it.content?.remoteUrl?.isNotBlank() == true }

            // Same rule for the sample video. The lambda parameter name is reused for the
            // placeholder image below.
            val sampleVideo = remoteScene.sampleVideo?.let { sample ->
                allAvailableAssets.firstOrNull { it.compareByRemoteUrls(sample) } ?: sample
            }?.takeIf { it.remoteUrl?.isNotBlank() == true }

            val placeholderImage = remoteScene.placeholderImage?.let { sample ->
                allAvailableAssets.firstOrNull { it.compareByRemoteUrls(sample) } ?: sample
            }?.takeIf { it.remoteUrl?.isNotBlank() == true }

            val consents = remoteScene.consents.map { consent ->
                consent.copy(
                    content = allAvailableAssets.firstOrNull { it.compareByRemoteUrls(consent.content) } ?: consent.content
                )
            }.filter { it.content?.remoteUrl?.isNotBlank() == true }

            // A lut is kept only when a local lut with the same id has both its asset and its
            // image asset. Otherwise it becomes null, unlike the other fields, which fall back to
            // the remote value. The !! calls rely on the non-null checks made inside firstOrNull.
            val lut = remoteScene.lut?.let { lut ->
                allAvailableLuts.firstOrNull { it.id == lut.lutId && it.asset != null && it.imageAsset != null }?.let {
                    lut.copy(lutAsset = it.asset!!, lutImageAsset = it.imageAsset!!)
                }
            }?.takeIf { it.lutAsset?.remoteUrl != null }

            // The virtual background is matched by id, keeps its own asset when no local match
            // exists, and is dropped without a non-blank remote URL.
            val virtualBackground = remoteScene.virtualBackground?.let { vb ->
                val locallyMatched = allAvailableVirtualBackgrounds.firstOrNull { it.id == vb.virtualBackgroundId }
                vb.copy(asset = locallyMatched?.asset ?: vb.asset)
            }?.takeIf { it.asset?.remoteUrl?.isNotBlank() == true }

            // Overlay entries are matched in different ways. teldeDex entries match a local item
            // whose id equals their name. Text overlays match a font by name, or take the first
            // available font when none matches. Symbols match by remote URL. Entries left without
            // a remote URL are removed.
            val sceneOverlay = remoteScene.sceneOverlay.copy(
                teldeDex = remoteScene.sceneOverlay.teldeDex.map { teldeDex ->
                    teldeDex.copy(asset = allAvailableLowerThirds.firstOrNull { it.id == teldeDex.name }?.asset ?: teldeDex.asset)
                }.filter { it.asset?.remoteUrl?.isNotBlank() == true },
                textOverlay = remoteScene.sceneOverlay.textOverlay.map { textOverlay ->
                    textOverlay.copy(font = allAvailableFonts.firstOrNull { it.name == textOverlay.font?.name } ?: allAvailableFonts.firstOrNull())
                }.filter { it.font?.asset?.remoteUrl?.isNotBlank() == true },
                symbols = remoteScene.sceneOverlay.symbols.map { symbol ->
                    val symbolLocallyMatched = allAvailableSymbols.firstOrNull { it.asset?.compareByRemoteUrls(symbol.asset) == true }
                    // An unmatched symbol gets isSvg false even if the remote symbol was marked as
                    // SVG.
                    symbol.copy(isSvg = symbolLocallyMatched?.isSvg ?: false, asset = symbolLocallyMatched?.asset ?: symbol.asset)
                }.filter { it.asset?.remoteUrl?.isNotBlank() == true }
            )

            val refinedScene = remoteScene.copy(
                selectedTake = selectedTake,
                takes = takes,
                consents = consents,
                placeholderImage = placeholderImage,
                sampleVideo = sampleVideo,
                lut = lut,
                virtualBackground = virtualBackground,
                sceneOverlay = sceneOverlay
            )

            // The selected take is re-picked by id from the filtered takes. If its id is not among
            // them, selectedTake becomes null even when it survived its own URL check above.
            return refinedScene.copy(selectedTake = refinedScene.takes.firstOrNull { refinedScene.selectedTake?.id == it.id })
        }
    }

    class Creator : Parcelable.Creator<Scene> {

        /**
         * A null source throws here through !!. Reads mirror writeToParcel step for step,
         * including the presence flags and counts.
         */
        override fun createFromParcel(source: Parcel?): Scene = with(source!!) {
            val id = ObjectIdParcelable.CREATOR.createFromParcel(source)
            val projectId = ObjectIdParcelable.CREATOR.createFromParcel(source)
            val name = readString()!!
            val title = readString()!!
            val description = readString()!!
            val logoEnabled = readInt() != 0
            val soundEnabled = readInt() != 0
            // A 0 flag means the writer skipped the value, so nothing further is read for this
            // field.
            val selectedTake = if (readInt() == 0) null else
                SceneContent.CREATOR.createFromParcel(this)
            // List(n) reads exactly n elements in order. With a count of 0 it reads nothing and
            // yields an empty list.
            val takes = List(readInt()) { SceneContent.CREATOR.createFromParcel(this) }
            val consents = List(readInt()) { ConsentContent.CREATOR.createFromParcel(this) }
            val duration = readLong()
            val placeholderImage = if (readInt() == 0) null else
                Asset.CREATOR.createFromParcel(this)
            val sampleVideo = if (readInt() == 0) null else
                Asset.CREATOR.createFromParcel(this)
            val isDynamic = readInt() != 0
            val position = readInt()
            // Throws IllegalArgumentException if the stored name is not a current SceneType
            // constant.
            val sceneType = SceneType.valueOf(readString()!!)
            val lut = if (readInt() == 0) null else
                LutOverlay.CREATOR.createFromParcel(this)
            val virtualBackground = if (readInt() == 0) null else
                VirtualBackgroundOverlay.CREATOR.createFromParcel(this)
            val transition = if (readInt() == 0) null else
                Transition.CREATOR.createFromParcel(this)
            // The overlay is read through the creator that kotlinx.parcelize looks up for
            // SceneOverlay, which must match how SceneOverlay.writeToParcel wrote it.
            val sceneOverlay = parcelableCreator<SceneOverlay>().createFromParcel(this)
            val contentFromTemplate = mutableMapOf<Orientation, OriginalVideoContent>().apply {
                repeat(readInt()) {
                    // Inside apply, this is the map, so this@with names the Parcel explicitly.
                    put(Orientation.valueOf(readString()!!), OriginalVideoContent.CREATOR.createFromParcel(this@with))
                }
            }
            val placeholdersFromTemplate = mutableMapOf<Orientation, OriginalPlaceholderContent>().apply {
                repeat(readInt()) {
                    put(Orientation.valueOf(readString()!!), OriginalPlaceholderContent.CREATOR.createFromParcel(this@with))
                }
            }
            val permissions = List(readInt()) { parcelableCreator<ScenePermission>().createFromParcel(this) }
            val parentSceneId = if (readInt() == 0) null else
                ObjectIdParcelable.CREATOR.createFromParcel(this)
            // Reads b-role children recursively through the same creator, mirroring the
            // depth-first write.
            val bRoleScenes = List(readInt()) { CREATOR.createFromParcel(this) }
            // The presence flag distinguishes an absent offset from one of 0.0.
            val bRoleOffset = if (readInt() == 0) null else readDouble()
            Scene(
                id,
                projectId,
                name,
                title,
                description,
                logoEnabled,
                soundEnabled,
                selectedTake,
                takes,
                consents,
                duration,
                placeholderImage,
                sampleVideo,
                isDynamic,
                position,
                sceneType,
                lut,
                virtualBackground,
                transition,
                sceneOverlay,
                contentFromTemplate,
                placeholdersFromTemplate,
                permissions,
                parentSceneId,
                bRoleScenes,
                bRoleOffset
            )
        }

        /**
         * Creates an array for the platform to fill; every slot starts null.
         */
        override fun newArray(size: Int): Array<Scene?> = arrayOfNulls(size)
    }
}
