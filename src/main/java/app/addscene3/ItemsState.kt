/*
 * State subclass holding an asset list, its scene and an updating flag.
 */
package app.addscene3

import app.rx.clicks.RecoveryAssetModel
import blog.selmetec.data.cdm.project.scene.Scene

class ItemsState(
    val items: List<RecoveryAssetModel>,
    val scene: Scene,
    val isUpdating: Boolean
) : RecoveryState()
