/*
 * Turns a batch of domain projects and their scenes into database row objects and writes them all
 * with one call to ProjectDao.upsertProjects. The projects and both asset lists come in through
 * the constructor, while the scenes arrive as the second argument of invoke. Each related list is
 * built by mapping over projects or scenes and flattening the per-parent results, and most child
 * rows are tagged with their parent project or scene id. Audio overlay assets are swapped for
 * matching entries from allAssets before they are converted.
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
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew

/**
 * Upsert projects with all DBModel types for all related classes.
 */
internal class UpsertProjectsAction constructor(
    private val projects: List<Project>,
    private val allAssetsToUpdate: List<Asset>,
    private val dao: ProjectDao,
    private val allAssets: List<Asset>
) : Function2<Boolean?, List<Scene>?, Unit> {
    override fun invoke(
        p1: Boolean?,
        scenes: List<Scene>?
    ) {
        val projectsXPI = projects.map { DBProjectNew(it) }
        // A null scene list makes the !! throw before anything is written. Scene rows are
        // deduplicated by id, keeping the first occurrence, so two scenes with id 7 yield one row
        // built from the earlier one.
        val scenesXPI = scenes!!.distinctBy { it.id }.map { DBSceneNew(it) }
        val scenePermissions = emptyList<DBImageOverlayNew>()
        val mergedAudioOverlaysXPI = projects
            .map { project ->
                // Prefer the matching asset from allAssets, falling back to the overlay's own asset
                project.audioOverlays
                    .map {
                        // Takes the first asset in allAssets for which compareByRemoteUrls returns
                        // true. For example, an overlay holding asset A, where allAssets contains
                        // a matching asset B, is stored with B; with no match it keeps A.
                        val assetForOverlay = allAssets.find { asset ->
                            asset.compareByRemoteUrls(it.asset)
                        } ?: it.asset
                        it.copy(asset = assetForOverlay)
                    }
                    .map { DBAudioOverlayNew(it) }
            }.flatten()
        // Projects without an owner add no row, so this list can be shorter than the project list.
        val projectOwnersXPI = projects.mapNotNull { project ->
            project.projectOwner?.let {
                DBProjectOwnerNew(project.id, it.user)
            }
        }
        // Each admin becomes one row keyed by its project id, and the per-project lists are
        // concatenated into one flat list.
        val mergedProjectAdminsXPI = projects.map { project ->
            project.admins.map {
                DBProjectAdminNew(project.id, it.user)
            }
        }.flatten()
        // The pending flag is carried into each user row.
        val mergedProjectUsersXPI = projects.map { project ->
            project.users.map {
                DBProjectUserNew(project.id, it.user, it.pending)
            }
        }.flatten()
        val mergedScenePermissionsXPI = scenes.map { scene ->
            scene.permissions.map {
                DBScenePermissionNew(
                    it.sceneId,
                    it.user,
                    it.pending
                )
            }
        }.flatten()
        // Every take becomes a content row tied to the id of the scene that holds it.
        val mergedSceneContentsXPI = scenes.map { scene ->
            scene.takes.map { content -> DBSceneContent(content, scene.id) }
        }.flatten()
        val mergedConsentContentsXPI = scenes.map { scene ->
            scene.consents.map { consent -> DBConsentContent(consent, scene.id) }
        }.flatten()
        val projectCoverVideos = emptyList<DBVideoContentNew>()
        val sceneTransitions = emptyList<DBPlaceholderContentNew>()
        // Exactly one overlay row is built per scene, using the scene's own id as its parent.
        val sceneOverlaysXPI = scenes.map { scene ->
            DBSceneOverlayNew(
                scene.sceneOverlay.id,
                scene.id,
                scene.sceneOverlay.overlayType
            )
        }
        val mergedTextOverlaysXPI = scenes.map { scene ->
            scene.sceneOverlay.textOverlay.map { overlay ->
                DBTextOverlay(overlay)
            }
        }.flatten()
        val mergedTeldeDexOverlaysXPI = scenes.map { scene ->
            scene.sceneOverlay.teldeDex.map { overlay ->
                DBTeldeDexOverlay(overlay)
            }
        }.flatten()
        val mergedSymbolsOverlaysXPI = scenes.map { scene ->
            scene.sceneOverlay.symbols.map { overlay ->
                DBSymbolOverlay(overlay)
            }
        }.flatten()
        // Scenes whose lut is null add no row.
        val lutOverlaysXPI = scenes.mapNotNull { scene ->
            scene.lut?.let { DBLutOverlay(it, scene.id) }
        }

        // Asset rows come only from allAssetsToUpdate, not from allAssets, which serves only to
        // look up matches for audio overlays.
        val assetsXPI = allAssetsToUpdate.map { DBAsset(it) }
        val virtualBackgroundOverlaysXPI = scenes.mapNotNull { scene ->
            scene.virtualBackground?.let { DBVirtualBackgroundOverlay(it, scene.id) }
        }
        // Metadata rows exist only for assets whose metadata is non-null.
        val assetMetadataXPI = allAssetsToUpdate.mapNotNull {
            it.metadata?.let { metadata ->
                DBAssetMetadata(metadata)
            }
        }
        // The arguments are passed by position, so their order must match the parameter order of
        // upsertProjects.
        dao.upsertProjects(
            projectsXPI, scenesXPI, scenePermissions, mergedAudioOverlaysXPI, projectOwnersXPI,
            mergedProjectAdminsXPI, mergedProjectUsersXPI, mergedScenePermissionsXPI,
            mergedSceneContentsXPI, mergedConsentContentsXPI, projectCoverVideos,
            sceneTransitions, sceneOverlaysXPI, mergedTextOverlaysXPI, mergedTeldeDexOverlaysXPI,
            mergedSymbolsOverlaysXPI, lutOverlaysXPI, virtualBackgroundOverlaysXPI, assetsXPI,
            assetMetadataXPI
        )
    }
}
