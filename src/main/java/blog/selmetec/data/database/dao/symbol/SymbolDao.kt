/*
 * Room access for symbols, extending asset access so that symbol rows and their image assets are
 * written together. insertAllList looks up stored assets by remote URL and gives each symbol
 * either that asset's id or a fresh UUID. It then writes the assets and then the symbol rows in
 * one transaction. getAll reads symbols sorted by name with their assets attached, and
 * deleteSymbolsExcept prunes rows outside a kept id set.
 */
package blog.selmetec.data.database.dao.symbol

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.storage.StorageFolders
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.resources.SymbolEntity
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.util.UUID

@Dao
interface SymbolDao : AssetDao {
  @Transaction
  @Query("SELECT * from ${Table.SYMBOLS} ORDER BY ${Columns.NAME} ASC;")
  fun getAll(): Single<List<Symbol>>

  /**
   * Emits the count of removed rows. In SQLite an empty NOT IN list matches every row, so calling
   * this with no ids clears the table.
   */
  @Query("DELETE from ${Table.SYMBOLS} WHERE ${Columns.ID} NOT IN (:ids) ;")
  fun deleteSymbolsExcept(vararg ids: String): Single<Int>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insertList(symbols: List<DBSymbol>)

  @Transaction
  fun insertAllList(symbols: List<SymbolEntity>) {
    val remoteUrls = symbols.map { it.urlToDetails }
    // A single batched lookup covers all incoming URLs, and each symbol is then matched against
    // the result in the loop.
    val localAssetsByRemoteUrl = getAssetsByRemoteUrl(*remoteUrls.toTypedArray())

    val symbolsWithAssets: MutableList<Symbol> = mutableListOf()
    for (entity in symbols) {
      // A fresh id is drawn for every entity but is used only when no stored asset has the same
      // remote URL.
      val newAssetId = UUID.randomUUID()
      val remoteFileUrl = entity.urlToDetails
      // Reuse an already stored asset with the same remote URL, refreshing its modification date
      val localExistingAssetRemoteUrl =
        localAssetsByRemoteUrl.find { it.asset.remoteUrl == entity.urlToDetails }
            ?.let { existing ->
              existing.copy(
                asset = existing.asset.copy(
                  remoteUrl = entity.urlToDetails,
                  lastModifiedDate = entity.lastModifiedDate
                )
              )
            }
      val symbol = DBSymbol(entity)
      val finalSymbol =
        symbol.copy(
          assetId = localExistingAssetRemoteUrl?.asset?.id ?: newAssetId,
        )

      // No stored asset yet: create a new image asset for the symbol
      val asset = localExistingAssetRemoteUrl ?: run {
        // The new asset is stored as already completed at 100 progress, with its local path under
        // the assets folder.
        val dbAsset = DBAsset(
          id = newAssetId,
          type = AssetType.IMAGE,
          downloadStatusType = SyncStatusType.COMPLETED,
          downloadProgress = 100.0,
          localPath = File(StorageFolders.assets, AssetType.IMAGE.fileName).absolutePath,
          remoteUrl = remoteFileUrl,
          urlType = UrlType.OBJECT,
          lastModifiedDate = entity.lastModifiedDate
        )
        Asset(dbAsset, null, listOf())
      }
      symbolsWithAssets.add(Symbol(finalSymbol, asset))
    }

    // Assets are written before symbol rows, so every asset id written on a symbol already refers
    // to a stored asset.
    insertAssets(
      symbolsWithAssets.mapNotNull { it.asset?.asset },
      symbolsWithAssets.mapNotNull { it.asset?.metadata }
    )

    // REPLACE means an incoming symbol whose id already exists overwrites the stored row.
    insertList(
      symbolsWithAssets.map { it.dbSymbol }
    )
  }
}
