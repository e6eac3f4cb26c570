/*
 * Room DAO that stores a project's scenes together with their takes, overlays, consents, LUT and
 * virtual-background rows, and keeps the scenes' position and selection columns consistent. Single
 * annotated queries do one-row updates or deletes. Default methods marked @Transaction chain them
 * so that multi-table edits commit or roll back as a unit: inserting a scene after another,
 * copying one scene onto another, dropping a take, or moving a scene. Several compound methods
 * call other compound ones, such as copyScene through deleteAllTakesFromScene and updateIntroOutro
 * through addNewTake, so their transactions nest. Scene order is the position column of the
 * non-deleted rows returned by getScenesByProjectId, which the insert, delete and move methods
 * rewrite.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.scene.SceneType
import app.collections.toListOrEmpty
import java.util.UUID

@Dao
interface SceneDao {

    @Upsert
    fun upsertAsset(asset: DBAsset)

    /**
     * Writes the asset, with its metadata when present, and then the consent row, all inside one
     * transaction, so a failure in any write leaves none of them stored.
     */
    @Transaction
    fun addNewConsent(content: DBConsentContent, asset: DBAsset, metadata: DBAssetMetadata?) {
        if (metadata != null) {
            upsertAsset(asset, metadata)
        } else {
            upsertAsset(asset)
        }

        insertSceneConsent(content)
    }

    /**
     * REPLACE means an existing row with the same primary key is overwritten instead of failing.
     */
    @Insert(onConflict = REPLACE)
    fun insertSceneContent(content: DBSceneContent)

    @Insert(onConflict = REPLACE)
    fun insertSceneConsent(content: DBConsentContent)

    @Query("DELETE FROM ConsentContent WHERE id = :id")
    fun deleteConsent(id: String)

    @Transaction
    @Query("SELECT * FROM SceneNew WHERE id = :id")
    fun getSceneById(id: ObjectIdParcelable): SceneNew

    @Query("SELECT * FROM SceneNew WHERE id = :id")
    fun getDBSceneById(id: ObjectIdParcelable): DBSceneNew

    @Insert
    fun insertNewScene(
        scene: DBSceneNew,
        content: List<DBSceneContent>,
        sceneOverlay: DBSceneOverlayNew,
        textOverlays: List<DBTextOverlay>,
        teldeDexOverlays: List<DBTeldeDexOverlay>,
        symbolOverlays: List<DBSymbolOverlay>,
        consents: List<DBConsentContent>,
        lutOverlay: List<DBLutOverlay>,
        assets: List<DBAsset>,
        assetMetadata: List<DBAssetMetadata>,
    )

    /**
     * Soft-deleted scenes are excluded, and by default so is every type other than
     * SceneType.SCENE, so the renumbering callers below only shift regular scenes.
     */
    @Query("SELECT * FROM SceneNew WHERE projectId = :projectId AND isDeleted = 0 And sceneType = :sceneType ORDER BY position ASC")
    fun getScenesByProjectId(
        projectId: ObjectIdParcelable,
        sceneType: SceneType = SceneType.SCENE,
    ): List<DBSceneNew>

    @Update
    fun updateScene(dbSceneNew: DBSceneNew)

    @Update
    fun updateScenes(vararg dbSceneNew: DBSceneNew)

    /**
     * As an UPDATE, this only changes the overlayType of an existing row and affects nothing when
     * no row has this id.
     */
    @Query("UPDATE SceneOverlayNew SET overlayType = :overlayType WHERE id = :id")
    fun upsertSceneOverlay(id: UUID, overlayType: OverlayType)

    /**
     * Soft delete: the row stays in the table and is hidden only by the isDeleted = 0 filter in
     * getScenesByProjectId.
     */
    @Query("UPDATE SceneNew SET isDeleted = 1 WHERE id = :id")
    fun deleteScene(id: ObjectIdParcelable)

    @Query("UPDATE SceneNew SET name = :name WHERE id = :id")
    fun updateSceneName(id: ObjectIdParcelable, name: String)

    @Query("UPDATE SceneNew SET selectedTakeId = :selectedTakeId WHERE id = :id")
    fun selectTake(id: ObjectIdParcelable, selectedTakeId: String?)

    @Query("UPDATE SceneNew SET selectedTransition = :transitionId WHERE id = :sceneId")
    fun updateSelectedTransition(transitionId: Int?, sceneId: ObjectIdParcelable)

    @Transaction
    @Query("UPDATE SceneNew SET selectedLutOverlayId = :lutOverlayId WHERE id = :id")
    fun updateSelectedLut(id: ObjectIdParcelable, lutOverlayId: UUID?)

    /**
     * Newest first, and soft-deleted takes are included, so callers must check the deleted flag
     * themselves.
     */
    @Query("SELECT * FROM SceneContent WHERE sceneId = :sceneId ORDER BY createdAt DESC")
    fun getTakesBySceneId(sceneId: ObjectIdParcelable): List<DBSceneContent>

    @Query("UPDATE SceneContent SET isDeleted = 1 WHERE id = :id")
    fun deleteTakeById(id: String)

    /**
     * Soft-deletes the take, then reselects. Because takes come back newest first, the newest
     * surviving take becomes selected, or null when none remain. Example: takes A (created 1), B
     * (2), C (3) with C deleted give the list C, B, A, and B is chosen.
     */
    @Transaction
    fun deleteTake(sceneId: ObjectIdParcelable, contentId: String) {
        deleteTakeById(contentId)
        val takes = getTakesBySceneId(sceneId)
        val scene = getDBSceneById(sceneId)
        // The first take that is not deleted becomes the selected one
        val remainingTake = takes.firstOrNull { !it.deleted }
        // Writes back the whole scene row, as read after the delete, with only selectedTakeId
        // changed.
        updateScene(scene.copy(selectedTakeId = remainingTake?.id))
    }

    @Transaction
    fun executeAndUpdateLastModifiedDate(sceneId: ObjectIdParcelable, method: () -> Unit) {
        // If the block throws, the transaction rolls back and no timestamp is written.
        method()
        updateLastModifiedDate(System.currentTimeMillis(), sceneId)
    }

    /**
     * Clears the selected take and transition before removing the SceneContent rows, so the scene
     * never points at a take id that no longer exists.
     */
    @Transaction
    fun deleteAllTakesFromScene(id: ObjectIdParcelable) {
        selectTake(id, null)
        updateSelectedTransition(null, id)
        deleteAllTakesById(id)
    }

    @Transaction
    fun insertSceneAfter(scene: Scene, previousSceneId: ObjectIdParcelable) {
        val afterScene = getSceneById(previousSceneId)
        val projectId = scene.projectId
        val scenes = getScenesByProjectId(projectId)

        // An OPENER anchor puts the new scene first, otherwise it goes right after the anchor.
        // Example: anchor at position 2 gives position 3, and existing scenes at 3 and 4 move to 4
        // and 5 while 0 to 2 stay.
        val updatedScene = scene.copy(
            position = if (afterScene.scene.sceneType == SceneType.OPENER) {
                0
            } else {
                afterScene.scene.position + 1
            }
        )

        val updatedScenePositions = scenes.map {
            var newScene = it
            if (newScene.position >= updatedScene.position) {
                newScene = newScene.copy(position = newScene.position + 1)
            }
            newScene
        }.toTypedArray()
        // Shifts existing scenes before the insert so the new scene's position is free.
        updateScenes(*updatedScenePositions)

        val dbScene = DBSceneNew(updatedScene)
        val content = updatedScene.takes.map {
            DBSceneContent(it, updatedScene.id)
        }
        val sceneOverlay = DBSceneOverlayNew(updatedScene.sceneOverlay.id, updatedScene.id, scene.sceneOverlay.overlayType)
        val textOverlays = scene.sceneOverlay.textOverlay.map {
            DBTextOverlay(it)
        }
        val teldeDexOverlays = scene.sceneOverlay.teldeDex.map {
            DBTeldeDexOverlay(it)
        }
        val symbolOverlays = scene.sceneOverlay.symbols.map {
            DBSymbolOverlay(it)
        }
        val consents = scene.consents.map {
            DBConsentContent(it, updatedScene.id)
        }

        // The nullable single LUT becomes zero or one rows.
        val lutOverlay = scene.lut.toListOrEmpty().map {
            DBLutOverlay(it, updatedScene.id)
        }

        // Unlike copyScene, child rows keep the ids carried in the Scene, so ids already present
        // in the tables make the insert abort.
        insertNewScene(
            dbScene,
            content,
            sceneOverlay,
            textOverlays,
            teldeDexOverlays,
            symbolOverlays,
            consents,
            lutOverlay,
            scene.allAssets.map { DBAsset(it) },
            scene.allAssets.mapNotNull {
                if (it.metadata != null) {
                    DBAssetMetadata(it.metadata!!)
                } else {
                    null
                }
            }
        )
    }

    /**
     * Rebuilds toScene from fromScene's data. toScene keeps its id, project, overlay id and
     * position, while takes, overlays, consents and the LUT are copied with freshly generated ids,
     * so fromScene's own child rows stay untouched.
     */
    @Transaction
    fun copyScene(toScene: Scene, fromScene: Scene) {
        // The selected take is copied separately so that its new id can be stored as
        // selectedTakeId.
        val selectedSceneTake = fromScene.selectedTake?.let {
            DBSceneContent(it, toScene.id).copy(id = ObjectIdParcelable().hexString)
        }

        val otherTakes = fromScene.takes.filterNot {
            it.id == fromScene.selectedTake?.id
        }.map {
            DBSceneContent(it, toScene.id).copy(id = ObjectIdParcelable().hexString)
        }

        val selectedLut = fromScene.lut?.let {
            DBLutOverlay(it, toScene.id)
                .copy(id = UUID.randomUUID())
        }

        // Clears the target's existing takes, LUT rows and overlay rows before the new ones are
        // inserted.
        deleteAllTakesFromScene(toScene.id)
        deleteAllLutOverlaysById(toScene.id)
        deleteAllOverlaysFromScene(toScene.sceneOverlay.id)

        val dbScene = DBSceneNew(fromScene)
            .copy(
                id = toScene.id,
                projectId = toScene.projectId,
                selectedTakeId = selectedSceneTake?.id,
                sceneOverlayId = toScene.sceneOverlay.id,
                position = toScene.position,
                lutOverlayId = selectedLut?.id,
            )
        val content = otherTakes + selectedSceneTake.toListOrEmpty()
        val sceneOverlay = DBSceneOverlayNew(
            toScene.sceneOverlay.id,
            toScene.id,
            fromScene.sceneOverlay.overlayType
        )
        val textOverlays = fromScene.sceneOverlay.textOverlay.map {
            DBTextOverlay(it).copy(sceneOverlayId = toScene.sceneOverlay.id, id = UUID.randomUUID())
        }
        val teldeDexOverlays = fromScene.sceneOverlay.teldeDex.map {
            DBTeldeDexOverlay(it).copy(sceneOverlayId = toScene.sceneOverlay.id, id = UUID.randomUUID())
        }
        val symbolOverlays = fromScene.sceneOverlay.symbols.map {
            DBSymbolOverlay(it).copy(sceneOverlayId = toScene.sceneOverlay.id, id = ObjectIdParcelable().hexString)
        }
        val consents = fromScene.consents.map {
            DBConsentContent(it, toScene.id).copy(id = ObjectIdParcelable().hexString)
        }

        insertNewScene(
            dbScene,
            content,
            sceneOverlay,
            textOverlays,
            teldeDexOverlays,
            symbolOverlays,
            consents,
            selectedLut.toListOrEmpty(),
            fromScene.allAssets.map { DBAsset(it) },
            fromScene.allAssets.mapNotNull {
                if (it.metadata != null) {
                    DBAssetMetadata(it.metadata!!)
                } else {
                    null
                }
            }
        )
    }

    @Query("Update ProjectNew SET lastModifiedRemoteDate = :lastModifiedDate WHERE id = :sceneId")
    fun updateLastModifiedDate(lastModifiedDate: Long, sceneId: ObjectIdParcelable)

    /**
     * Leaves the scene with exactly one take, the new one and selected by addNewTake, and a
     * cleared transition, then renames it.
     */
    @Transaction
    fun updateIntroOutro(
        content: DBSceneContent,
        asset: DBAsset,
        metadata: DBAssetMetadata?,
        name: String,
    ) {
        deleteAllTakesFromScene(content.sceneId)
        addNewTake(content, asset, metadata)
        updateSceneName(content.sceneId, name)
    }

    /**
     * Stores the asset, with metadata when given, before the take row. selectTake then makes the
     * new take the scene's selected one.
     */
    @Transaction
    fun addNewTake(
        content: DBSceneContent,
        asset: DBAsset,
        metadata: DBAssetMetadata?,
    ) {
        if (metadata != null) {
            upsertAsset(asset, metadata)
        } else {
            upsertAsset(asset)
        }

        insertSceneContent(content)
        selectTake(content.sceneId, content.id)
    }

    @Query("Update SceneNew SET trimStart = :startAt, trimEnd = :endAt, trimEndDuration = :endAtRelativeToDuration WHERE id = :id")
    fun trimSelectedTake(id: String, startAt: Long, endAt: Long, endAtRelativeToDuration: Long)

    @Upsert
    fun upsertTextOverlays(vararg textOverlay: DBTextOverlay)

    @Upsert
    fun upsertSymbolOverlays(vararg textOverlay: DBSymbolOverlay)

    @Upsert
    fun upsertTeldeDexOverlays(vararg textOverlay: DBTeldeDexOverlay)

    @Query("DELETE FROM TextOverlay WHERE sceneOverlayId = :sceneOverlayId")
    fun deleteTextOverlays(sceneOverlayId: UUID)

    @Query("DELETE FROM SymbolOverlay WHERE sceneOverlayId = :sceneOverlayId")
    fun deleteSymbolOverlays(sceneOverlayId: UUID)

    @Query("DELETE FROM TeldeDexOverlay WHERE sceneOverlayId = :sceneOverlayId")
    fun deleteTeldeDexOverlay(sceneOverlayId: UUID)

    @Query("DELETE FROM VirtualBackgroundOverlay WHERE sceneId = :id")
    fun deleteAllSceneVirtualBackgrounds(id: ObjectIdParcelable)

    @Query("UPDATE SceneNew SET selectedVirtualBackgroundId = :virtualBackgroundId WHERE id = :id")
    fun selectVirtualBackground(id: ObjectIdParcelable, virtualBackgroundId: UUID)

    @Upsert
    fun upsertVirtualBackgroundOverlay(virtualBackgroundOverlay: DBVirtualBackgroundOverlay)

    /**
     * Always removes the scene's existing virtual-background rows. A new overlay is stored and
     * selected only when assetId is non-null; with a null assetId only the deletion happens.
     */
    @Transaction
    fun selectVirtualBackground(
        id: ObjectIdParcelable,
        assetId: UUID?,
        name: String?,
        virtualBackgroundId: String?,
    ) {
        // A new random id on every call, so each selection produces a fresh row rather than
        // reusing an old one.
        val virtualBackgroundOverlay = DBVirtualBackgroundOverlay(
            UUID.randomUUID(),
            id,
            virtualBackgroundId,
            assetId,
            name,
        )

        deleteAllSceneVirtualBackgrounds(id)

        assetId?.let {
            upsertVirtualBackgroundOverlay(virtualBackgroundOverlay)
            selectVirtualBackground(id, virtualBackgroundOverlay.id)
        }
    }

    /**
     * Upserts both entities in a single call.
     */
    @Upsert
    fun upsertAsset(asset: DBAsset, metadata: DBAssetMetadata)

    @Query("DELETE FROM TextOverlay WHERE sceneOverlayId = :id")
    fun deleteAllTextOverlaysById(id: UUID)

    @Query("DELETE FROM SymbolOverlay WHERE sceneOverlayId = :id")
    fun deleteAllSymbolOverlaysById(id: UUID)

    @Query("DELETE FROM TeldeDexOverlay WHERE sceneOverlayId = :id")
    fun deleteAllTeldeDexOverlaysById(id: UUID)

    @Query("DELETE FROM SceneContent WHERE sceneId = :id")
    fun deleteAllTakesById(id: ObjectIdParcelable)

    @Query("DELETE FROM LUTOverlay WHERE sceneId = :id")
    fun deleteAllLutOverlaysById(id: ObjectIdParcelable)

    /**
     * Removes the three overlay kinds for one scene overlay id; the SceneOverlayNew row itself
     * remains.
     */
    @Transaction
    fun deleteAllOverlaysFromScene(id: UUID) {
        deleteAllTextOverlaysById(id)
        deleteAllSymbolOverlaysById(id)
        deleteAllTeldeDexOverlaysById(id)
    }

    /**
     * Soft-deletes the scene, then renumbers the remaining scenes 0..n-1 in their current order to
     * close the gap. Example: positions 0, 1, 2, 3 with 1 deleted become 0, 1, 2.
     */
    @Transaction
    fun deleteScene(id: ObjectIdParcelable, projectId: ObjectIdParcelable) {
        deleteScene(id)
        val updatedList = getScenesByProjectId(projectId)
            .mapIndexed { index, scene ->
                scene.copy(position = index)
            }.toTypedArray()
        updateScenes(*updatedList)
    }

    /**
     * Only the affected range is shifted. Moving down from 1 to 3 puts the scene at 3 and moves
     * scenes at 2 and 3 to 1 and 2. Moving up from 3 to 1 puts it at 1 and moves scenes at 1 and 2
     * to 2 and 3.
     */
    fun moveSceneToPosition(id: ObjectIdParcelable, position: Int) {
        val scene = getDBSceneById(id)
        val currentPosition = scene.position

        val scenes = getScenesByProjectId(scene.projectId)
        val finalList = mutableListOf<DBSceneNew>()
        if (currentPosition < position) {
            // Inserting down the list
            finalList.addAll(
                scenes.map {
                    when {
                        it.id == scene.id -> {
                            it.copy(position = position)
                        }

                        it.position > currentPosition && it.position <= position -> {
                            it.copy(position = it.position - 1)
                        }

                        else -> {
                            it
                        }
                    }
                }
            )
        } else if (scene.position > position) {
            // Inserting up the list
            finalList.addAll(
                scenes.map {
                    when {
                        it.id == scene.id -> {
                            it.copy(position = position)
                        }

                        it.position >= position && it.position < currentPosition -> {
                            it.copy(position = it.position + 1)
                        }

                        else -> {
                            it
                        }
                    }
                }
            )
        }

        // When position equals the current one, neither branch runs and the update receives no
        // rows.
        updateScenes(*finalList.toTypedArray())
    }

    @Transaction
    fun saveOverlays(
        sceneOverlayId: UUID,
        overlayType: OverlayType,
        textOverlay: List<DBTextOverlay>,
        teldeDexOverlay: List<DBTeldeDexOverlay>,
        symbolOverlay: List<DBSymbolOverlay>,
    ) {
        // Replace-all semantics: every existing overlay of the three kinds is deleted before the
        // given lists are written.
        deleteAllSymbolOverlaysById(sceneOverlayId)
        deleteAllTeldeDexOverlaysById(sceneOverlayId)
        deleteAllTextOverlaysById(sceneOverlayId)
        upsertSceneOverlay(sceneOverlayId, overlayType)
        // Empty lists are skipped, so no upsert is called with zero arguments.
        if (textOverlay.isEmpty().not()) {
            upsertTextOverlays(*textOverlay.toTypedArray())
        }
        if (teldeDexOverlay.isEmpty().not()) {
            upsertTeldeDexOverlays(*teldeDexOverlay.toTypedArray())
        }
        if (symbolOverlay.isEmpty().not()) {
            upsertSymbolOverlays(*symbolOverlay.toTypedArray())
        }
    }

    @Upsert
    fun upsertLutOverlay(lutOverlay: DBLutOverlay)

    @Query("DELETE FROM LUTOverlay Where sceneId = :id")
    fun deleteLutOverlay(id: ObjectIdParcelable)

    /**
     * If both asset ids are given, the scene's existing LUT overlay row is reused and overwritten,
     * or a new row is created when there is none; the scene then points at that row. Otherwise the
     * LUT rows are deleted and the selection is cleared.
     */
    @Transaction
    fun selectLut(id: ObjectIdParcelable, assetId: UUID?, imageAssetId: UUID?, lutId: String?, name: String?) {
        val scene = getSceneById(id)

        if (assetId != null && imageAssetId != null) {
            // Reusing the existing row keeps its id, so selectedLutOverlayId stays stable across
            // changes of LUT.
            val selectedLutOverlay = scene.lut?.lutOverlay ?: DBLutOverlay(
                UUID.randomUUID(),
                id,
                assetId,
                imageAssetId,
                lutId,
                name,
            )
            upsertLutOverlay(
                selectedLutOverlay.copy(
                    sceneId = id,
                    lutAssetId = assetId,
                    lutImageAssetId = imageAssetId,
                    lutId = lutId,
                    name = name,
                )
            )
            updateSelectedLut(id, selectedLutOverlay.id)
        } else {
            deleteLutOverlay(id)
            updateSelectedLut(id, null)
        }
    }

    @Query("Update SceneNew SET bRoleOffset = :bRoleOffset WHERE id = :id")
    fun updateBRoleOffset(id: ObjectIdParcelable, bRoleOffset: Double?)

    @Query("UPDATE SceneNew SET enableSound = :enableSound WHERE id = :sceneId")
    fun updateEnableSound(sceneId: ObjectIdParcelable, enableSound: Boolean)

    @Query("UPDATE SceneNew SET enableLogo = :enableLogo WHERE id = :sceneId")
    fun updateEnableLogo(sceneId: ObjectIdParcelable, enableLogo: Boolean)

    /**
     * Attaches the scene under the parent, then moves any children of that scene onto the same
     * parent, shifting each child by offset plus the scene's duration. Example: offset 2.0 and
     * duration 5.0 move a child at bRoleOffset 1.0 to 8.0.
     */
    @Transaction
    fun updateSceneAsBRole(parentSceneId: ObjectIdParcelable, sceneId: ObjectIdParcelable, offset: Double) {
        updateSceneAsBRoleScene(parentSceneId, sceneId, offset)
        // The scene is read after its own row is updated, and only its duration is used.
        val scene = Scene(getSceneById(sceneId))
        updateParentForBRoles(sceneId, parentSceneId, offset + scene.sceneDuration)
    }

    @Query("UPDATE SceneNew SET parentSceneId = :parentSceneId, bRoleOffset = :offset WHERE id = :sceneId")
    fun updateSceneAsBRoleScene(parentSceneId: ObjectIdParcelable, sceneId: ObjectIdParcelable, offset: Double)

    /**
     * offsetBy is added to each matching row's current bRoleOffset, and in SQL a NULL bRoleOffset
     * stays NULL.
     */
    @Query("UPDATE SceneNew SET parentSceneId = :newParentSceneId, bRoleOffset = :offsetBy + bRoleOffset WHERE parentSceneId = :parentSceneId")
    fun updateParentForBRoles(parentSceneId: ObjectIdParcelable, newParentSceneId: ObjectIdParcelable, offsetBy: Double)

    /**
     * Detaches the scene from its parent and resets its offset to 0.
     */
    @Query("UPDATE SceneNew SET parentSceneId = NULL, bRoleOffset = 0 WHERE id = :sceneId")
    fun deleteSceneFromBRole(sceneId: ObjectIdParcelable)

    @Query("UPDATE SceneNew SET title = :text WHERE id = :id")
    fun renameScene(id: ObjectIdParcelable, text: String)
}
