/*
 * Declares storage for virtual backgrounds on top of the asset DAO. The default insertAllList
 * turns remote entities into rows. It looks up existing assets by remote URL in one call, then
 * either reuses a matching asset (refreshing its URL and modified date) or builds a new completed
 * asset with fresh ids. Finally it inserts every asset and its metadata before the background rows
 * that point at them through assetId.
 */
package blog.selmetec.data.database.dao.virtualbackground

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.VirtualBackgroundEntity

import io.reactivex.rxjava3.core.Single

import app.storage.StorageFolders

import java.io.File
import java.util.UUID

interface VirtualBackgroundDao : AssetDao {

    fun insertList(virtualBackgrounds: List<DBVirtualBackground>): List<Long>

    fun insertAllList(virtualBackgrounds: List<VirtualBackgroundEntity>) {
        // Existing assets are looked up once for all remote URLs
        val assetsByRemoteUrl = getAssetsByRemoteUrl(*virtualBackgrounds.map { it.url }.toTypedArray())

        var virtualBackgroundsWithAsset = virtualBackgrounds.map { vbe ->
            val assetId = UUID.randomUUID()
            val metadataId = UUID.randomUUID()

            // Matching uses exact URL equality; if several stored assets share a URL, the first in
            // the returned list wins.
            var asset = assetsByRemoteUrl.firstOrNull { assetCascade ->
                assetCascade.asset.remoteUrl == vbe.url
            }?.let { assetCascade ->
                assetCascade.copy(
                    asset =
                    assetCascade.asset.copy(
                        remoteUrl = vbe.url,
                        lastModifiedDate = vbe.lastModifiedDate,
                    ),
                )
            }

            // Comparison ignores case, so "Video" or "VIDEO" give VIDEO; any other media type,
            // including an empty one, falls back to IMAGE.
            val assetType = if (vbe.mediaType.lowercase() == "video") {
                AssetType.VIDEO
            } else {
                AssetType.IMAGE
            }

            val virtualBackgroundWithAsset = VirtualBackground(
                dbVirtualBackground = DBVirtualBackground(vbe).copy(
                    assetId = asset?.asset?.id ?: assetId,
                ),
                asset = asset ?: Asset(
                    asset = DBAsset(
                        id = assetId,
                        type = assetType,
                        downloadStatusType = SyncStatusType.COMPLETED,
                        localPath = File(
                            StorageFolders.assets,
                            assetType.fileName,
                        ).absolutePath,
                        downloadProgress = 100.0,
                        remoteUrl = vbe.url,
                        metadataId = metadataId,
                        lastModifiedDate = vbe.lastModifiedDate,
                    ),
                    metadata = DBAssetMetadata(
                        id = metadataId,
                    ),
                    uploadRequests = emptyList(),
                ),
            )

            virtualBackgroundWithAsset
        }

        // Assets and metadata are inserted first so each background's assetId refers to an
        // existing asset row; every entry carries an asset here, so mapNotNull drops nothing.
        this.insertAssets(
            assets = virtualBackgroundsWithAsset.mapNotNull {
                it.asset?.asset
            },
            metadata = virtualBackgroundsWithAsset.mapNotNull {
                it.asset?.metadata
            },
        )
        this.insertList(
            virtualBackgroundsWithAsset.map {
                it.dbVirtualBackground
            }.toList(),
        )
    }

    fun getAll(): Single<List<VirtualBackground>>

    fun getAll(orientation: Orientation): Single<List<VirtualBackground>>

    fun deleteExcept(vararg ids: String): Single<Int>
}
