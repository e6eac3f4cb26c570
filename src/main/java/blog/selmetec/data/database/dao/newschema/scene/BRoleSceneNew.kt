/*
 * Gathers one scene row and everything tied to it into a single read model that Room assembles.
 * The embedded DBSceneNew supplies the id, selectedTakeId, transitionId and asset id columns, and
 * Room loads each relation with a separate query that matches one of those columns against a
 * column of another table. List fields collect every matching row, while nullable single fields
 * hold one matching row or null.
 */
package blog.selmetec.data.database.dao.newschema.scene

import androidx.room.Embedded
import androidx.room.Relation
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.transition.DBTransition
import blog.selmetec.data.database.dao.transition.Transition

/**
 * takes and selectedTake read the same table by different keys: takes gathers every row whose
 * sceneId equals the scene id, while selectedTake gets only the row whose id equals
 * selectedTakeId. In the same way, placeholder and sampleVideo both read DBAsset, each through its
 * own column.
 */
class BRoleSceneNew(
    @Embedded
    val scene: DBSceneNew,
    @Relation(
        entity = DBSceneContent::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val takes: List<SceneContent>,
    @Relation(
        entity = DBConsentContent::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val consents: List<ConsentContent>,
    @Relation(
        entity = DBSceneContent::class,
        parentColumn = "selectedTakeId",
        entityColumn = "id"
    )
    val selectedTake: SceneContent?,
    @Relation(
        entity = DBSceneOverlayNew::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val sceneOverlay: SceneOverlayNew,
    @Relation(
        entity = DBVideoContentNew::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val originalVideoContent: List<VideoContentNew>,
    @Relation(
        entity = DBPlaceholderContentNew::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val originalPlaceholderContent: List<PlaceholderContentNew>,
    @Relation(
        entity = DBTransition::class,
        parentColumn = "transitionId",
        entityColumn = "id"
    )
    val transition: Transition?,
    @Relation(
        entity = DBLutOverlay::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val lut: LutOverlay?,
    @Relation(
        entity = DBVirtualBackgroundOverlay::class,
        parentColumn = "id",
        entityColumn = "sceneId"
    )
    val virtualBackground: VirtualBackgroundOverlay?,
    @Relation(entity = DBAsset::class, parentColumn = "placeholderAssetId", entityColumn ="id"
    )
    val placeholder: Asset?,
    @Relation(entity = DBAsset::class, parentColumn = "sampleAssetId", entityColumn ="id"
    )
    val sampleVideo: Asset?,
    @Relation(entity = DBScenePermissionNew::class, parentColumn = "id", entityColumn ="sceneId"
    )
    val permissions:List<DBScenePermissionNew>
)
