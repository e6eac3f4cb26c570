/*
 * Flattens a batch of projects, their scenes and their assets into database rows and writes them
 * in a single dao.upsertProjects call. The class is itself a function of (Boolean?, List<Scene>?),
 * so it can be handed to code that produces the scenes and calls it once they are ready. The
 * projects and assets are fixed at construction, and the scenes arrive only through invoke.
 */
package blog.selmetec.data.database.dao.newschema.project

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBScenePermissionNew
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay

/**
 * allAssetsToInsert becomes the asset and metadata rows. allAssets serves only as a lookup table
 * for audio overlay assets, so an asset can be matched there without being inserted again.
 */
class UpsertProjectsCallback(
    private val dao: ProjectDao,
    private val projects: List<Project>,
    private val allAssetsToInsert: List<Asset>,
    private val allAssets: List<Asset>
) : (Boolean?, List<Scene>?) -> Unit {
    /**
     * allScenes must not be null, because the first use of it applies !! and a null value ends in
     * a NullPointerException before anything is written. Optional parts use mapNotNull and yield
     * no row when absent: a project owner, a scene's lut and a scene's virtualBackground.
     */
    override operator fun invoke(isLocalUser: Boolean?, allScenes: List<Scene>?) {
        // The lists are passed by position, so their order has to match the parameters of
        // upsertProjects. Three positions receive empty lists.
        dao.upsertProjects(
            projects.map(::DBProjectNew),
            allScenes!!.map { scene ->
                DBSceneNew(scene)
            },
            emptyList(),
            // Audio overlays point to the already known asset with the same remote URLs, if any
            projects.flatMap { it.audioOverlays }.map {
                // The first asset in allAssets whose remote URLs match wins. If none matches, the
                // overlay keeps its own asset, so every overlay still gets an asset.
                val asset = allAssets.firstOrNull { a ->
                    a.compareByRemoteUrls(it.asset)
                } ?: it.asset

                // copy builds a new overlay with only the asset swapped, and the project's own
                // audioOverlays list is left as it was.
                it.copy(asset = asset)
            }.map { DBAudioOverlayNew(it) },
            projects.mapNotNull { p ->
                p.projectOwner?.let { pu ->
                    DBProjectOwnerNew(
                        projectId = p.id,
                        ownerId = pu.user
                    )
                }
            },
            projects.flatMap { p ->
                p.admins.map { pu ->
                    DBProjectAdminNew(
                        projectId = p.id,
                        admin = pu.user,
                    )
                }
            },
            projects.flatMap { p ->
                p.users.map { pu ->
                    DBProjectUserNew(
                        projectId = p.id,
                        user = pu.user,
                        pendingInvite = pu.pending
                    )
                }
            },
            allScenes.flatMap { s ->
                s.permissions.map { sp ->
                    DBScenePermissionNew(
                        sceneId = sp.sceneId,
                        user = sp.user,
                        pending = sp.pending
                    )
                }
            },
            allScenes.flatMap { s ->
                s.takes.map { take ->
                    DBSceneContent(sceneContent = take, sceneId = s.id)
                }
            },
            allScenes.flatMap { s ->
                s.consents.map { consent ->
                    DBConsentContent(consentContent = consent, sceneId = s.id)
                }
            },
            emptyList(),
            emptyList(),
            allScenes.map {
                // Each scene yields exactly one overlay row, keyed by the overlay id and the scene
                // id. The text, teldeDex and symbol rows below come from the same sceneOverlay.
                DBSceneOverlayNew(it.sceneOverlay.id, it.id, it.sceneOverlay.overlayType)
            },
            allScenes.flatMap { s ->
                s.sceneOverlay.textOverlay.map { DBTextOverlay(it) }
            },
            allScenes.flatMap { s ->
                s.sceneOverlay.teldeDex.map { DBTeldeDexOverlay(it) }
            },
            allScenes.flatMap { s ->
                s.sceneOverlay.symbols.map { DBSymbolOverlay(it) }
            },
            allScenes.mapNotNull { s ->
                s.lut?.let { l ->
                    DBLutOverlay(
                        lutOverlay = l,
                        sceneId = s.id,
                    )
                }
            },
            allScenes.mapNotNull { s ->
                s.virtualBackground?.let { vb ->
                    DBVirtualBackgroundOverlay(
                        vb,
                        s.id,
                    )
                }
            },
            allAssetsToInsert.map { DBAsset(it) },
            allAssetsToInsert.mapNotNull { a ->
                a.metadata?.let {
                    // Assets without metadata add no row here, so with three assets, one of which
                    // lacks metadata, the list holds two entries.
                    DBAssetMetadata(it)
                }
            }
        )
    }
}
