package blog.selmetec.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import migration.Migration
import converters.UuidConverter
import app.collections.UrlFileNames
import sqlite.SqliteDatabase
import files.FileUtils
import logging.Logger
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

internal class MainAppMigration {
    internal companion object {
        val MIGRATION_90_91 = object : Migration(90, 91) {
            override fun migrate(database: SqliteDatabase) {
                // Foreign keys stay off while tables are renamed, rebuilt and refilled. They are
                // turned back on only after the old table is dropped.
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBLut` RENAME TO DBLut_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBLut` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `assetId` BLOB, `imageAssetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_imageAssetId` ON `DBLut` (`imageAssetId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_assetId` ON `DBLut` (`assetId`)")

                // Columns are read by position, so this relies on the old table's order: id, name,
                // description, then the remote URL.
                database.rawQuery("SELECT * FROM DBLut_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        // There are two new ids per LUT. The row's assetId points to the filter
                        // asset made with id, and its imageAssetId points to the image asset made
                        // with assetId.
                        val id = UUID.randomUUID()
                        val assetId = UUID.randomUUID()
                        val remoteUrl = cursor.getString(3)
                        // Local LUT files were named after the old row id, not after the URL.
                        val fileName = cursor.getString(0)

                        val values = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("assetId", UuidConverter.toBytes(id))
                            put("imageAssetId", UuidConverter.toBytes(assetId))
                        }

                        // With CONFLICT_REPLACE a repeated id overwrites the earlier row instead
                        // of failing the insert.
                        database.insert("DBLut", SQLiteDatabase.CONFLICT_REPLACE, values)

                        // The extension is the text after the last dot of the URL's last path
                        // segment, e.g. ".../warm.cube" gives "cube", so the local file is "<row
                        // id>.cube".
                        val fileExtension = Uri.parse(remoteUrl).pathSegments.last().split(".").last()
                        val lutLocalFile = File(StorageFolders.luts.absolutePath, "$fileName.$fileExtension")
                        val lutLocalImageFile = File(StorageFolders.luts.absolutePath, "$fileName.png")

                        // Each asset file gets a random name in the assets folder. Its path is
                        // kept only in the DBAsset row.
                        val assetLutFile = File(StorageFolders.assets, UUID.randomUUID().toString())
                        val assetLutImageFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                        // The asset row is written even when no local file exists. Its localPath
                        // may then name a file that was never copied, while the progress values
                        // still read 100.
                        if (lutLocalFile.exists()) {
                            FileUtils.copy(lutLocalFile, assetLutFile)
                        }

                        if (lutLocalImageFile.exists()) {
                            FileUtils.copy(lutLocalImageFile, assetLutImageFile)
                        }

                        val values1 = ContentValues().apply {
                            put("id", UuidConverter.toBytes(id))
                            // Enums are stored by ordinal, so reordering AssetType, AssetStatus or
                            // SyncStatusType changes the meaning of rows written here.
                            put("type", AssetType.FILTER.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", assetLutFile.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                        }

                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values1)

                        // The image asset keeps the other values of the filter asset
                        values1.put("id", UuidConverter.toBytes(assetId))
                        values1.put("localPath", assetLutImageFile.absolutePath)
                        values1.put("type", AssetType.IMAGE.ordinal)

                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values1)
                    }
                }

                database.execSQL("DROP TABLE DBLut_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        val MIGRATION_91_92 = object : Migration(91, 92) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE `DBMusic` RENAME TO DBMusic_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBMusic` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBMusic_assetId` ON `DBMusic` (`assetId`)")

                // Old columns by position: id, name, remote URL.
                database.rawQuery("SELECT * FROM DBMusic_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(2)

                        val values1 = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("assetId", UuidConverter.toBytes(assetId))
                        }

                        database.insert("DBMusic", SQLiteDatabase.CONFLICT_REPLACE, values1)

                        val localMusicFile =
                            File(StorageFolders.musicFolder.absolutePath, UrlFileNames.fileName(remoteUrl))

                        val assetLocalMusicFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (localMusicFile.exists()) {
                            FileUtils.copy(localMusicFile, assetLocalMusicFile)
                        }

                        val values = ContentValues().apply {
                            put("id", UuidConverter.toBytes(assetId))
                            put("type", AssetType.MUSIC.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", assetLocalMusicFile.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                        }

                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values)
                    }
                }

                database.execSQL("DROP TABLE DBMusic_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        val MIGRATION_92_93 = object : Migration(92, 93) {
            override fun migrate(database: SqliteDatabase) {
                try {
                    database.execSQL("PRAGMA foreign_keys=off")

                    database.execSQL("ALTER TABLE `DBSymbolOverlays` RENAME TO DBSymbolOverlays_old")
                    database.execSQL("ALTER TABLE `DBSymbol` RENAME TO DBSymbol_old")

                    // After the rename the old index keeps this name. Without this drop, CREATE
                    // INDEX IF NOT EXISTS below would find the name taken and skip it, and
                    // dropping the old table would then leave the new table with no such index.
                    database.execSQL("DROP INDEX index_DBSymbolOverlays_sceneOverlayId")

                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlays` (`id` TEXT NOT NULL, `sceneOverlayId` INTEGER NOT NULL, `isSvg` INTEGER NOT NULL, `duration` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlay`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbol` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isSvg` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")

                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_sceneOverlayId` ON `DBSymbolOverlays` (`sceneOverlayId`)")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_assetId` ON `DBSymbolOverlays` (`assetId`)")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbol_assetId` ON `DBSymbol` (`assetId`)")

                    // Old columns by position: id, details URL, name, description, remote URL.
                    database.rawQuery("SELECT * FROM DBSymbol_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetId = UUID.randomUUID()
                            val remoteUrl = cursor.getString(4)
                            val fileName = UrlFileNames.fileName(remoteUrl)
                            // A symbol whose remote URL yields a null or blank file name gets no
                            // DBSymbol row and no asset, so it is lost with the old table.
                            if (fileName == null || fileName.isBlank()) {
                                continue
                            }

                            val remoteDetailsUrl = cursor.getString(1)
                            val id = cursor.getString(0)

                            val values1 = ContentValues().apply {
                                put("id", id)
                                put("description", if (cursor.isNull(3)) null else cursor.getString(3))
                                put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                // Any file name containing ".svg" counts, e.g. "star.svg" gives
                                // true and "star.png" false.
                                put("isSvg", UrlFileNames.fileName(remoteUrl)?.contains(".svg") == true)
                                put("assetId", UuidConverter.toBytes(assetId))
                            }

                            database.insert("DBSymbol", SQLiteDatabase.CONFLICT_REPLACE, values1)

                            val symbolLocalFile =
                                File(StorageFolders.symbols.absolutePath, UrlFileNames.fileName(remoteUrl))

                            val assetSymbolLocalFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                            if (symbolLocalFile.exists()) {
                                FileUtils.copy(symbolLocalFile, assetSymbolLocalFile)
                            }

                            val values = ContentValues().apply {
                                put("id", UuidConverter.toBytes(assetId))
                                put("type", AssetType.IMAGE.ordinal)
                                put("remoteUrl", remoteUrl)
                                put("remoteDetailsUrl", remoteDetailsUrl)
                                put("status", AssetStatus.ACTIVE.ordinal)
                                put("localPath", assetSymbolLocalFile.absolutePath)
                                put("downloadProgress", 100.0)
                                put("uploadProgress", 100.0)
                                put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                                put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            }

                            database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values)
                        }
                    }

                    // Overlays are read after symbols so the lookup below can reuse an asset made
                    // for a symbol. Later overlays with the same url also share the one asset made
                    // for the first of them.
                    database.rawQuery("SELECT * FROM DBSymbolOverlays_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            // Reuse an asset already created for the same url, if any
                            val localMusicAssetId = database.rawQueryWithArgs(
                                "SELECT id FROM DBAsset WHERE remoteDetailsUrl = ? OR remoteUrl = ?",
                                arrayOf(
                                    if (cursor.isNull(10)) null else cursor.getString(10),
                                    if (cursor.isNull(11)) null else cursor.getString(11)
                                )
                            ).use { searchCursor ->
                                if (searchCursor.moveToFirst()) UuidConverter.fromBytes(searchCursor.getBlob(0)) else null
                            }

                            val assetId = UUID.randomUUID()

                            val values1 = ContentValues()

                            val url = if (cursor.isNull(11)) null else cursor.getString(11)

                            // An overlay whose url yields no file name gets no row in the new
                            // table, so it is lost when the old table is dropped.
                            if (UrlFileNames.fileName(url).isNullOrBlank()) {
                                continue
                            }

                            val remoteFileUrl = if (cursor.isNull(10)) null else cursor.getString(10)

                            values1.apply {
                                put("id", cursor.getString(0))
                                put("sceneOverlayId", cursor.getLong(1))
                                put(
                                    "isSvg",
                                    UrlFileNames.fileName(url)?.contains(".svg") == true
                                )
                                put("duration", cursor.getDouble(3))
                                put("height", cursor.getDouble(4))
                                put("width", cursor.getDouble(5))
                                put("name", if (cursor.isNull(6)) null else cursor.getString(6))

                                put("positionX", cursor.getDouble(7))
                                put("positionY", cursor.getDouble(8))
                                put("startTime", cursor.getDouble(9))

                                // This is either the matched asset's id or the new id whose row is
                                // inserted below.
                                put("assetId", UuidConverter.toBytes(localMusicAssetId ?: assetId))
                            }

                            database.insert("DBSymbolOverlays", SQLiteDatabase.CONFLICT_REPLACE, values1)

                            // Only a new asset gets a file copy and a DBAsset row. A reused asset
                            // keeps the file and row it already has.
                            if (localMusicAssetId == null) {
                                val localMusicOverlayFile =
                                    File(StorageFolders.symbols, UrlFileNames.fileName(url))

                                val assetSymbolLocalFile =
                                    File(StorageFolders.assets, UUID.randomUUID().toString())

                                if (localMusicOverlayFile.exists()) {
                                    FileUtils.copy(localMusicOverlayFile, assetSymbolLocalFile)
                                }

                                val values2 = ContentValues().apply {
                                    put("id", UuidConverter.toBytes(assetId))
                                    put("type", AssetType.IMAGE.ordinal)
                                    put("remoteUrl", url)
                                    put("remoteDetailsUrl", remoteFileUrl)
                                    put("status", AssetStatus.ACTIVE.ordinal)
                                    put("localPath", assetSymbolLocalFile.absolutePath)
                                    put("downloadProgress", 100.0)
                                    put("uploadProgress", 100.0)
                                    put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                                    put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                                }

                                database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values2)
                            }
                        }
                    }

                    database.execSQL("DROP TABLE DBSymbol_old")
                    database.execSQL("DROP TABLE DBSymbolOverlays_old")
                    database.execSQL("PRAGMA foreign_keys=on")
                } catch (e: Throwable) {
                    Logger.error(e)
                    throw e
                }
            }
        }

    }
}
