/*
 * Stores logos and their image assets, building on the asset operations inherited from AssetDao.
 * Queries filter by orientation and by the isPrimary flag, either as RxJava Singles or
 * synchronously. insertAllLogos matches incoming logos to stored assets by remote url, not by logo
 * id, writes the assets and then upserts the logo rows. Unlike the font import it clears nothing
 * first, so logos absent from a new list keep their rows.
 */
package blog.selmetec.data.database.dao.logo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.resources.LogoEntity

import app.storage.StorageFolders

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.UUID

@Dao
interface LogoDao : AssetDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLogos(vararg logos: DBLogo)

    @Transaction
    @Query("SELECT * FROM DBLogo")
    fun getLogos(): Single<List<Logo>>

    @Transaction
    @Query("DELETE FROM DBLogo")
    fun deleteAll(): Single<Int>

    @Transaction
    @Query("SELECT * FROM DBLogo WHERE orientation = :orientation")
    fun getLogos(orientation: Orientation): Single<List<Logo>>

    /**
     * Can yield several rows when more than one logo of an orientation is flagged primary.
     */
    @Transaction
    @Query("SELECT * FROM DBLogo WHERE isPrimary = 1 AND orientation = :orientation")
    fun getPrimaryLogo(orientation: Orientation): Single<List<Logo>>

    /**
     * LIMIT 1 picks an arbitrary one of several primaries; returns null when there is none.
     */
    @Transaction
    @Query("SELECT * FROM DBLogo WHERE isPrimary = 1 AND orientation = :orientation LIMIT 1")
    fun getPrimaryLogoSync(orientation: Orientation): Logo?

    fun insertAllLogos(logos: List<LogoEntity>) {
        // Existing assets are fetched once for all incoming uris; the match below compares each
        // asset's remoteUrl with a logo's uri.
        val existingAssets = getAssetsByRemoteUrl(*logos.map { it.uri }.toTypedArray())
        // Runs without a transaction of its own, so the asset insert and the logo insert commit
        // separately.
        val logosToInsert = logos.map { logoEntity ->
            val assetId = UUID.randomUUID()
            // Reuse an asset already stored for the same remote url, otherwise create a new one
            val logoTupleToInsert = existingAssets.find { it.asset.remoteUrl == logoEntity.uri }
                ?.copy(
                    asset = existingAssets.find { it.asset.remoteUrl == logoEntity.uri }!!.asset.copy(
                        remoteUrl = logoEntity.uri,
                        lastModifiedDate = logoEntity.lastModifiedDate,
                    )
                ) ?: Asset(
                asset = DBAsset(
                    id = assetId,
                    type = AssetType.IMAGE,
                    localPath = File(StorageFolders.assets, AssetType.IMAGE.fileName).absolutePath,
                    remoteUrl = logoEntity.uri,
                    lastModifiedDate = logoEntity.lastModifiedDate,
                    downloadStatusType = SyncStatusType.COMPLETED,
                    downloadProgress = 100.0,
                ),
                metadata = null,
                emptyList(),
            )
            // When several logos share a stored uri they point at the same asset id; two new logos
            // with one uri each get their own UUID.
            Logo(
                dbLogo = DBLogo(
                    assetId = logoTupleToInsert.asset?.id ?: assetId,
                    id = logoEntity.id,
                    context = logoEntity.context,
                    description = logoEntity.description,
                    orientation = logoEntity.orientation,
                    provideReference = logoEntity.provideReference,
                    isPrimary = logoEntity.primary,
                ),
                asset = logoTupleToInsert,
            )
        }
        // Assets are written first so each assetId stored in the logo rows names an existing
        // asset.
        insertAssets(
            assets = logosToInsert.mapNotNull { it.asset?.asset },
            metadata = logosToInsert.mapNotNull { it.asset?.metadata },
        )
        // REPLACE overwrites logos with the same id and leaves every other stored logo untouched.
        insertLogos(*logosToInsert.map { it.dbLogo }.toTypedArray())
    }

}
