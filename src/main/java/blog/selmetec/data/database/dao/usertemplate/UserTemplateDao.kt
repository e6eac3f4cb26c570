/*
 * Loads and stores per-user template rows together with their asset rows, using AssetDao for the
 * asset writes. insertTemplates writes a template row and its assets in one transaction.
 * getOrDefault uses it to add a placeholder template when a user has none. It then reads the row
 * back, so callers get a UserTemplate rather than null.
 */
package blog.selmetec.data.database.dao.usertemplate

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.AssetDao
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.SyncStatusType

import app.storage.StorageFolders

import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.UUID

@Dao
interface UserTemplateDao : AssetDao {
    fun insert(userTemplate: DBUserTemplate): Single<Unit>

    fun get(userId: String): Single<UserTemplate>

    /**
     * Returns null instead of failing when the user has no template row, and getOrDefault relies
     * on that check.
     */
    @Transaction
    @Query("select * from user_template where user_id =:userId")
    fun getSync(userId: String): UserTemplate?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplate(dbUserTemplate: DBUserTemplate)

    /**
     * Both inserts run in one transaction, so a failure in either rolls back the other.
     */
    @Transaction
    fun insertTemplates(
        userTemplate: DBUserTemplate,
        assets: List<Asset>
    ) {
        insertTemplate(userTemplate)
        // Assets are split into their DBAsset rows and the metadata that is present. Null metadata
        // is dropped, so for getOrDefault's assets the metadata list is empty.
        insertAssets(assets.map { it.asset }, assets.mapNotNull { it.metadata })
    }

    fun getOrDefault(userId: String): UserTemplate {
        // With no template row yet, placeholder rows are created so the relations in UserTemplate
        // have rows to load.
        if (getSync(userId) == null) {
            // Fresh random ids link the template row to the three asset rows built below.
            val zipId = UUID.randomUUID()
            val templateStructureId = UUID.randomUUID()
            val profilesId = UUID.randomUUID()
            // Each asset is stored as active and fully downloaded at 100 percent, with no upload
            // state. Each points at a file under StorageFolders.assets named by its type, so both
            // PLIST assets get the same path.
            insertTemplates(
                DBUserTemplate(
                    userId = userId,
                    downloadedTime = 0L,
                    zipId = zipId,
                    templateStructureId = templateStructureId,
                    profilesId = profilesId
                ),
                arrayOf(
                    Asset(
                        asset = DBAsset(
                            id = zipId,
                            type = AssetType.TEMPLATE,
                            status = AssetStatus.ACTIVE,
                            uploadStatusType = SyncStatusType.NONE,
                            downloadStatusType = SyncStatusType.COMPLETED,
                            downloadProgress = 100.0,
                            uploadProgress = 0.0,
                            localPath = File(StorageFolders.assets, AssetType.TEMPLATE.fileName).absolutePath
                        ),
                        metadata = null,
                        emptyList()
                    ),
                    Asset(
                        asset = DBAsset(
                            id = templateStructureId,
                            type = AssetType.PLIST,
                            status = AssetStatus.ACTIVE,
                            uploadStatusType = SyncStatusType.NONE,
                            downloadStatusType = SyncStatusType.COMPLETED,
                            downloadProgress = 100.0,
                            uploadProgress = 0.0,
                            localPath = File(StorageFolders.assets, AssetType.PLIST.fileName).absolutePath
                        ),
                        metadata = null,
                        emptyList()
                    ),
                    Asset(
                        asset = DBAsset(
                            id = profilesId,
                            type = AssetType.PLIST,
                            status = AssetStatus.ACTIVE,
                            uploadStatusType = SyncStatusType.NONE,
                            downloadStatusType = SyncStatusType.COMPLETED,
                            downloadProgress = 100.0,
                            uploadProgress = 0.0,
                            localPath = File(StorageFolders.assets, AssetType.PLIST.fileName).absolutePath
                        ),
                        metadata = null,
                        emptyList()
                    )
                ).toList()
            )
        }
        // The row is read back after the insert, and !! throws if it is still missing.
        return getSync(userId)!!
    }
}
