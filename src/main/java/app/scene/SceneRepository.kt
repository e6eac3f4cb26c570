package app.scene

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.ConsentContent
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * Every method defers its DAO work into Single.fromCallable and subscribes on Schedulers.io(), so
 * nothing touches the database until subscription and each subscription repeats the work. All
 * writes except deleteConsent run inside executeAndUpdateLastModifiedDate, keyed by a scene id.
 */
class SceneRepository(
    private val database: IMainDatabaseDataSource,
) : SceneRepository2 {
    /**
     * Converts each domain overlay list into its DB counterpart and hands all three, together with
     * the overlay id and type, to saveOverlays in one call. An empty list maps to an empty list,
     * so one overlay kind can be saved while the others are left empty.
     */
    override fun addOverlays(
        sceneId: ObjectIdParcelable,
        sceneOverlayId: UUID,
        type: OverlayType,
        textOverlay: List<TextOverlay>,
        teldeDexOverlay: List<TeldeDexOverlay>,
        symbolOverlays: List<SymbolOverlay>,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().saveOverlays(
                        sceneOverlayId,
                        type,
                        textOverlay.map { DBTextOverlay(it) },
                        teldeDexOverlay.map { DBTeldeDexOverlay(it) },
                        symbolOverlays.map { DBSymbolOverlay(it) },
                    )
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Links bRoleScene under parentScene and computes the offset it is stored with. The
     * last-modified wrapper is keyed on bRoleScene.id, not on the parent.
     */
    override fun addBRoleScene(
        parentScene: Scene,
        bRoleScene: Scene,
        scene: Scene?
    ): Single<Unit> =
        Single.fromCallable {
            // Offset rule: only when a reference scene is given and bRoleScene has no parent yet,
            // the offset is that scene's bRoleOffset (null counts as 0.0) plus its sceneDuration.
            // For example, offset 2.5 and duration 4 give 6.5.
            database.newSceneDao().executeAndUpdateLastModifiedDate(bRoleScene.id) {
                database.newSceneDao().updateSceneAsBRole(
                    parentScene.id,
                    bRoleScene.id,
                    if (scene != null && bRoleScene.parentSceneId == null) {
                        (scene.bRoleOffset
                            ?: 0.0) + scene.sceneDuration.toDouble()
                    } else {
                        // Used when scene is null or bRoleScene already has a parentSceneId, so
                        // the scene is placed at offset 0.0.
                        0.0
                    },
                )
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Builds a new take around the selected asset with zeroed Long fields and false. The new id is
     * generated inside the callable, so resubscribing produces a different take id each time.
     */
    override fun addTake(
        id: ObjectIdParcelable,
        selected: Asset,
    ): Single<Unit> {
        return Single
            .fromCallable {
                val take =
                    SceneContent(
                        ObjectIdParcelable().hexString,
                        selected,
                        0L,
                        0L,
                        0L,
                        false,
                    )
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    // Writes the content row, the asset row and, only when the asset has metadata,
                    // a metadata row. Otherwise null is passed for the metadata.
                    database.newSceneDao().addNewTake(
                        DBSceneContent(take, id),
                        DBAsset(take.content),
                        take.content.metadata?.let { DBAssetMetadata(it) },
                    )
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Builds scene content the same way addTake does, with a fresh id, zeroed Long fields and
     * false. It is stored through updateIntroOutro together with name instead of being added as a
     * take.
     */
    override fun updateIntroOutro(
        id: ObjectIdParcelable,
        selected: Asset,
        name: String,
    ): Single<Unit> {
        return Single
            .fromCallable {
                val content =
                    SceneContent(
                        ObjectIdParcelable().hexString,
                        selected,
                        0L,
                        0L,
                        0L,
                        false,
                    )
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().updateIntroOutro(
                        DBSceneContent(content, id),
                        DBAsset(content.content),
                        content.content.metadata?.let { DBAssetMetadata(it) },
                        name,
                    )
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the other writes, this takes a plain String id, has no scene id and is not wrapped in
     * executeAndUpdateLastModifiedDate.
     */
    override fun deleteConsent(id: String): Single<Unit> =
        Single.fromCallable { database.newSceneDao().deleteConsent(id) }.subscribeOn(Schedulers.io())

    /**
     * Removes the scene from the given project, with the wrapper keyed on the deleted scene's own
     * id.
     */
    override fun deleteScene(
        projectId: ObjectIdParcelable,
        id: ObjectIdParcelable,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    // The map below discards whatever the wrapper returns, so the Single always
                    // emits Unit.
                    database.newSceneDao().deleteScene(id, projectId)
                }
            }.map { }
            .subscribeOn(Schedulers.io())

    /**
     * Detaches the scene from B-role, keyed on the scene's own id.
     */
    override fun removeFromBRole(scene: Scene): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(scene.id) {
                    database.newSceneDao().deleteSceneFromBRole(scene.id)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Only the asset's id reaches the DAO; a null asset passes a null id along with value1 and
     * value2.
     */
    override fun updateVirtualBackground(
        id: ObjectIdParcelable,
        asset: Asset?,
        value1: String?,
        value2: String?,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().selectVirtualBackground(id, asset?.id, value1, value2)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Removes one take, identified by contentId, from the given scene.
     */
    override fun deleteTake(
        sceneId: ObjectIdParcelable,
        contentId: String,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().deleteTake(sceneId, contentId)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * A read, so no last-modified wrapper; the DAO row is converted into a domain Scene.
     */
    override fun getSceneById(id: ObjectIdParcelable): Single<Scene> =
        Single.fromCallable { Scene(database.newSceneDao().getSceneById(id)) }.subscribeOn(Schedulers.io())

    /**
     * Inserts scene after the scene with id and, in the same wrapper call, re-reads the anchor
     * scene to decide whether the inserted scene must become B-role of the anchor's parent.
     */
    override fun insertSceneAfter(
        scene: Scene,
        id: ObjectIdParcelable,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().insertSceneAfter(scene, id)
                    // If scene have a parent, check if this scene is the last bRoleScene on parentScene
                    val updatedScene = Scene(database.newSceneDao().getSceneById(id))
                    // A top-level anchor needs no offset work; only anchors that are themselves
                    // B-role scenes go further.
                    if (updatedScene.parentSceneId != null) {
                        val parentScene = Scene(database.newSceneDao().getSceneById(updatedScene.parentSceneId!!))
                        // sortedBy puts null offsets first, so the last element has the largest
                        // non-null offset. A parent with no B-role scenes yields null, which never
                        // equals the anchor id and so leads to an update.
                        val lastBRoleScene = parentScene.bRoleScenes.sortedBy { it.bRoleOffset }.lastOrNull()
                        // When the anchor is not the last B-role scene, the inserted scene joins
                        // the same parent at the anchor's end. For example, anchor offset 3.0 and
                        // duration 2 give an offset of 5.0 for scene.id.
                        if (lastBRoleScene?.id != updatedScene.id) {
                            database.newSceneDao().updateSceneAsBRole(
                                updatedScene.parentSceneId!!,
                                scene.id,
                                (updatedScene.bRoleOffset ?: 0.0) + updatedScene.sceneDuration,
                            )
                        }
                    }
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Wraps the asset in new consent content with a fresh id, false and the owning sceneId. It is
     * stored like a take: content row, asset row and optional metadata row.
     */
    override fun addConsent(
        sceneId: ObjectIdParcelable,
        asset: Asset,
    ): Single<Unit> {
        return Single
            .fromCallable {
                val consent =
                    ConsentContent(
                        ObjectIdParcelable().hexString,
                        asset,
                        false,
                        sceneId,
                    )
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().addNewConsent(
                        DBConsentContent(consent, sceneId),
                        DBAsset(consent.content),
                        consent.content.metadata?.let { DBAssetMetadata(it) },
                    )
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Removes every take of the scene in one DAO call.
     */
    override fun deleteAllTakes(sceneId: ObjectIdParcelable): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().deleteAllTakesFromScene(sceneId)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Passes up to two asset ids; each null asset becomes a null id.
     */
    override fun selectLut(
        id: ObjectIdParcelable,
        asset: Asset?,
        secondAsset: Asset?,
        value1: String?,
        value2: String?,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().selectLut(id, asset?.id, secondAsset?.id, value1, value2)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Note the argument order: the DAO receives (sceneId, id), the reverse of this method's
     * parameters.
     */
    override fun selectTake(
        id: String,
        sceneId: ObjectIdParcelable,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().selectTake(sceneId, id)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * A null transition is passed through unchanged to the DAO.
     */
    override fun updateTransition(
        transition: Int?,
        sceneId: ObjectIdParcelable,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().updateSelectedTransition(transition, sceneId)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * The position is passed through as given; its meaning and range are decided by the DAO.
     */
    override fun moveSceneToPosition(
        id: ObjectIdParcelable,
        position: Int,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().moveSceneToPosition(id, position)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Only the take id and the start, end and length values reach the DAO; sceneId is used solely
     * to key the last-modified wrapper.
     */
    override fun trimSelectedTake(
        sceneId: ObjectIdParcelable,
        id: String,
        start: Long,
        end: Long,
        length: Long,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().trimSelectedTake(id, start, end, length)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * The new name is passed as given, with no trimming or empty check here.
     */
    override fun renameScene(
        id: ObjectIdParcelable,
        text: String,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().renameScene(id, text)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * A null offset is forwarded as is, unlike addBRoleScene, which turns a missing offset into
     * 0.0.
     */
    override fun updateBRoleOffset(
        id: ObjectIdParcelable,
        offset: Double?,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(id) {
                    database.newSceneDao().updateBRoleOffset(id, offset)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Sets the logo flag for the scene.
     */
    override fun updateEnableLogo(
        sceneId: ObjectIdParcelable,
        enabled: Boolean,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().updateEnableLogo(sceneId, enabled)
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Sets the sound flag, mirroring updateEnableLogo.
     */
    override fun updateEnableSound(
        sceneId: ObjectIdParcelable,
        enabled: Boolean,
    ): Single<Unit> =
        Single
            .fromCallable {
                database.newSceneDao().executeAndUpdateLastModifiedDate(sceneId) {
                    database.newSceneDao().updateEnableSound(sceneId, enabled)
                }
            }.subscribeOn(Schedulers.io())
}
