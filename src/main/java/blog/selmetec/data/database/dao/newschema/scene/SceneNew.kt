/*
 * Gathers one stored scene with all its loaded related rows, so readers get the whole scene as a
 * single object. The list fields hold parts a scene can have many of, while the nullable fields
 * are parts a scene may lack, such as the selected take, transition, LUT or virtual background.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.transition.Transition

class SceneNew(
    val scene: DBSceneNew,
    val takes: List<SceneContent>,
    val consents: List<ConsentContent>,
    val selectedTake: SceneContent?,
    val sceneOverlay: SceneOverlayNew,
    val originalVideoContent: List<VideoContentNew>,
    val originalPlaceholderContent: List<PlaceholderContentNew>,
    val transition: Transition?,
    val lut: LutOverlay?,
    val virtualBackground: VirtualBackgroundOverlay?,
    val placeholder: Asset?,
    val sampleVideo: Asset?,
    val permissions: List<DBScenePermissionNew>,
    val bRoleScenes: List<BRoleSceneNew>
)
