/*
 * Pairs a stored scene content row, used for takes and the selected take, with its asset.
 */
package blog.selmetec.data.database.dao.newschema.scene

import blog.selmetec.data.database.dao.asset.Asset

class SceneContent(
    val sceneContent: DBSceneContent,
    val asset: Asset
)
