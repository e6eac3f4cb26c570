/*
 * Stores fonts together with their asset rows, building on the asset operations inherited from
 * AssetDao. insertAllFonts replaces the whole font table with a given list: it reads the current
 * fonts, clears the table, picks or creates an asset for each font, then writes assets before font
 * rows. The Sync variants run on the calling thread and serve that transaction; the Single
 * variants are for callers using RxJava.
 */
package blog.selmetec.data.database.dao.fonts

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
import blog.selmetec.data.entity.resources.UserFontEntity

import app.storage.StorageFolders

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.UUID

@Dao
interface FontDao : AssetDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFonts(vararg fonts: DBFont)

    @Transaction
    @Query("SELECT * FROM DBFont")
    fun getFontsSync(): List<Font>

    @Transaction
    @Query("DELETE FROM DBFont")
    fun deleteAllSync()

    @Transaction
    @Query("SELECT * FROM DBFont")
    fun getFonts(): Single<List<Font>>

    @Transaction
    @Query("DELETE FROM DBFont")
    fun deleteAll(): Single<Int>

    /**
     * Read, delete and inserts share one Room transaction, so a failure leaves the previous fonts
     * in place.
     */
    @Transaction
    fun insertAllFonts(fonts: List<UserFontEntity>) {
        // Read before the delete, because the delete would otherwise lose the links to stored
        // assets.
        val existingFonts = getFontsSync()
        // Clears only DBFont; asset rows stay, so fonts missing from the new list lose their row
        // but not their asset.
        deleteAllSync()
        // Example: stored font a with asset X, incoming [a, b]: a keeps X's id with b's fresh UUID
        // asset created beside it.
        val fontsToInsert = fonts.map { fontEntity ->
            val assetId = UUID.randomUUID()
            // Reuse the stored asset of a known font, otherwise create a new one
            val fontTupleToInsert = existingFonts.find { it.dbFont.id == fontEntity.id }
                ?.asset
                ?.let {
                    // Copying keeps id, localPath and download status of the known asset; only the
                    // url and modified date change.
                    it.copy(
                        asset = it.asset.copy(
                            remoteUrl = fontEntity.url,
                            lastModifiedDate = fontEntity.lastModifiedDate,
                        )
                    )
                } ?: Asset(
                asset = DBAsset(
                    id = assetId,
                    type = AssetType.FONT,
                    localPath = File(StorageFolders.assets, AssetType.FONT.fileName).absolutePath,
                    remoteUrl = fontEntity.url,
                    lastModifiedDate = fontEntity.lastModifiedDate,
                    downloadStatusType = SyncStatusType.COMPLETED,
                    downloadProgress = 100.0,
                ),
                metadata = null,
                emptyList(),
            )

            // The font row points at whichever asset was chosen, so reused assets keep their
            // original id.
            Font(
                dbFont = DBFont(
                    assetId = fontTupleToInsert.asset?.id ?: assetId,
                    id = fontEntity.id,
                    name = fontEntity.name,
                ),
                asset = fontTupleToInsert,
            )
        }
        // Assets go in first so every assetId written below already names a stored asset row.
        insertAssets(
            assets = fontsToInsert.mapNotNull { it.asset?.asset },
            metadata = fontsToInsert.mapNotNull { it.asset?.metadata },
        )
        // REPLACE makes a later duplicate id in the list overwrite an earlier one.
        insertFonts(*fontsToInsert.map { it.dbFont }.toTypedArray())
    }
}
