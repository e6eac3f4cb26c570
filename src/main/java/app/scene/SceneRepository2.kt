/*
 * Declares the scene edits and the one read that the screens call. Each edit returns a
 * Single<Unit> that only signals completion, while getSceneById returns the Scene itself. The
 * callers shown use flatMap to chain a collaboration-service call after an edit, so a failed edit
 * skips that call and reaches the caller's onErrorReturn. Scenes are addressed by
 * ObjectIdParcelable, and takes and consents by String ids.
 */
package app.scene

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.scene.OverlayType
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SymbolOverlay
import blog.selmetec.data.cdm.project.scene.TeldeDexOverlay
import blog.selmetec.data.cdm.project.scene.TextOverlay
import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

/**
 * The scene edits the screens ask for; SceneRepository keeps them in the local database.
 */
interface SceneRepository2 {
    fun addOverlays(sceneId: ObjectIdParcelable, sceneOverlayId: UUID, type: OverlayType, textOverlay: List<TextOverlay>, teldeDexOverlay: List<TeldeDexOverlay>, symbolOverlays: List<SymbolOverlay>): Single<Unit>
    fun addBRoleScene(parentScene: Scene, bRoleScene: Scene, scene: Scene?): Single<Unit>
    /**
     * FinishedRecordingViewModel calls this for a non-consent recording with a new finished VIDEO
     * asset. BackgroundVideoPresenter calls it when updating, with the reference scene's id and
     * the picked video's asset.
     */
    fun addTake(id: ObjectIdParcelable, selected: Asset): Single<Unit>
    fun updateIntroOutro(id: ObjectIdParcelable, selected: Asset, name: String): Single<Unit>
    fun deleteConsent(id: String): Single<Unit>
    fun deleteScene(projectId: ObjectIdParcelable, id: ObjectIdParcelable): Single<Unit>
    fun removeFromBRole(scene: Scene): Single<Unit>
    fun updateVirtualBackground(id: ObjectIdParcelable, asset: Asset?, value1: String?, value2: String?): Single<Unit>
    fun deleteTake(sceneId: ObjectIdParcelable, contentId: String): Single<Unit>
    fun getSceneById(id: ObjectIdParcelable): Single<Scene>
    /**
     * BackgroundVideoPresenter passes a scene built from Scene.createEmptyScene whose single take
     * is also its selected take, with the reference scene's id.
     */
    fun insertSceneAfter(scene: Scene, id: ObjectIdParcelable): Single<Unit>
    /**
     * FinishedRecordingViewModel calls this for consent recordings in place of addTake.
     */
    fun addConsent(sceneId: ObjectIdParcelable, asset: Asset): Single<Unit>
    fun deleteAllTakes(sceneId: ObjectIdParcelable): Single<Unit>
    fun selectLut(id: ObjectIdParcelable, asset: Asset?, secondAsset: Asset?, value1: String?, value2: String?): Single<Unit>
    fun selectTake(id: String, sceneId: ObjectIdParcelable): Single<Unit>
    fun updateTransition(transition: Int?, sceneId: ObjectIdParcelable): Single<Unit>
    fun moveSceneToPosition(id: ObjectIdParcelable, position: Int): Single<Unit>
    fun trimSelectedTake(sceneId: ObjectIdParcelable, id: String, start: Long, end: Long, length: Long): Single<Unit>
    fun renameScene(id: ObjectIdParcelable, text: String): Single<Unit>
    fun updateBRoleOffset(id: ObjectIdParcelable, offset: Double?): Single<Unit>
    fun updateEnableLogo(sceneId: ObjectIdParcelable, enabled: Boolean): Single<Unit>
    fun updateEnableSound(sceneId: ObjectIdParcelable, enabled: Boolean): Single<Unit>
}
