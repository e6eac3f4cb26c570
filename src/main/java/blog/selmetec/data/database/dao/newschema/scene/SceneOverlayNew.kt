/*
 * Joins a stored scene overlay row with its lists of text, TeldeDex and symbol overlays.
 */
package blog.selmetec.data.database.dao.newschema.scene

class SceneOverlayNew(
    val sceneOverlay: DBSceneOverlayNew,
    val textOverlay: List<TextOverlay>,
    val teldeDexOverlay: List<TeldeDexOverlay>,
    val symbolOverlay: List<SymbolOverlay>
)
