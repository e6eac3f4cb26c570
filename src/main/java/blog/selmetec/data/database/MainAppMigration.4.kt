package blog.selmetec.data.database

import android.content.ContentValues
import android.net.Uri
import androidx.room.OnConflictStrategy
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import d3.b_2
import f3.h_2
import sqlite.g_2
import java.io.File
import java.util.UUID
import media.MediaUtils
import storage.FolderAssets
import storage.FolderClosers
import storage.FolderFonts
import storage.FolderLogos
import storage.FolderLowerThirds
import storage.FolderOpeners
import logging.Logger
import files.moveFile

/**
 * Each migration rebuilds one table with an assetId column. It moves each row's local file into
 * FolderAssets and creates a DBAsset row pointing at the moved file.
 */
object MainAppMigration {

    private val MIGRATION_86_87 = object : b_2(86, 87) {
        override fun migrate(database: g_2) {
            try {
                // Keeps foreign key checks from firing while tables are renamed, rebuilt and
                // dropped and rows are copied under new asset ids. Turned back on after the drops.
                database.E("PRAGMA foreign_keys=off")
                database.E("ALTER TABLE `DBOpener` RENAME TO DBOpener_old")
                database.E("ALTER TABLE `DBCloser` RENAME TO DBCloser_old")

                database.E(
                    "CREATE TABLE IF NOT EXISTS `DBOpener` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))"
                )
                database.E("CREATE INDEX IF NOT EXISTS `index_DBOpener_assetId` ON `DBOpener` (`assetId`)")

                database.E(
                    "CREATE TABLE IF NOT EXISTS `DBCloser` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))"
                )
                database.E("CREATE INDEX IF NOT EXISTS `index_DBCloser_assetId` ON `DBCloser` (`assetId`)")

                // Reads by column position, so this relies on the old table's order: 0 id, 1 name,
                // 2 description, 3 orientation, 4 remoteUrl, 5 isPrimary. Reordering the old
                // schema would shift every value.
                database.A0("SELECT * FROM DBOpener_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        // Two fresh ids per row. The opener points to the asset by assetId, and
                        // the asset points to its metadata by metadataId, so the same values must
                        // be reused in all three inserts.
                        val randomAssetId = UUID.randomUUID()
                        val randomMetadataId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(4)
                        val id = cursor.getString(0)

                        ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("orientation", cursor.getInt(3))
                            put("isPrimary", cursor.getInt(5))
                            put("assetId", h_2.b(randomAssetId))
                        }.let { database.E0("DBOpener", OnConflictStrategy.IGNORE, it) }

                        // For a remoteUrl ending in /videos/intro.mp4, fileName is "intro.mp4",
                        // extension is "mp4", and the source becomes FolderOpeners/<id>.mp4. A
                        // name without a dot yields the whole name as the extension. A URL with no
                        // path segments makes last() throw, which fails the migration.
                        val fileName = Uri.parse(remoteUrl).pathSegments.last()
                        val extension = fileName.split(".").last()
                        val source = File(FolderOpeners.absolutePath, "$id.$extension")
                        // The moved file gets a random name with no extension, so the type is
                        // known only from the DBAsset row.
                        val destination = File(FolderAssets, UUID.randomUUID().toString())

                        // A missing source file is not an error. The asset row is still inserted
                        // with this localPath, and its duration is stored as 0.
                        if (source.exists()) {
                            source.moveFile(destination)
                        }

                        ContentValues().apply {
                            put("id", h_2.b(randomAssetId))
                            // Enums are stored by ordinal. Reordering AssetType, AssetStatus or
                            // SyncStatusType changes the meaning of rows written here.
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            // The file already existed locally before this version, so the asset
                            // starts fully downloaded and uploaded rather than queued for sync.
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", h_2.b(randomMetadataId))
                        }.let { database.E0("DBAsset", OnConflictStrategy.IGNORE, it) }

                        ContentValues().apply {
                            put("id", h_2.b(randomMetadataId))
                            // Duration is read from the moved file, so this must run after the
                            // move.
                            put("duration", if (destination.exists()) MediaUtils.getDuration(destination.absolutePath).toLong() else 0L)
                        }.let { database.E0("DBAssetMetadata", OnConflictStrategy.IGNORE, it) }

                    }
                }

                // Closer
                database.A0("SELECT * FROM DBCloser_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val randomAssetId = UUID.randomUUID()
                        val randomMetadataId = UUID.randomUUID()

                        // Same column layout as the opener table, with remoteUrl at index 4 and
                        // isPrimary at index 5.
                        val remoteUrl = cursor.getString(4)
                        val id = cursor.getString(0)

                        ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("orientation", cursor.getInt(3))
                            put("isPrimary", cursor.getInt(5))
                            put("assetId", h_2.b(randomAssetId))
                        }.let { database.E0("DBCloser", OnConflictStrategy.IGNORE, it) }

                        val fileName = Uri.parse(remoteUrl).pathSegments.last()
                        val extension = fileName.split(".").last()
                        val source = File(FolderClosers.absolutePath, "$id.$extension")
                        val destination = File(FolderAssets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            source.moveFile(destination)
                        }

                        ContentValues().apply {
                            put("id", h_2.b(randomAssetId))
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", h_2.b(randomMetadataId))
                        }.let { database.E0("DBAsset", OnConflictStrategy.IGNORE, it) }

                        ContentValues().apply {
                            put("id", h_2.b(randomMetadataId))
                            put("duration", if (destination.exists()) MediaUtils.getDuration(destination.absolutePath).toLong() else 0L)
                        }.let { database.E0("DBAssetMetadata", OnConflictStrategy.IGNORE, it) }

                    }
                }

            } catch (e: Throwable) {
                // Logs, then rethrows so the migration still fails instead of leaving a partly
                // copied schema marked as upgraded.
                Logger.logError(e)
                throw e
            }

            // The old tables are dropped only after every row and file has been copied. A failure
            // above rethrows before reaching this block.
            try {

                database.E("DROP TABLE DBBackgroundImage_old")
                database.E("DROP TABLE DBCloser_old")
                database.E("DROP TABLE DBOpener_old")

                database.E("PRAGMA foreign_keys=on")
            } catch (e: Throwable) {
                Logger.logError(e)
                throw e
            }
        }
    }

    private val MIGRATION_87_88 = object : b_2(87, 88) {
        override fun migrate(database: g_2) {
            // This migration and the ones below have no catch, so an error propagates without
            // being logged.
            database.E("PRAGMA foreign_keys=off")

            database.E("ALTER TABLE `DBFont` RENAME TO DBFont_old")

            database.E("CREATE TABLE IF NOT EXISTS `DBFont` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
            database.E("CREATE INDEX IF NOT EXISTS `index_DBFont_assetId` ON `DBFont` (`assetId`)")

            database.A0("SELECT * FROM DBFont_old").use { cursor ->
                while (cursor.moveToNext()) {
                    val randomAssetId = UUID.randomUUID()

                    // In the old font table the URL is at index 2 and the name at index 1.
                    val remoteUrl = cursor.getString(2)

                    ContentValues().apply {
                        put("id", cursor.getString(0))
                        put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                        put("assetId", h_2.b(randomAssetId))
                    }.let { database.E0("DBFont", OnConflictStrategy.IGNORE, it) }

                    // Font files were stored under the font's name, not under its id.
                    val source = File(FolderFonts, (if (cursor.isNull(1)) null else cursor.getString(1)) ?: "")
                    val destination = File(FolderAssets, UUID.randomUUID().toString())

                    if (source.exists()) {
                        source.moveFile(destination)
                    }

                    ContentValues().apply {
                        put("id", h_2.b(randomAssetId))
                        put("type", AssetType.FONT.ordinal)
                        put("remoteUrl", remoteUrl)
                        put("status", AssetStatus.ACTIVE.ordinal)
                        put("localPath", destination.absolutePath)
                        put("downloadProgress", 100.0)
                        put("uploadProgress", 100.0)
                        put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                        put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                    }.let { database.E0("DBAsset", OnConflictStrategy.IGNORE, it) }

                }
            }

            database.E("DROP TABLE DBFont_old")

            database.E("PRAGMA foreign_keys=on")
        }
    }

    private val MIGRATION_88_89 = object : b_2(88, 89) {
        override fun migrate(database: g_2) {
            database.E("PRAGMA foreign_keys=off")

            database.E("ALTER TABLE `DBLogo` RENAME TO DBLogo_old")

            database.E("CREATE TABLE IF NOT EXISTS `DBLogo` (`id` TEXT NOT NULL, `context` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `provideReference` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
            database.E("CREATE INDEX IF NOT EXISTS `index_DBLogo_assetId` ON `DBLogo` (`assetId`)")

            database.A0("SELECT * FROM DBLogo_old").use { cursor ->
                while (cursor.moveToNext()) {
                    val randomAssetId = UUID.randomUUID()

                    // Old logo layout: 0 id, 1 remoteUrl, 2 context, 3 description, 4 orientation,
                    // 5 provideReference, 6 isPrimary.
                    val remoteUrl = cursor.getString(1)
                    val provideReference = cursor.getString(5)

                    ContentValues().apply {
                        put("id", cursor.getString(0))
                        put("context", if (cursor.isNull(2)) null else cursor.getString(2))
                        put("description", if (cursor.isNull(3)) null else cursor.getString(3))
                        put("orientation", cursor.getInt(4))
                        put("provideReference", provideReference)
                        put("isPrimary", cursor.getInt(6))
                        put("assetId", h_2.b(randomAssetId))
                    }.let { database.E0("DBLogo", OnConflictStrategy.IGNORE, it) }

                    // provideReference is used directly as the file name inside FolderLogos.
                    val source = File(FolderLogos.absolutePath, provideReference)
                    val destination = File(FolderAssets, UUID.randomUUID().toString())

                    if (source.exists()) {
                        source.moveFile(destination)
                    }

                    ContentValues().apply {
                        put("id", h_2.b(randomAssetId))
                        put("type", AssetType.IMAGE.ordinal)
                        put("remoteUrl", remoteUrl)
                        put("status", AssetStatus.ACTIVE.ordinal)
                        put("localPath", destination.absolutePath)
                        put("downloadProgress", 100.0)
                        put("uploadProgress", 100.0)
                        put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                        put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                    }.let { database.E0("DBAsset", OnConflictStrategy.IGNORE, it) }

                }
            }

            database.E("DROP TABLE DBLogo_old")

            database.E("PRAGMA foreign_keys=on")
        }
    }

    private val MIGRATION_89_90 = object : b_2(89, 90) {
        override fun migrate(database: g_2) {
            database.E("PRAGMA foreign_keys=off")

            database.E("ALTER TABLE `DBTeldeDex` RENAME TO DBTeldeDex_old")

            database.E("CREATE TABLE IF NOT EXISTS `DBTeldeDex` (`description` TEXT, `id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `status` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
            database.E("CREATE INDEX IF NOT EXISTS `index_DBTeldeDex_assetId` ON `DBTeldeDex` (`assetId`)")

            database.A0("SELECT * FROM DBTeldeDex_old").use { cursor ->
                while (cursor.moveToNext()) {
                    val randomAssetId = UUID.randomUUID()

                    // Old lower third layout: 0 description, 1 id, 2 name, 3 orientation, 4
                    // status, 5 remoteUrl.
                    val remoteUrl = cursor.getString(5)
                    val id = cursor.getString(1)

                    ContentValues().apply {
                        put("id", id)
                        put("description", if (cursor.isNull(0)) null else cursor.getString(0))
                        put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                        put("orientation", cursor.getInt(3))
                        put("status", cursor.getInt(4))
                        put("assetId", h_2.b(randomAssetId))
                    }.let { database.E0("DBTeldeDex", OnConflictStrategy.IGNORE, it) }

                    // Lower third files were stored as <id>.json.
                    val source = File(FolderLowerThirds.absolutePath, "$id.json")
                    val destination = File(FolderAssets, UUID.randomUUID().toString())

                    if (source.exists()) {
                        source.moveFile(destination)
                    }

                    ContentValues().apply {
                        put("id", h_2.b(randomAssetId))
                        put("type", AssetType.ANIMATION.ordinal)
                        put("remoteUrl", remoteUrl)
                        put("status", AssetStatus.ACTIVE.ordinal)
                        put("localPath", destination.absolutePath)
                        put("downloadProgress", 100.0)
                        put("uploadProgress", 100.0)
                        put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                        put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                    }.let { database.E0("DBAsset", OnConflictStrategy.IGNORE, it) }

                }
            }

            database.E("DROP TABLE DBTeldeDex_old")

            database.E("PRAGMA foreign_keys=on")
        }
    }

}
