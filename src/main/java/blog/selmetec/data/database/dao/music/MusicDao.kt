/*
 * Reads, replaces and prunes local music rows and keeps each track's asset record in step with an
 * incoming music list. insertMusicList matches tracks to stored assets by remote URL. It reuses a
 * found asset's id or creates a new completed asset, then writes the assets and the music rows in
 * one transaction. getAll returns each row with its asset attached through the Music relation.
 */
package blog.selmetec.data.database.dao.music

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
import blog.selmetec.data.entity.resources.BackgroundMusicEntity
import io.reactivex.rxjava3.core.Single
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

@Dao
interface MusicDao : AssetDao {

    /**
     * The transaction keeps the music read and the extra asset queries Room runs for the relation
     * consistent with each other.
     */
    @Transaction
    @Query("SELECT * FROM local_music")
    fun getAll(): Single<List<Music>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(vararg music: DBMusic)

    /**
     * Removes every row whose id is absent from ids and emits the number of rows deleted.
     */
    @Query("DELETE FROM local_music WHERE id NOT IN (:ids)")
    fun deleteMusicExcept(vararg ids: String): Single<Int>

    @Transaction
    fun insertMusicList(musicList: List<BackgroundMusicEntity>) {

        val remoteUrlList = musicList.map { it.url }

        //Check for already exists assets with specified remote URLs
        val musicAssets = getAssetsByRemoteUrl(*remoteUrlList.toTypedArray())

        // Example: if a track's URL matches stored asset A, the row takes A's id and A gets the
        // new lastModifiedDate; otherwise one fresh UUID is both the row's assetId and the new
        // asset's id.
        val music = musicList.map {
            val randomAssetId = UUID.randomUUID()
            val assetId = musicAssets.firstOrNull { assetItem -> assetItem.asset.remoteUrl == it.url }?.asset?.id ?: randomAssetId
            val dbPlaylistItem = DBMusic(it).copy(assetId = assetId)
            var asset = musicAssets.firstOrNull { assetItem -> assetItem.asset.remoteUrl == it.url }?.run {
                //if asset already found, update remoteUrl and lastModifiedDate
                copy(asset = this.asset.copy(remoteUrl = it.url, lastModifiedDate = it.lastModifiedDate))
            } ?: run {
                //If not found, create it and mark it as Completed
                Asset(
                    asset = DBAsset(
                        id = randomAssetId,
                        type = AssetType.MUSIC,
                        downloadStatusType = SyncStatusType.COMPLETED,
                        localPath = File(StorageFolders.assets, AssetType.MUSIC.fileName).absolutePath,
                        remoteUrl = it.url,
                        downloadProgress = 100.0,
                        lastModifiedDate = it.lastModifiedDate
                    ),
                    metadata = null,
                    emptyList()
                )
            }
            Music(dbPlaylistItem, asset)
        }
        // Assets are written before the music rows; mapNotNull drops null metadata, such as that
        // of newly created assets.
        insertAssets(
            assets = music.mapNotNull { it.asset?.asset },
            metadata = music.mapNotNull { it.asset?.metadata }
        )
        insertList(*music.map { it.dbMusic }.toTypedArray())
    }
}
