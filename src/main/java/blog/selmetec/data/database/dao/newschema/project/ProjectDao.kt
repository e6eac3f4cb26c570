/*
 * Reads and writes projects and their scenes, users, permissions, audio overlays and assets
 * through Room, mostly by single-column updates keyed by project id. Several default methods
 * combine the generated queries into multi-step writes: invitations and permission changes read
 * the stored scene permissions, then upsert or delete the difference. The collaborative sync runs
 * in two steps. First, upsertAndDeleteCollaborativeProjects removes projects no longer listed.
 * Then upsertCollaborativeProjects loads stored projects, assets and catalogue tables, rebuilds
 * each incoming project against them, writes project rows before scenes, and saves parent scenes
 * before child scenes through saveScenes and upsertScenes. Asset rows are deduplicated by id
 * against a shared list of already stored assets, so each asset is written at most once per
 * saveScenes call.
 */
package blog.selmetec.data.database.dao.newschema.project

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.asset.Asset as CdmAsset
import blog.selmetec.data.cdm.asset.Font as CdmFont
import blog.selmetec.data.cdm.asset.TeldeDex as CdmTeldeDex
import blog.selmetec.data.cdm.asset.Lut as CdmLut
import blog.selmetec.data.cdm.asset.Music as CdmMusic
import blog.selmetec.data.cdm.asset.Symbol as CdmSymbol
import blog.selmetec.data.cdm.asset.VirtualBackground as CdmVirtualBackground
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Disclaimer
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.ScenePermission
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.fonts.Font
import blog.selmetec.data.database.dao.teldedex.TeldeDex
import blog.selmetec.data.database.dao.lut.Lut
import blog.selmetec.data.database.dao.music.Music
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.database.dao.symbol.Symbol
import blog.selmetec.data.database.dao.virtualbackground.VirtualBackground
import java.util.UUID
import kotlin.math.max

@Dao
interface ProjectDao {


    // region database migration queries

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProject(
        project: DBProjectNew,
        scenes: List<DBSceneNew>,
        imageOverlays: List<DBImageOverlayNew>,
        audioOverlays: List<DBAudioOverlayNew>,
        projectOwners: List<DBProjectOwnerNew>,
        projectAdmins: List<DBProjectAdminNew>,
        projectUsers: List<DBProjectUserNew>,
        sceneContent: List<DBSceneContent>,
        consentContent: List<DBConsentContent>,
        videoContent: List<DBVideoContentNew>,
        placeholderContent: List<DBPlaceholderContentNew>,
        sceneOverlays: List<DBSceneOverlayNew>,
        textOverlay: List<DBTextOverlay>,
        teldeDexOverlay: List<DBTeldeDexOverlay>,
        symbolOverlay: List<DBSymbolOverlay>,
        lutOverlay: List<DBLutOverlay>,
        virtualBackgroundOverlay: List<DBVirtualBackgroundOverlay>,
        assets: List<DBAsset>,
        assetMetadata: List<DBAssetMetadata>,
    )

    /**
     * Unlike insertProject, this also takes scene permissions. With REPLACE, a row that conflicts
     * on a key is deleted and inserted again rather than updated in place. The lists are written
     * in parameter order, so projects go in before the scenes and overlays that refer to them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertProjects(
        projects: List<DBProjectNew>,
        scenes: List<DBSceneNew>,
        imageOverlays: List<DBImageOverlayNew>,
        audioOverlays: List<DBAudioOverlayNew>,
        projectOwners: List<DBProjectOwnerNew>,
        projectAdmins: List<DBProjectAdminNew>,
        projectUsers: List<DBProjectUserNew>,
        scenePermissions: List<DBScenePermissionNew>,
        sceneContent: List<DBSceneContent>,
        consentContent: List<DBConsentContent>,
        videoContent: List<DBVideoContentNew>,
        placeholderContent: List<DBPlaceholderContentNew>,
        sceneOverlays: List<DBSceneOverlayNew>,
        textOverlay: List<DBTextOverlay>,
        teldeDexOverlay: List<DBTeldeDexOverlay>,
        symbolOverlay: List<DBSymbolOverlay>,
        lutOverlay: List<DBLutOverlay>,
        virtualBackgroundOverlay: List<DBVirtualBackgroundOverlay>,
        assets: List<DBAsset>,
        assetMetadata: List<DBAssetMetadata>,
    )

    // endregion

    // region project queries

    @Transaction
    @Query("SELECT g.* FROM projects g WHERE id = :id LIMIT 1")
    fun getProjectById(id: ObjectIdParcelable): ProjectNew

    /**
     * The inner select finds the project column of the scene. The result is null when no scene has
     * that id or when its project row is missing.
     */
    @Transaction
    @Query("SELECT g.* FROM projects g WHERE id IN (select project from scenes s where id = :id LIMIT 1) LIMIT 1")
    fun getProjectBySceneId(id: ObjectIdParcelable): ProjectNew?

    @Transaction
    @Query("SELECT COALESCE((SELECT g.name FROM projects g WHERE id IN (SELECT project FROM scenes s WHERE id = :sceneId LIMIT 1) LIMIT 1), 'undefined')")
    fun getProjectNameBySceneId(sceneId: ObjectIdParcelable): String

    /**
     * All projects of a user which are not collaborative projects
     */
    @Transaction
    @Query("SELECT g.* FROM projects g LEFT JOIN projectUsers gu ON g.id = gu.project WHERE gu.user IS NULL AND g.user = :id")
    fun getProjects(id: String): List<ProjectNew>

    /**
     * Get all projects by their ids but only where the user is not the owner of the project
     */
    @Transaction
    @Query("SELECT g.* FROM projects g LEFT JOIN projectUsers gu ON g.id = gu.project WHERE g.id IN (:ids) AND g.user != :userId")
    fun getProjectsByIds(ids: List<ObjectIdParcelable>, userId: String): List<ProjectNew>

    /**
     * Get all collaborative projects which were not updated in this sync, which are:
     *
     * NOT any project where the user is the owner
     *
     * AND
     *
     * NOT
     *
     * any project where the user is a user inside of the project AND
     * any project where the project Id matches the id in the projectIds list
     */
    @Transaction
    @Query(
        """
        SELECT g.id FROM projects g
        LEFT JOIN projectUsers gu ON g.id = gu.project
        WHERE g.user != :userId AND g.id NOT IN (:ids)
"""
    )
    /**
     * NOT IN with an empty ids list excludes nothing, so every project whose user differs from
     * userId is returned. Rows with a NULL user never match !=. The LEFT JOIN yields one row per
     * project user, so an id can appear several times.
     */
    fun getAllOtherProjects(ids: List<ObjectIdParcelable>, userId: String): List<ObjectIdParcelable>

    // endregion

    // region project update

    /**
     * Delete multiple projects by their Ids
     */
    @Query("DELETE FROM projects WHERE id IN (:ids)")
    fun deleteProjects(ids: List<ObjectIdParcelable>)

    /**
     * Delete the complete project including all its data (scenes, brandings, references, ...)
     */
    @Query("DELETE FROM projects WHERE id = :id")
    fun deleteProject(id: ObjectIdParcelable)

    /**
     * Update the timestamp of the last modification on a project
     */
    @Query("UPDATE projects SET lastModifiedDate = :lastModifiedDate WHERE id = :projectId")
    fun updateLastModifiedDate(lastModifiedDate: Long, projectId: ObjectIdParcelable)

    /**
     * Run the given method, then set the timestamp of the last modification on a project to now
     */
    fun executeAndUpdateLastModifiedDate(projectId: ObjectIdParcelable, method: () -> Unit) {
        // The timestamp is written only after method returns normally; if it throws,
        // lastModifiedDate stays unchanged. The two steps share a transaction only when the caller
        // opens one.
        method()
        // The timestamp is in epoch milliseconds from the device clock, so a later call always
        // overwrites an earlier one, even if the earlier value was larger.
        updateLastModifiedDate(System.currentTimeMillis(), projectId)
    }

    /**
     * Rename a project
     */
    @Query("UPDATE projects SET name = :name WHERE id = :id")
    fun renameProject(id: ObjectIdParcelable, name: String)

    /**
     *  Update the default width and height of a project
     *  if width = 0 or height = 0, clear the configuration
     */
    @Transaction
    @Query(
        "UPDATE projects SET configurationWidth = (CASE WHEN :width != 0 THEN :width ELSE NULL END), " +
                "configurationHeight = (CASE WHEN :height != 0 THEN :height ELSE NULL END) WHERE id = :id"
    )
    /**
     * Example: width 1920 and height 0 store configurationWidth 1920 and configurationHeight NULL.
     * Each dimension is checked on its own.
     */
    fun updateProjectConfiguration(id: ObjectIdParcelable, width: Int, height: Int)

    /**
     * Select the logo of a project
     *
     * @param id - the project id
     * @param assetId - the id of the asset which should be the logo
     */
    @Query("UPDATE projects SET logo = :assetId WHERE id = :id")
    fun selectLogo(id: ObjectIdParcelable, assetId: UUID?)

    /**
     * Select the music of a project
     *
     * @param projectId - the project id
     * @param assetId - the id of the asset which should be the music of the project
     */
    @Query("UPDATE projects SET templateDefaultMusic = :assetId WHERE id = :projectId")
    fun selectMusic(projectId: ObjectIdParcelable, assetId: UUID?)

    /**
     * Save the last rendered video
     *
     * @param projectId - the project id
     * @param videoId - the id of the asset of the video
     */
    @Query("UPDATE projects SET lastProcessedVideo = :videoId WHERE id = :projectId")
    fun updateProcessedVideo(projectId: ObjectIdParcelable, videoId: UUID)

    /**
     * Save current volume for music
     *
     * @param id - the project id
     * @param volume - new volume, range 0-100
     */
    @Query("UPDATE projects SET backgroundMusicVolume = :volume WHERE id = :id")
    fun updateBackgroundSoundVolume(id: ObjectIdParcelable, volume: Int)

    /**
     * Save current volume of scene audio
     *
     * @param id - the project id
     * @param volume - new volume, range 0-100
     */
    @Query("UPDATE projects SET audioSceneVolume = :volume WHERE id = :id")
    fun updateSceneVolume(id: ObjectIdParcelable, volume: Int)

    /**
     * Save current volume for audio overlay
     *
     * @param id - the project id
     * @param volume - new volume, range 0-100
     */
    @Query("UPDATE projects SET audioOverlayVolume = :volume WHERE id = :id")
    fun updateAudioOverlayVolume(id: ObjectIdParcelable, volume: Int)

    /**
     * Save current activation state for audio overlay
     *
     * @param projectId - the project id
     * @param enable - should audio overlay be playing
     */
    @Query("UPDATE projects SET audioOverlayEnabled = :enable WHERE id = :projectId")
    fun updateAudioOverlayEnable(projectId: ObjectIdParcelable, enable: Boolean)

    /**
     * All five disclaimer columns are overwritten together. Callers normally go through
     * saveDisclaimer, which fills in the username.
     */
    @Query("UPDATE projects SET disclaimerAttribute = :disclaimerAttribute, disclaimerText = :disclaimerText, disclaimerDeviceId = :deviceId, disclaimerUsername = :username, disclaimerLanguage = :language WHERE id = :projectId")
    fun saveDisclaimerData(
        projectId: ObjectIdParcelable,
        disclaimerAttribute: String,
        disclaimerText: String,
        deviceId: String,
        username: String,
        language: String,
    )

    /**
     * Save a disclaimer on a project, signed with the username of the project's user (empty if none)
     */
    fun saveDisclaimer(projectId: ObjectIdParcelable, disclaimer: Disclaimer) {
        // The project is loaded only to read the nested user's username. A missing user or
        // username falls back to an empty string.
        val project = getProjectById(projectId)
        // deviceId and language come from the disclaimer as given; only the username is taken from
        // the stored project.
        saveDisclaimerData(
            projectId,
            disclaimer.disclaimerAttribute,
            disclaimer.disclaimerText,
            disclaimer.deviceId,
            project.user?.user?.username ?: "",
            disclaimer.language,
        )
    }

    /**
     * In one statement, numberOfRenderedVideos goes up by one and projectChangedSinceLastRendering
     * is reset to 0. Example: 4 becomes 5.
     */
    @Query("UPDATE projects SET numberOfRenderedVideos = numberOfRenderedVideos + 1, projectChangedSinceLastRendering = 0 WHERE id = :projectId")
    fun updateNewProjectFlag(projectId: ObjectIdParcelable)

    /**
     * The value is stored as given, with no check against the current duration.
     */
    @Query("UPDATE projects SET previousProjectDuration = :previousProjectDuration WHERE id = :projectId")
    fun updatePreviousProjectDuration(projectId: ObjectIdParcelable, previousProjectDuration: Long)
    // endregion

    // region scene queries

    /**
     * Delete the specified scenes
     */
    @Query("DELETE FROM scenes WHERE id IN (:ids)")
    fun deleteScenes(ids: List<ObjectIdParcelable>)

    /**
     * Consents and takes are keyed by String ids, unlike scenes, which use ObjectIdParcelable.
     */
    @Query("DELETE FROM consentDBItems WHERE id IN (:ids)")
    fun deleteSceneConsents(ids: List<String>)

    /**
     * An id that matches no take is ignored, since the statement only deletes matching rows.
     */
    @Query("DELETE FROM takes WHERE id IN (:ids)")
    fun deleteSceneTakes(ids: List<String>)

    // endregion

    // region asset queries

    @Query("SELECT * FROM assets")
    fun getAllAssets(): List<Asset>

    /**
     * Filters only on the two status columns, not on any asset kind. A row is returned unless both
     * columns equal 3. The collaborative sync uses the result as a fallback when matching selected
     * music.
     */
    @Query("SELECT * FROM assets WHERE uploadStatusType != 3 OR downloadStatusType != 3")
    fun getAllMusicAssets(): List<Asset>

    /**
     * Passing no URLs gives an empty IN list and returns no rows. Matching is exact string
     * equality on remoteUrl.
     */
    @Query("SELECT * FROM assets WHERE remoteUrl IN (:urls)")
    fun getAssetsByRemoteUrl(vararg urls: String): List<Asset>

    // endregion

    // region overlay queries

    @Query("SELECT * FROM luts")
    fun getAllLuts(): List<Lut>

    /**
     * Reads the lowerThirds table into TeldeDex rows. The collaborative sync converts these to
     * CdmTeldeDex before building local scenes.
     */
    @Query("SELECT * FROM lowerThirds")
    fun getAllLowerThirds(): List<TeldeDex>

    @Query("SELECT * FROM fonts")
    fun getAllFonts(): List<Font>

    @Query("SELECT * FROM symbols")
    fun getAllSymbols(): List<Symbol>

    @Query("SELECT * FROM virtualBackgrounds")
    fun getAllVirtualBackgrounds(): List<VirtualBackground>

    /**
     * The collaborative sync looks up a selected music entry by comparing each Music id with the
     * music asset's remoteUrl.
     */
    @Query("SELECT * FROM music")
    fun getAllMusic(): List<Music>

    // endregion

    // region scene permission queries

    /**
     * Upsert multiple scene permissions at once
     */
    @Upsert
    fun upsertScenePermissions(scenePermissions: List<DBScenePermissionNew>)

    /**
     * Get all permissions that are specific for this project-user relation
     */
    @Query("SELECT * FROM scenePermissions WHERE scene IN (SELECT id FROM scenes WHERE project = :projectId) AND user = :user")
    fun getScenePermissionsForProjectByUser(
        projectId: ObjectIdParcelable,
        user: String,
    ): List<DBScenePermissionNew>

    /**
     * Delete the permissions of the given user for the given scenes
     */
    @Query("DELETE FROM scenePermissions WHERE scene IN (:ids) AND user = :user")
    fun deleteScenePermissions(ids: List<ObjectIdParcelable>, user: String)

    /**
     * Inserts the project-user row or updates it when one already exists for the same key.
     */
    @Upsert
    fun upsertProjectUser(projectUserNew: DBProjectUserNew)

    /**
     * Delete multiple scene permissions at once
     */
    @Delete(entity = DBScenePermissionNew::class)
    fun deleteScenePermissions(vararg payload: DBScenePermissionNew.DBDeleteScenePermissionPayload)

    /**
     * Grants the user access to the given scenes without revoking anything. Example: stored
     * permissions for scenes A and B, sceneIds [B, C]. B is upserted unchanged, C is created, and
     * A is left in place.
     */
    @Transaction
    fun inviteUser(projectId: ObjectIdParcelable, sceneIds: List<ObjectIdParcelable>, email: String, outsideOfCompany: Boolean) {
        // The user row is written first, so the permission rows below refer to an existing project
        // user.
        upsertProjectUser(DBProjectUserNew(projectId, email, outsideOfCompany))

        // Only permissions on scenes of this project and for this email are loaded, so other
        // projects are never touched.
        val scenePermissions = getScenePermissionsForProjectByUser(projectId, email)
        // Existing rows are passed back as stored, so their outsideOfCompany value is not replaced
        // by the new argument.
        val permissionsToUpsert = scenePermissions.filter { sceneIds.contains(it.sceneId) }
        // These are the scene ids that have no stored permission yet for this user.
        val idsToInsert = sceneIds.filter { !permissionsToUpsert.map { it.sceneId }.contains(it) }

        // When sceneIds is empty and nothing is stored, the list is empty and the upsert is
        // skipped.
        val newPermissions = idsToInsert.map { DBScenePermissionNew(it, email, outsideOfCompany) }
        (permissionsToUpsert + newPermissions)
            .takeIf { it.isNotEmpty() }
            ?.let { upsertScenePermissions(it) }
    }

    /**
     * Makes the user's scene permissions for the project match sceneIds exactly. Example: stored A
     * and B, sceneIds [B, C]. A is deleted, B is kept, C is created. An empty sceneIds removes all
     * of the user's permissions in the project but keeps the project-user row.
     */
    @Transaction
    fun updateUserPermission(
        projectId: ObjectIdParcelable,
        sceneIds: List<ObjectIdParcelable>,
        email: String,
        outsideOfCompany: Boolean,
    ) {
        // The project-user row is upserted with the new outsideOfCompany value, even though
        // existing permission rows keep their old one.
        upsertProjectUser(DBProjectUserNew(projectId, email, outsideOfCompany))

        // The stored state is read once, before any deletes, and the delete and upsert steps below
        // both work from it.
        val scenePermissions = getScenePermissionsForProjectByUser(projectId, email)
        // These are permissions on project scenes that are no longer in sceneIds.
        val permissionsToDelete = scenePermissions.filterNot { sceneIds.contains(it.sceneId) }
        // Deletion goes by scene id and user, so only this user's rows on those scenes are
        // removed.
        val permissionsToDeleteSceneIds = permissionsToDelete.map { it.sceneId }
        // The delete is skipped when nothing needs removing, which avoids an empty IN list.
        permissionsToDeleteSceneIds
            .takeIf { it.isNotEmpty() }
            ?.let { deleteScenePermissions(permissionsToDeleteSceneIds, email) }

        // Same split as in inviteUser: stored permissions that are still wanted are re-upserted
        // unchanged.
        val permissionsToUpsert = scenePermissions.filter { sceneIds.contains(it.sceneId) }
        // This is recomputed from the wanted stored rows, so it yields only scenes with no
        // permission yet.
        val idsToInsert = sceneIds.filter { !permissionsToUpsert.map { it.sceneId }.contains(it) }
        // New rows take the given outsideOfCompany value; rows kept from storage keep their own.
        val newPermissions = idsToInsert.map { DBScenePermissionNew(it, email, outsideOfCompany) }
        (permissionsToUpsert + newPermissions)
            .takeIf { it.isNotEmpty() }
            ?.let { upsertScenePermissions(it) }
    }

    // endregion

    // region audio overlay upsert

    /**
     * Upserts all audio overlays, assets, and metadata.
     */
    @Upsert
    fun updateAudioOverlays(
        audioOverlays: List<DBAudioOverlayNew>,
        assets: List<DBAsset>,
        metadata: List<DBAssetMetadata>,
    )

    /**
     * Delete all audio overlays for a given project.
     */
    @Query("DELETE FROM audioOverlays WHERE project = :id")
    fun deleteAudioOverlays(id: ObjectIdParcelable)

    /**
     * Save a given list of audio overlays.
     */
    @Transaction
    fun saveAudioOverlays(projectId: ObjectIdParcelable, overlays: List<AudioOverlay>) {
        // All overlays of the project are removed first, so any overlay missing from overlays
        // disappears. An empty list leaves the project with none.
        deleteAudioOverlays(projectId)
        // Each overlay contributes one overlay row and one asset row. Metadata rows are written
        // only for assets that have metadata.
        updateAudioOverlays(
            overlays.map { audioOverlay -> DBAudioOverlayNew(audioOverlay) },
            overlays.map { audioOverlay -> DBAsset(audioOverlay.asset) },
            overlays.mapNotNull { audioOverlay -> audioOverlay.asset.metadata?.let { DBAssetMetadata(it) } },
        )
        // Audio overlays are switched on after every save, including a save of an empty list.
        updateAudioOverlayEnable(projectId, true)
    }

    // endregion

    // region scene upsert / dismiss

    /**
     * Delete text overlays
     */
    @Delete
    fun deleteTextOverlays(vararg textOverlay: DBTextOverlay)

    /**
     * Delete lower thirds
     */
    @Delete
    fun deleteLowerThirds(vararg textOverlay: DBTeldeDexOverlay)

    // endregion

    // region scene upsert for synced projects

    @Upsert
    fun upsertScenes(
        scenes: List<DBSceneNew>,
        sceneContent: List<DBSceneContent>,
        consentContent: List<DBConsentContent>,
        sceneOverlays: List<DBSceneOverlayNew>,
        textOverlay: List<DBTextOverlay>,
        teldeDexOverlay: List<DBTeldeDexOverlay>,
        symbolOverlay: List<DBSymbolOverlay>,
        lutOverlay: List<DBLutOverlay>,
        virtualBackgroundOverlay: List<DBVirtualBackgroundOverlay>,
        scenePermissions: List<DBScenePermissionNew>,
        assets: List<DBAsset>,
        assetMetadata: List<DBAssetMetadata>,
    )

    /**
     * Save the given scenes with their takes, consents, overlays and permissions. Assets of
     * newAssets that are not in the stored assets yet are written too, and join the stored list so
     * that a later call does not write them again.
     */
    @Transaction
    fun saveScenes(scenes: MutableList<Scene>, newAssets: List<CdmAsset>, assets: MutableList<CdmAsset>) {
        // Example: assets hold ids 1 and 2, newAssets hold 2 and 3, so only asset 3 is written.
        // Duplicates inside newAssets itself are not removed here.
        val assetsToSave = newAssets.filter { asset -> assets.none { it.id == asset.id } }
        // Mutates the caller's list, so a later call with the same list skips the assets written
        // now.
        assets.addAll(assetsToSave)
        // Each scene yields exactly one overlay row, built from its sceneOverlay. LUT and virtual
        // background rows are added only for scenes that have them. Takes and consents are linked
        // by the scene id.
        upsertScenes(
            scenes.map { DBSceneNew(it) },
            scenes.flatMap { scene -> scene.takes.map { DBSceneContent(it, scene.id) } },
            scenes.flatMap { scene -> scene.consents.map { DBConsentContent(it, scene.id) } },
            scenes.map { scene -> DBSceneOverlayNew(scene.sceneOverlay.id, scene.id, scene.sceneOverlay.overlayType) },
            scenes.flatMap { scene -> scene.sceneOverlay.textOverlay.map { DBTextOverlay(it) } },
            scenes.flatMap { scene -> scene.sceneOverlay.teldeDex.map { DBTeldeDexOverlay(it) } },
            scenes.flatMap { scene -> scene.sceneOverlay.symbols.map { DBSymbolOverlay(it) } },
            scenes.mapNotNull { scene -> scene.lut?.let { DBLutOverlay(it, scene.id) } },
            scenes.mapNotNull { scene -> scene.virtualBackground?.let { DBVirtualBackgroundOverlay(it, scene.id) } },
            scenes.flatMap { scene -> scene.permissions.map { DBScenePermissionNew(it) } },
            assetsToSave.map { DBAsset(it) },
            assetsToSave.mapNotNull { asset -> asset.metadata?.let { DBAssetMetadata(it) } },
        )
    }

    // endregion

    // region collaborative projects

    /**
     * Delete all collaborative projects of the user which are not in the given list
     */
    fun upsertAndDeleteCollaborativeProjects(collaborativeProjects: List<ObjectIdParcelable>, user: User) {
        // Returns ids of projects not owned by the user and not in collaborativeProjects, so the
        // user's own projects are never deleted here. An empty list selects every project the user
        // does not own.
        val storedProjectIds = getAllOtherProjects(collaborativeProjects, user.id)
        // The guard avoids issuing a delete with an empty id list.
        if (storedProjectIds.isNotEmpty()) {
            deleteProjects(storedProjectIds)
        }
    }

    fun upsertCollaborativeProjects(collaborativeProjects: List<Project>, user: User) {
        // getProjectsByIds returns only projects whose user differs from user.id. An incoming
        // project owned by the user therefore counts as not stored and goes to upsertProjects.
        val storedProjects =
            getProjectsByIds(collaborativeProjects.map { it.id }, user.id).map { Project(it) }
        // newProjects holds the incoming projects whose ids are already stored; these take the
        // merge path below.
        val newProjects = collaborativeProjects.filter { project ->
            storedProjects.map { it.id }.contains(project.id)
        }
        // upsertProjects holds the incoming projects with no stored row; these are written as
        // received, after asset enrichment.
        val upsertProjects =
            collaborativeProjects.filter { project ->
                !storedProjects.map { it.id }.contains(project.id)
            }

        // Collects the stored assets whose remoteUrl appears in any incoming project, converted to
        // CdmAsset.
        val assets = collaborativeProjects
            .flatMap { it.getAllAssets() }
            .mapNotNull { it.remoteUrl }
            .distinct()
            .let { urls -> getAssetsByRemoteUrl(*urls.toTypedArray()) }
            .map {
                // After sorting, the first match in later firstOrNull lookups is the asset with
                // the highest download orderValue, with upload orderValue breaking ties.
                CdmAsset(it)
            }.sortedWith(
                compareByDescending<CdmAsset> { it.downloadStatusType.orderValue() }.thenByDescending { it.uploadStatusType.orderValue() },
            )
        // The catalogue tables are read once and passed to every createLocalScene call, which
        // avoids a query per scene.
        val luts = getAllLuts().map { CdmLut(it) }
        val virtualBackgrounds = getAllVirtualBackgrounds().map { CdmVirtualBackground(it) }
        val lowerThirds = getAllLowerThirds().map { CdmTeldeDex(it) }
        val fonts = getAllFonts().map { CdmFont(it) }
        val symbols = getAllSymbols().map { CdmSymbol(it) }

        // This is the fallback pool for selected music when no catalogue entry matches, restricted
        // by the status filter of getAllMusicAssets.
        val allStoredAssets = getAllMusicAssets().map { CdmAsset(it) }
        // The music catalogue is searched first when resolving a project's selected music.
        val music = getAllMusic().map { CdmMusic(it) }

        // Skipped entirely when every incoming project is already stored.
        if (upsertProjects.isNotEmpty()) {
            upsertProjects.map {
                // A stored asset with a matching remote URL replaces the incoming logo. Without a
                // match, the incoming logo is kept.
                val newLogo = it.logo?.let { logo -> assets.firstOrNull { al: CdmAsset -> al.compareByRemoteUrls(logo) } } ?: it.logo
                // The logo is dropped when the resolved asset has a null or blank remoteUrl.
                val newLogoWithRemoteUrl = if (newLogo?.remoteUrl?.isNotBlank() == true) newLogo else null

                // Selected music is resolved in two steps: first a catalogue entry whose id equals
                // the music's remoteUrl, then any stored asset that matches by remote URL.
                val selectedMusicWithLocalUri = it.selectedMusic?.let { vm ->
                    val newTemplateMusicWithLocalUri = music.firstOrNull { m -> m.id == vm.remoteUrl }?.asset
                    val enrichedAsset = newTemplateMusicWithLocalUri ?: allStoredAssets.firstOrNull { a -> a.compareByRemoteUrls(vm) }

                    when {
                        // Only a match with a non-blank remoteUrl is kept. Unlike the logo, there
                        // is no fallback to the incoming music asset.
                        enrichedAsset?.remoteUrl?.isNotBlank() == true -> {
                            enrichedAsset
                        }
                        else -> {
                            null
                        }
                    }
                }
                // Each scene is rebuilt from the local assets and catalogues, so its references
                // point at stored rows where they exist.
                val scenes = it.scenes.map { scene ->
                    Scene.createLocalScene(scene, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols)
                }

                // Openers and closers are rebuilt the same way as ordinary scenes.
                it.copy(
                    opener = Scene.createLocalScene(it.opener, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols),
                    closer = Scene.createLocalScene(it.closer, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols),
                    logo = newLogoWithRemoteUrl,
                    selectedMusic = selectedMusicWithLocalUri,
                    scenes = scenes,
                )
            }.let { projects ->

                val newAssets = projects.flatMap { project -> project.getAllAssets() }.filter { al -> assets.none { it.id == al.id } }.distinctBy { it.id }
                // The project rows (with owner, admins and users) go in first: the scenes refer to them.
                UpsertProjectsCallback(this, projects, newAssets, assets)(null, emptyList())
                // Includes openers and closers, deduplicated by id across all projects.
                val scenesToUpdate = projects.flatMap { project -> project.getScenesWithOpenersAndClosers() }.distinctBy { it.id }
                // parent scenes (false) are saved before child scenes (true)
                val upsertScenes: (Boolean, List<Scene>) -> Unit = { isChildScene, scenes ->
                    if (isChildScene) {
                        // The child branch first saves the scenes of its group.
                        saveScenes(scenes.toMutableList(), newAssets, assets.toMutableList())
                        // Collects every scene with a parent across all projects, deduplicated by
                        // id, and saves them through saveScenes.
                        val childScenes = projects.flatMap { project -> project.getScenesWithOpenersAndClosers() }
                            .distinctBy { it.id }
                            .filter { it.parentSceneId != null }
                        saveScenes(childScenes.toMutableList(), newAssets, assets.toMutableList())
                    } else {
                        // Parent scenes are saved in one call. Each call gets its own copy of
                        // assets, so its additions do not reach later calls.
                        saveScenes(scenes.toMutableList(), newAssets, assets.toMutableList())
                    }
                }
                // groupBy gives the keys false and true, and toSortedMap orders false before true.
                // Parent scenes are therefore always saved before child scenes. With no child
                // scenes, only the false group runs.
                scenesToUpdate
                    .groupBy { it.parentSceneId != null }
                    .toSortedMap()
                    .forEach(upsertScenes)
            }
        }

        // This path merges incoming data with projects that are already stored.
        if (newProjects.isNotEmpty()) {
            // Only SCENE-type scenes are compared. Openers, closers and other types are never
            // queued for deletion here.
            val storedScenes = storedProjects.flatMap { it.scenes.filter { scene -> scene.sceneType == SceneType.SCENE } }

            // Filled inside the map below, across all projects, and applied after the scenes are
            // saved.
            val permissionsToDelete: MutableList<ScenePermission> = mutableListOf()
            // These are the incoming SCENE-type scenes of the stored projects.
            val updatedScenes = newProjects.flatMap { newProject ->
                newProject.scenes.filter { scene -> scene.sceneType == SceneType.SCENE }
            }
            // Example: stored scenes A and B, incoming A and C. B is deleted at the end.
            val scenesToDelete = storedScenes.filter { storedScene -> !updatedScenes.map { it.id }.contains(storedScene.id) }

            // first cannot fail here, because every project in newProjects was matched against
            // storedProjects by id.
            val projects = newProjects.map { newProject ->
                val localProject = storedProjects.first { it.id == newProject.id }

                // Unlike the path for new projects, the incoming logo is kept even without a
                // remote URL.
                val newLogo = newProject.logo?.let { logo -> assets.firstOrNull { al: CdmAsset -> al.compareByRemoteUrls(logo) } } ?: newProject.logo
                val newTemplateMusicWithLocalUri = newProject.selectedMusic?.let { vm ->
                    val newTemplateMusicWithLocalUri = music.firstOrNull { m -> m.id == vm.remoteUrl }?.asset
                    // Same resolution order as the path for new projects: the catalogue first,
                    // then the stored assets.
                    val enrichedAsset = newTemplateMusicWithLocalUri ?: allStoredAssets.firstOrNull { a -> a.compareByRemoteUrls(vm) }

                    when {
                        // A null result is filtered again when the project is copied below.
                        enrichedAsset?.remoteUrl?.isNotBlank() == true -> {
                            enrichedAsset
                        }
                        else -> {
                            null
                        }
                    }
                }

                // preload the new scenes on top of the local scenes
                val scenesWithLocalAssets = newProject.scenes.map { scene ->
                    val localScene = storedScenes.firstOrNull { it.id == scene.id }
                    // Built from the incoming scene, then overlaid with local state when a stored
                    // scene exists.
                    val newLocalScene = Scene.createLocalScene(scene, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols)

                    // Incoming scenes with no stored counterpart are used exactly as built.
                    localScene?.let {
                        val sceneOverlay = newLocalScene.sceneOverlay
                        // The stored overlay id is kept, and every text, lower-third and symbol
                        // overlay is re-pointed to it.
                        val sceneOverlayId = localScene.sceneOverlay.id

                        // A stored permission is queued for deletion when no incoming permission
                        // has the same scene and user.
                        permissionsToDelete.addAll(
                            localScene.permissions.filter { permission ->
                                !newLocalScene.permissions.any { it.sceneId == permission.sceneId && it.user == permission.user }
                            },
                        )

                        // Incoming takes come first, so for a shared id the incoming take wins,
                        // while local-only takes are kept.
                        val ts = (newLocalScene.takes + localScene.takes).distinctBy { it.id }

                        newLocalScene.copy(
                            sceneOverlay = sceneOverlay.copy(
                                id = sceneOverlayId,
                                textOverlay = sceneOverlay.textOverlay.map { it.copy(sceneOverlayId = sceneOverlayId) },
                                teldeDex = sceneOverlay.teldeDex.map { it.copy(sceneOverlayId = sceneOverlayId) },
                                symbols = sceneOverlay.symbols.map { it.copy(sceneOverlayId = sceneOverlayId) },
                            ),
                            virtualBackground = newLocalScene.virtualBackground?.copy(id = localScene.virtualBackground?.id ?: newLocalScene.virtualBackground.id),
                            selectedTake = when {
                                // Example: a local selected take whose upload has not completed
                                // and that is not deleted stays selected. If it has completed, the
                                // incoming choice is used. If the incoming scene has no selection,
                                // the first non-deleted merged take is used.
                                localScene.selectedTake != null && localScene.selectedTake.content.uploadStatusType != SyncStatusType.COMPLETED && !localScene.selectedTake.deleted -> localScene.selectedTake
                                newLocalScene.selectedTake == null -> ts.firstOrNull { t -> !t.deleted }
                                else -> newLocalScene.selectedTake
                            },
                            takes = ts,
                        )
                    } ?: newLocalScene
                }

                // Incoming values are used for scenes, logo, music and volumes. Configuration,
                // default music, render counters, the change flag, the disclaimer, the last video
                // and the previous duration are kept from the local project.
                newProject.copy(
                    opener = Scene.createLocalScene(newProject.opener, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols),
                    closer = Scene.createLocalScene(newProject.closer, assets, luts, virtualBackgrounds, lowerThirds, fonts, symbols),
                    configuration = localProject.configuration,
                    selectedMusic = newTemplateMusicWithLocalUri?.takeIf { it.remoteUrl?.isNotBlank() == true },
                    templateDefaultMusic = localProject.templateDefaultMusic,
                    scenes = scenesWithLocalAssets,
                    logo = newLogo,
                    numberOfRenderedVideos = localProject.numberOfRenderedVideos,
                    audioOverlayEnabled = newProject.audioOverlayEnabled,
                    audioOverlayVolume = newProject.audioOverlayVolume,
                    audioSceneVolume = newProject.audioSceneVolume,
                    backgroundMusicVolume = newProject.backgroundMusicVolume,
                    projectChangedSinceLastRendering = localProject.projectChangedSinceLastRendering,
                    lastModifiedDate = max(localProject.lastModifiedDate, newProject.lastModifiedDate),
                    disclaimer = localProject.disclaimer,
                    lastProcessedVideo = localProject.lastProcessedVideo,
                    previousProjectDuration = localProject.previousProjectDuration,
                )
            }

            // Assets already in the stored list are not written again. Deduplication is by id.
            val newAssets = projects.flatMap { project -> project.getAllAssets() }.distinctBy { it.id }.filter { al -> !assets.any { it.id == al.id } }
            // Unlike storedScenes, this includes every scene type, openers and closers included.
            val scenesToUpdate = projects.flatMap { project -> project.getScenesWithOpenersAndClosers() }.distinctBy { it.id }
            // parent scenes (false) are saved before child scenes (true)
            val upsertScenes: (Boolean, List<Scene>) -> Unit = { isChildScene, scenes ->
                if (isChildScene) {
                    // Child scenes are saved the same way as in the path for new projects above.
                    saveScenes(scenes.toMutableList(), newAssets, assets.toMutableList())
                    val childScenes = projects.flatMap { project -> project.getScenesWithOpenersAndClosers() }
                        .distinctBy { it.id }
                        .filter { it.parentSceneId != null }
                    saveScenes(childScenes.toMutableList(), newAssets, assets.toMutableList())
                } else {
                    // Parent scenes go first, because of the sorted false key below.
                    saveScenes(scenes.toMutableList(), newAssets, assets.toMutableList())
                }
            }
            // The same false-then-true order as above ensures that parents exist before children
            // are saved.
            scenesToUpdate
                .groupBy { it.parentSceneId != null }
                .toSortedMap()
                .forEach(upsertScenes)

            // Every text overlay that the stored SCENE-type scenes had before this sync and that no
            // updated scene still holds is passed to delete, after the updated scenes have been saved.
            val textOverlays = storedScenes.flatMap { scene -> scene.sceneOverlay.textOverlay }.filter { o -> scenesToUpdate.none { s -> s.sceneOverlay.textOverlay.any { it.id == o.id } } }.map { textOverlay ->
                DBTextOverlay(
                    textOverlay,
                )
            }
            // Each removed overlay is deleted by building its row from the stored overlay.
            deleteTextOverlays(*textOverlays.toTypedArray())
            // Lower thirds follow the same rule as the text overlays above: a stored one is
            // removed unless an updated scene still holds its id.
            val teldeDexOverlays = storedScenes.flatMap { scene -> scene.sceneOverlay.teldeDex }.filter { o -> scenesToUpdate.none { s -> s.sceneOverlay.teldeDex.any { it.id == o.id } } }.map { teldeDex ->
                DBTeldeDexOverlay(
                    teldeDex,
                )
            }
            deleteLowerThirds(*teldeDexOverlays.toTypedArray())

            // Scenes are removed only after the updated scenes and overlays have been saved.
            if (scenesToDelete.isNotEmpty()) {
                deleteScenes(scenesToDelete.map { it.id })
            }
            // Each queued permission is deleted by its scene id and user.
            if (permissionsToDelete.isNotEmpty()) {
                deleteScenePermissions(
                    *(
                        permissionsToDelete
                            .map { DBScenePermissionNew.DBDeleteScenePermissionPayload(it.sceneId, it.user) }
                            .toTypedArray()
                        ),
                )
            }
        }
    }
    // endregion
}
