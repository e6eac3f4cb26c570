package blog.selmetec.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import androidx.room.migration.Migration
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.database.common.Converters
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.CloudSynchronization
import app.collections.UrlFileNames
import logging.Logger
import app.media.MediaUtils2
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

/**
 * Provides the database migration operations.
 */
class MainAppMigration {

    companion object {

        /**
         * Moves each transition onto a DBAsset row plus a DBAssetMetadata row. SQLite's ALTER
         * TABLE cannot reshape a table in place, so the table is rebuilt: rename the old one,
         * create the new shape, copy the rows, then drop the old one.
         */
        private val MIGRATION_93_94 = object : Migration(93, 94) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Paired with the foreign_keys=on at the end of this method. Any new step that can
                // leave early must keep the pairing.
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBTransition` RENAME TO DBTransition_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBTransition` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `reference` TEXT, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTransition_assetId` ON `DBTransition` (`assetId`)")
                database.query("SELECT * FROM DBTransition_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        // Each transition gets its own fresh asset and metadata ids, so two
                        // transitions never share an asset. DBTransition points at the asset, and
                        // the asset points at the metadata.
                        val assetId: UUID = UUID.randomUUID()
                        val metadataId: UUID = UUID.randomUUID()
                        val reference = cursor.getString(3)
                        // The transition id is copied unchanged, so anything that refers to
                        // DBTransition.id keeps matching.
                        val transitionId = cursor.getInt(0)
                        val dbTransition = ContentValues().apply {
                            put("id", transitionId)
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("duration", cursor.getLong(2))
                            put("reference", if (cursor.isNull(4)) null else cursor.getString(4))
                            put("assetId", convertUUIDToByte(assetId))
                        }
                        // CONFLICT_REPLACE makes a repeated id overwrite the earlier row instead
                        // of aborting the migration.
                        database.insert("DBTransition", SQLiteDatabase.CONFLICT_REPLACE, dbTransition)

                        // The old local file was named after the transition id and the remote file's extension
                        val url = Uri.parse(reference)
                        // For transition id 42 whose reference ends in the segment fade.mp4, the
                        // extension is mp4 and the old file is 42.mp4. A segment with no dot gives
                        // the whole segment as the extension.
                        val filename = url.pathSegments.last()
                        val extension = filename.split(".").last()
                        val oldLocalPath = File(StorageFolders.transitions.absolutePath, "${transitionId}.$extension").absolutePath
                        // The new file name is a random UUID with no extension, unrelated to
                        // assetId.
                        val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString()).absolutePath

                        val oldFileLocalPath = File(oldLocalPath)
                        val newFileLocalPath = File(newLocalPath)
                        // When the old file is absent nothing is moved, but the asset row below
                        // still records newLocalPath.
                        if(oldFileLocalPath.exists()) files.FileUtils.moveFile(oldFileLocalPath, newFileLocalPath)

                        val asset = ContentValues().apply {
                            put("id", convertUUIDToByte(assetId))
                            // Enum ordinals are stored, so reordering AssetType, AssetStatus or
                            // SyncStatusType constants changes the meaning of rows already
                            // written.
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", reference)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", newLocalPath)
                            // Progress and status are marked complete in both directions whether
                            // or not a file was found.
                            put("downloadProgress", 100.toDouble())
                            put("uploadProgress", 100.toDouble())
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", convertUUIDToByte(metadataId))
                        }
                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, asset)

                        val metadata = ContentValues().apply {
                            put("id", convertUUIDToByte(metadataId))
                            // Metadata duration is the old value times 1000, so 3 becomes 3000.
                            put("duration", cursor.getLong(2) * 1000)
                        }
                        database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, metadata)
                    }
                }
                database.execSQL("DROP TABLE DBTransition_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Same rebuild as above for virtual backgrounds. Here the id is TEXT and is copied
         * unchanged.
         */
        private val MIGRATION_94_95 = object : Migration(94, 95) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBVirtualBackground` RENAME TO DBVirtualBackground_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackground` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackground_assetId` ON `DBVirtualBackground` (`assetId`)")
                database.query("SELECT * FROM DBVirtualBackground_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId = UUID.randomUUID()
                        val metadataId = UUID.randomUUID()
                        val remotePath = cursor.getString(4)
                        // A null type, or any value other than "video" in any letter case (so
                        // "Video" counts), makes the asset an IMAGE.
                        val typeVB: String? = if (cursor.isNull(5)) null else cursor.getString(5)

                        val dbVirtualBackground = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("orientation", cursor.getInt(3))
                            put("assetId", convertUUIDToByte(assetId))
                        }
                        database.insert("DBVirtualBackground", SQLiteDatabase.CONFLICT_REPLACE, dbVirtualBackground)

                        // The old file name is derived from the remote URL through
                        // UrlFileNames.toFileName.
                        val oldLocalPath = File(StorageFolders.virtualBackgrounds.absolutePath, UrlFileNames.toFileName(remotePath)).absolutePath
                        val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString()).absolutePath

                        val oldFileLocalPath = File(oldLocalPath)
                        val newFileLocalPath = File(newLocalPath)
                        if(oldFileLocalPath.exists()) files.FileUtils.moveFile(oldFileLocalPath, newFileLocalPath)

                        // Only video backgrounds get a metadata entry
                        val asset = ContentValues().apply {
                            put("id", convertUUIDToByte(assetId))
                            put("type", if(typeVB?.lowercase() == "video") AssetType.VIDEO.ordinal else AssetType.IMAGE.ordinal)
                            put("remoteUrl", remotePath)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", newLocalPath)
                            put("downloadProgress", 100.toDouble())
                            put("uploadProgress", 100.toDouble())
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            // Image assets get no metadataId, so that column stays null.
                            if(typeVB?.lowercase() == "video") put("metadataId", convertUUIDToByte(metadataId))
                        }
                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, asset)

                        if(typeVB?.lowercase() == "video"){
                            val metadata = ContentValues().apply {
                                put("id", convertUUIDToByte(metadataId))
                                // The duration is read from the moved file, so the move above must
                                // run first. When nothing was moved, the duration is 0.
                                put("duration", if(newFileLocalPath.exists()) MediaUtils2.getDuration(newFileLocalPath.absolutePath).toLong() else 0L)
                            }
                            database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, metadata)
                        }
                    }
                }
                database.execSQL("DROP TABLE DBVirtualBackground_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Videos get new random UUID ids, and every video is moved onto its own DBAsset and
         * DBAssetMetadata rows.
         */
        private val MIGRATION_96_97 = object : Migration(96, 97) {

            // LocalSynchronized and RemoteSynchronized count as both on the cloud and on the
            // device.
            fun isVideoOnCloud(synchronizationStatus: CloudSynchronization) = (
                    (synchronizationStatus == CloudSynchronization.Remote) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronized) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronizing) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronized)
                    )

            // Also requires a non-empty path string. Whether the file exists is not checked here.
            fun isVideoOnDevice(localPath: String?, synchronizationStatus: CloudSynchronization) = !TextUtils.isEmpty(localPath) && (
                    (synchronizationStatus == CloudSynchronization.Local) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronizing) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronized) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronized)
                    )

            override fun migrate(database: SupportSQLiteDatabase) {
                // The exception is logged and then rethrown, so Room still treats the migration as
                // failed.
                try {
                    database.execSQL("PRAGMA foreign_keys=off")
                    database.execSQL("ALTER TABLE `DBVideo` RENAME TO DBVideo_old")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` INTEGER, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                    // Upload requests are dropped rather than copied. Every video receives a new
                    // random id below, so no old videoId could match a migrated video.
                    database.execSQL("DROP TABLE DBUploadRequest")
                    // Dropping the table already removed its index, so IF EXISTS makes this a
                    // no-op.
                    database.execSQL("DROP INDEX IF EXISTS index_DBUploadRequest_videoId")
                    // Created after the new DBVideo so the foreign key refers to the rebuilt
                    // table. ON DELETE CASCADE removes a video's parts when the video is deleted.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBUploadRequest` (`url` TEXT NOT NULL, `partNumber` INTEGER NOT NULL, `videoId` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`videoId`, `partNumber`), FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_videoId` ON `DBUploadRequest` (`videoId`)")
                    database.query("SELECT * FROM DBVideo_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetId = UUID.randomUUID()
                            val metadataId = UUID.randomUUID()
                            val videoId = UUID.randomUUID()
                            val dbVideo = ContentValues()
                            // Old column 4 becomes syncId.
                            val url = if (cursor.isNull(4)) null else cursor.getString(4)
                            val videoLocalUrl = if (cursor.isNull(14)) null else cursor.getString(14)
                            // This status decides the upload and download flags on the asset
                            // below.
                            val status = Converters.toStatus(cursor.getInt(5))

                            with(dbVideo) {
                                put("id", convertUUIDToByte(videoId))
                                put("projectId", if (cursor.isNull(1)) null else cursor.getString(1))
                                // name is NOT NULL, so it falls back to old column 3 and then to
                                // an empty string.
                                put("name", if (cursor.isNull(2)) cursor.let { if (cursor.isNull(3)) "" else cursor.getString(3) } else cursor.getString(2))
                                put("syncId", url)
                                put("thumbnail", if (cursor.isNull(6)) null else cursor.getString(6))
                                put("size", cursor.getLong(7))
                                put("assetId", convertUUIDToByte(assetId))
                                put("creationDate", cursor.getLong(10))
                                put("uploadDate", cursor.getLong(11))
                                put("shareUrl", if (cursor.isNull(12)) null else cursor.getString(12))
                                put("userId", if (cursor.isNull(13)) null else cursor.getString(13))
                            }
                            database.insert("DBVideo", SQLiteDatabase.CONFLICT_REPLACE, dbVideo)

                            // The new path is recorded on the asset even when no file is moved
                            // there.
                            val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString())

                            // Moved only when the old path is non-blank and the file exists.
                            if(!videoLocalUrl.isNullOrBlank() && File(videoLocalUrl).exists()) files.FileUtils.moveFile(File(videoLocalUrl), newLocalPath)

                            val dbAsset = ContentValues()
                            with(dbAsset) {
                                put("id", convertUUIDToByte(assetId))
                                put("type", AssetType.VIDEO.ordinal)
                                put("status", AssetStatus.ACTIVE.ordinal)
                                put("localPath", newLocalPath.absolutePath)
                                // Download completion follows isVideoOnDevice. That check looks at
                                // the old path string, not at whether a file was moved.
                                put("downloadProgress", if (isVideoOnDevice(videoLocalUrl, status)) 100.toDouble() else 0.toDouble())
                                put("uploadProgress", if (isVideoOnCloud(status)) 100.toDouble() else 0.toDouble())
                                put("uploadStatusType", if (isVideoOnCloud(status)) SyncStatusType.COMPLETED.ordinal else SyncStatusType.NONE.ordinal)
                                put("downloadStatusType", if (isVideoOnDevice(videoLocalUrl, status)) SyncStatusType.COMPLETED.ordinal else SyncStatusType.NONE.ordinal)
                                put("metadataId", convertUUIDToByte(metadataId))
                            }
                            database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, dbAsset)

                            val dbAssetMetadata = ContentValues()
                            with(dbAssetMetadata) {
                                put("id", convertUUIDToByte(metadataId))
                                // The duration comes from the moved file, or is 0 when none
                                // exists.
                                put("duration", if(newLocalPath.exists()) MediaUtils2.getDuration(newLocalPath.absolutePath).toLong() else 0L)
                            }
                            database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, dbAssetMetadata)
                        }
                    }
                    database.execSQL("DROP TABLE DBVideo_old")
                    database.execSQL("PRAGMA foreign_keys=on")
                } catch (ex: Throwable) {
                    Logger.logException(ex)
                    throw ex
                }
            }
        }

        /**
         * No schema change. Renames each asset's local file to the name given by its type and
         * stores the new path.
         */
        private val MIGRATION_97_98 = object : Migration(97, 98) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("SELECT * FROM DBAsset").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId = convertByteToUUID(cursor.getBlob(0))
                        // Old column 1 is turned into a type whose fileName names the target file
                        // inside StorageFolders.assets.
                        val typeDBAsset = Converters.assetTypeToInt(cursor.getInt(1))
                        val path = if (cursor.isNull(7)) null else cursor.getString(7)

                        // Rename the local file after its asset type and store the new path
                        if(!path.isNullOrBlank()){
                            val newFile = File(StorageFolders.assets, typeDBAsset.fileName)
                            File(path).renameTo(newFile)

                            ContentValues().apply {
                                put("localPath", newFile.absolutePath)
                            }.let {
                                // Only localPath is changed. The row is matched on its id blob.
                                database.update(
                                    "DBAsset",
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                    it,
                                    "id = ?",
                                    arrayOf(convertUUIDToByte(assetId))
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Adds the DBUserTemplate table and its indexes. No existing data is copied.
         */
        private val MIGRATION_98_99 = object : Migration(98, 99) {
            override fun migrate(database: SupportSQLiteDatabase) {
                with(database) {
                    execSQL("CREATE TABLE IF NOT EXISTS `DBUserTemplate` (`userId` TEXT NOT NULL, `downloadedTime` INTEGER NOT NULL, `zipId` BLOB, `templateStructureId` BLOB, `profilesId` BLOB, PRIMARY KEY(`userId`))")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_zipId` ON `DBUserTemplate` (`zipId`)")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_userId` ON `DBUserTemplate` (`userId`)")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_templateStructureId` ON `DBUserTemplate` (`templateStructureId`)")
                    execSQL("CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_profilesId` ON `DBUserTemplate` (`profilesId`)")
                }
            }
        }
    }
}
