/*
 * Rewrites the asset ID fields of scene, placeholder, image overlay, video and project records so
 * they point to an already stored asset with the same remote URL, when one exists. Each extension
 * function copies its receiver and passes every asset field through one of two private lookups.
 * Both lookups resolve the ID to an asset in allAssets, then search existingAssets for the first
 * entry whose remoteUrl equals that asset's remoteUrl, and keep the original ID when nothing
 * matches. They differ only on IDs missing from allAssets: the nullable lookup returns null and
 * the non-nullable one throws.
 */
@file:JvmName("AssetRemapper")

package app.asset.remap

import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.database.dao.asset.Asset as DBAssetWithSheets
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew
import java.util.UUID

/*
 * Helper functions for remapping asset references.
 */

/**
 * Replaces a nullable asset ID with the corresponding existing asset ID (if found),
 * falling back to the original ID or null.
 */
private fun findExistingAssetId(
    assetId: UUID?,
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): UUID? {
    if (assetId == null) return null
    // An ID that is not in allAssets yields null rather than the original ID, so the copied field
    // is cleared.
    val asset = allAssets.find { it.id == assetId } ?: return null
    // find returns the first match, so when several stored assets share a URL the earliest in the
    // list wins; a null remoteUrl on both sides also counts as a match.
    val existingAsset = existingAssets.find { it.asset.remoteUrl == asset.remoteUrl }
    return existingAsset?.asset?.id ?: assetId
}

/**
 * Replaces a non-nullable asset ID with the corresponding existing asset ID (if found),
 * falling back to the original ID.
 */
private fun requireExistingAssetId(
    assetId: UUID,
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): UUID {
    // first throws NoSuchElementException when assetId is not in allAssets, so callers must pass
    // IDs known to be in that list.
    val asset = allAssets.first { it.id == assetId }
    val existingAsset = existingAssets.find { it.asset.remoteUrl == asset.remoteUrl }
    return existingAsset?.asset?.id ?: assetId
}

// --- Extension functions: one per entity type ---

fun DBSceneNew.remapScene(
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): DBSceneNew = copy(
    placeholderImageId = findExistingAssetId(placeholderImageId, allAssets, existingAssets),
    sampleVideoId = findExistingAssetId(sampleVideoId, allAssets, existingAssets),
    virtualBackgroundId = findExistingAssetId(virtualBackgroundId, allAssets, existingAssets)
)

/**
 * Uses the throwing lookup, so this fails if assetId is not in allAssets; the same holds for the
 * overlay and video variants below.
 */
fun DBPlaceholderContentNew.remapPlaceholderContent(
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): DBPlaceholderContentNew = copy(
    assetId = requireExistingAssetId(assetId, allAssets, existingAssets)
)

fun DBImageOverlayNew.remapImageOverlay(
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): DBImageOverlayNew = copy(
    assetId = requireExistingAssetId(assetId, allAssets, existingAssets)
)

fun DBVideoContentNew.remapVideoContent(
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): DBVideoContentNew = copy(
    assetId = requireExistingAssetId(assetId, allAssets, existingAssets)
)

/**
 * All four fields use the nullable lookup, so a null field stays null and an ID unknown to
 * allAssets becomes null.
 */
fun DBProjectNew.remapProject(
    allAssets: List<Asset>,
    existingAssets: List<DBAssetWithSheets>
): DBProjectNew = copy(
    selectedMusicId = findExistingAssetId(selectedMusicId, allAssets, existingAssets),
    templateDefaultSoundId = findExistingAssetId(templateDefaultSoundId, allAssets, existingAssets),
    selectedLogoId = findExistingAssetId(selectedLogoId, allAssets, existingAssets),
    generatedThumbnail = findExistingAssetId(generatedThumbnail, allAssets, existingAssets)
)
