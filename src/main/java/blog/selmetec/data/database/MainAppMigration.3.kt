package blog.selmetec.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.entity.common.SyncState
import converter.UuidConverter
import java.io.File
import java.util.UUID
import logging.Logger
import app.media.MediaUtils2
import app.storage.StorageFolders
import files.FileUtils

/**
 * Room migration steps, each moving the schema up exactly one version between 66 and 86.
 */
object MainAppMigration {

    private val MIGRATION_66_67 = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column when a non-null default is given, so
            // existing rows get 0.
            database.execSQL("ALTER TABLE `DBAudioOverlay` ADD COLUMN `isInvalid` INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_67_68 = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBLut` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_68_69 = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `lutId` TEXT DEFAULT NULL")
            // The index name follows Room's index_<table>_<column> pattern; Room's schema check
            // compares it by name.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_lutId` ON `DBScene` (`lutId`)")
        }
    }

    private val MIGRATION_69_70 = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBMusic` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_70_71 = object : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `musicId` TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `templateDefaultBackgroundSoundId` INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_71_72 = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbol` (`id` TEXT NOT NULL, `urlToDetails` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `url` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_72_73 = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ON DELETE CASCADE removes a DBSceneOverlay row's symbol overlays along with it while
            // foreign keys are enforced.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlays` (`id` TEXT NOT NULL, `sceneOverlayId` INTEGER NOT NULL, `symbolId` TEXT, `duration` REAL NOT NULL, `height` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `urlDetails` TEXT, `width` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlay`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_sceneOverlayId` ON `DBSymbolOverlays` (`sceneOverlayId`)")
        }
    }

    private val MIGRATION_73_74 = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // ALTER failures, such as the column already existing, are logged and swallowed, so
            // the upgrade carries on to the next version.
            runCatching {
                database.execSQL("ALTER TABLE `DBSymbolOverlays` ADD COLUMN `url` TEXT DEFAULT NULL")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_74_75 = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Scene media left in REMOTE_SYNCING at upgrade time is set back to REMOTE_UNSYNCED
            // with progress reset to 0.
            val sql = "UPDATE DBSceneMedia SET percentageUpload = 0, syncState = ${SyncState.REMOTE_UNSYNCED.code} WHERE syncState = ${SyncState.REMOTE_SYNCING.code}"
            database.execSQL(sql)
        }
    }

    private val MIGRATION_75_76 = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite key allows each admin only once per collaborative project and local
            // project pair. Deleting the DBProject row deletes these rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectAdmin` (`collaborativeProjectId` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `admin` TEXT NOT NULL, PRIMARY KEY(`collaborativeProjectId`, `projectId`, `admin`), FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        }
    }

    private val MIGRATION_76_77 = object : Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
               database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `projectChangedSinceLastRendering` INTEGER NOT NULL DEFAULT 0")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_77_78 = object : Migration(77, 78) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `numberOfRenderedVideos` INTEGER NOT NULL DEFAULT 0")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_78_79 = object : Migration(78, 79) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // Without IF EXISTS this throws when the table is already gone; runCatching turns
                // that into a logged error.
                database.execSQL("DROP TABLE DBPreset")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_79_80 = object : Migration(79, 80) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                database.execSQL("ALTER TABLE `DBScenePermission` ADD COLUMN `pending` INTEGER NOT NULL DEFAULT 0")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_80_81 = object : Migration(80, 81) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                database.execSQL("ALTER TABLE `DBProjectUser` ADD COLUMN `pendingInvite` INTEGER NOT NULL DEFAULT 0")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_81_82 = object : Migration(81, 82) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // `primary` is quoted because it is an SQL keyword.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackground` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `primary` INTEGER NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_82_83 = object : Migration(82, 83) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `virtualBackgroundId` TEXT")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_virtualBackgroundId` ON `DBScene` (`virtualBackgroundId`)")
            }.onFailure {
                Logger.logError(it)
            }
        }
    }

    private val MIGRATION_83_84 = object : Migration(83, 84) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `remoteDetailsUrl` TEXT, `metadataId` INTEGER)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` ON `DBAsset` (`metadataId`)")
        }
    }

    private val MIGRATION_84_85 = object : Migration(84, 85) {
        override fun migrate(database: SupportSQLiteDatabase) {
            runCatching {
                // Both tables from the previous step are dropped and rebuilt with BLOB UUID keys
                // instead of autoincrement integers, so any rows already in them are discarded.
                database.execSQL("DROP TABLE DBAsset")
                database.execSQL("DROP TABLE DBAssetMetadata")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `remoteDetailsUrl` TEXT, `metadataId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` BLOB NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` ON `DBAsset` (`metadataId`)")

                database.execSQL("PRAGMA foreign_keys=off")
                // The old table is renamed first so the new table can take its name. Its rows are
                // then copied across and the old table dropped at the end.
                database.execSQL("ALTER TABLE `DBBackgroundVideo` RENAME TO DBBackgroundVideo_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundVideo` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundVideo_assetId` ON `DBBackgroundVideo` (`assetId`)")
                // Each old background video becomes an asset; its downloaded file moves into the assets folder
                database.query("SELECT * FROM DBBackgroundVideo_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetUuid = UUID.randomUUID()
                        val metadataUuid = UUID.randomUUID()
                        // Cursor indexes follow the old table's column order from SELECT *: 0 id,
                        // 1 description, 2 name, 3 orientation, 4 remote URL.
                        val remoteUrl = cursor.getString(4)
                        // Despite its name, this is the old downloaded file: "<id>.<last dot-part
                        // of the URL's last path segment>" in the background videos folder. For id
                        // "abc" and a URL ending "/media/clip.final.mp4" it is "abc.mp4". A URL
                        // with no path segments makes last() throw.
                        val extension = File(StorageFolders.getBackgroundVideos().absolutePath, "${cursor.getString(0)}.${Uri.parse(remoteUrl).pathSegments.last().split(".").last()}")
                        // The new file name is a fresh UUID with no extension, unrelated to the
                        // asset id.
                        val localPath = File(StorageFolders.getAssets(), UUID.randomUUID().toString())

                        database.insert("DBBackgroundVideo", SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", cursor.getString(0))
                                put("description", if (cursor.isNull(1)) null else cursor.getString(1))
                                put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                put("orientation", cursor.getInt(3))
                                put("assetId", UuidConverter.toBytes(assetUuid))
                            }
                        )

                        // The move runs before the metadata insert so the duration below is read
                        // from the file's new location. When no old file exists, nothing is moved,
                        // but localPath is still stored.
                        if (extension.exists()) {
                            FileUtils.move(extension, localPath)
                        }

                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", UuidConverter.toBytes(assetUuid))
                                // Enums are stored by ordinal, so reordering AssetType,
                                // AssetStatus or SyncStatusType changes the meaning of rows
                                // written here.
                                put("type", AssetType.VIDEO.ordinal)
                                put("remoteUrl", remoteUrl)
                                put("status", AssetStatus.ACTIVE.ordinal)
                                put("localPath", localPath.absolutePath)
                                // Migrated assets are recorded as fully downloaded and uploaded
                                // whether or not a local file was found.
                                put("downloadProgress", 100.0)
                                put("uploadProgress", 100.0)
                                put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                                put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                                put("metadataId", UuidConverter.toBytes(metadataUuid))
                            }
                        )

                        database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", UuidConverter.toBytes(metadataUuid))
                                // Duration falls back to 0 when no file was moved into place.
                                put("duration", if (localPath.exists()) MediaUtils2.getDuration(localPath.absolutePath).toLong() else 0L)
                            }
                        )
                    }
                }
                database.execSQL("DROP TABLE DBBackgroundVideo_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }.onFailure {
                Logger.logError(it)
                // Unlike the other steps, this failure is rethrown after logging, so the upgrade
                // to 85 aborts instead of continuing with a half-converted schema.
                throw it
            }
        }
    }

    private val MIGRATION_85_86 = object : Migration(85, 86) {
        override fun migrate(database: SupportSQLiteDatabase) {
                // This step has no runCatching, so any exception propagates and the upgrade fails.
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBBackgroundImage` RENAME TO DBBackgroundImage_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundImage` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundImage_assetId` ON `DBBackgroundImage` (`assetId`)")
                // Each old background image becomes an asset; its downloaded file moves into the assets folder
                database.query("SELECT * FROM DBBackgroundImage_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetUuid = UUID.randomUUID()
                        // Same column order as the video step: index 4 holds the remote URL.
                        val remoteUrl = cursor.getString(4)
                        // Old image path: "<id>.<extension from the URL>" in the background images
                        // folder, built the same way as for videos.
                        val extension = File(StorageFolders.getBackgroundImages().absolutePath, "${cursor.getString(0)}.${Uri.parse(remoteUrl).pathSegments.last().split(".").last()}")
                        val localPath = File(StorageFolders.getAssets(), UUID.randomUUID().toString())

                        database.insert("DBBackgroundImage", SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", cursor.getString(0))
                                put("description", if (cursor.isNull(1)) null else cursor.getString(1))
                                put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                put("orientation", cursor.getInt(3))
                                put("assetId", UuidConverter.toBytes(assetUuid))
                            }
                        )

                        if (extension.exists()) {
                            FileUtils.move(extension, localPath)
                        }

                        // Image assets get no metadataId and no DBAssetMetadata row, unlike
                        // videos.
                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE,
                            ContentValues().apply {
                                put("id", UuidConverter.toBytes(assetUuid))
                                put("type", AssetType.IMAGE.ordinal)
                                put("remoteUrl", remoteUrl)
                                put("status", AssetStatus.ACTIVE.ordinal)
                                put("localPath", localPath.absolutePath)
                                put("downloadProgress", 100.0)
                                put("uploadProgress", 100.0)
                                put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                                put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            }
                        )
                    }
                }
                database.execSQL("PRAGMA foreign_keys=on")
        }
    }
}
