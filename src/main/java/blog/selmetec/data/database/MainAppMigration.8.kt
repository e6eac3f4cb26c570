package blog.selmetec.data.database

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.database.dao.asset.AssetType
import converters.UuidConverter
import media.MediaUtils
import app.storage.StorageFolders
import java.io.File
import java.util.UUID

/**
 * Room migrations for versions 103 to 114, one version per step; an upgrade runs each step in the
 * chain from the installed version onward.
 */
class MainAppMigration {

    companion object {
        private val MIGRATION_103_104 = object : Migration(103, 104) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This is a plain DROP without IF EXISTS, so a version 103 database must already
                // contain DBLutOverlay. All of its rows are lost, and the table is rebuilt below
                // with the new columns.
                db.execSQL("DROP TABLE DBLutOverlay")

                // After migrating, Room checks the schema against its entities, so an index named
                // here has to match the entity definition exactly or opening the database fails.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneOverlayNew_sceneId` ON `DBSceneOverlayNew` (`sceneId`)")

                // Deleting a scene in DBSceneNew cascades to its LUT overlays.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBLutOverlay` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `lutAssetId` BLOB NOT NULL, `lutImageAssetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutAssetId` ON `DBLutOverlay` (`lutAssetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutImageAssetId` ON `DBLutOverlay` (`lutImageAssetId`)")
            }
        }

        private val MIGRATION_104_105 = object : Migration(104, 105) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBConsentContent` (`id` BLOB NOT NULL, `collaborativeId` TEXT, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_sceneId` ON `DBConsentContent` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_assetId` ON `DBConsentContent` (`assetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_collaborativeId` ON `DBConsentContent` (`collaborativeId`)")
            }
        }

        private val MIGRATION_105_106 = object : Migration(105, 106) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `collaborativeId` TEXT NOT NULL, `user` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_collaborativeId` ON `DBScenePermissionNew` (`collaborativeId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` ON `DBScenePermissionNew` (`sceneId`)")
            }
        }

        private val MIGRATION_106_107 = object : Migration(106, 107) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This only forms a full condition after the "NOT IN " in the DELETE below. An
                // asset is kept if its id appears in any listed column. For example, a row whose
                // id is only a DBLut imageAssetId survives.
                val assetIds = "(SELECT assetId FROM DBOpener) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBCLoser) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBBackgroundImage) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBBackgroundVideo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBFont) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBLogo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBTeldeDex) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBLut) AND " +
                        "DBAsset.id NOT IN (SELECT imageAssetId FROM DBLut) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBMusic) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBSymbolOverlays) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBSymbol) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBTransition) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBVideo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBVirtualBackground)"
                // Removes DBAsset rows that none of the listed tables reference.
                db.execSQL("DELETE FROM DBAsset WHERE DBAsset.id NOT IN $assetIds")

                // Every template and user template is removed, and DBProjectNew is dropped and
                // recreated. No project rows survive this step.
                db.execSQL("DELETE FROM DBTemplateNew")
                db.execSQL("DELETE FROM DBUserTemplate")
                db.execSQL("DROP TABLE DBProjectNew")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectNew` (`id` BLOB NOT NULL, `companyId` TEXT, `isCollaborative` INTEGER NOT NULL, `collaborativeId` TEXT, `templateName` TEXT NOT NULL, `name` TEXT NOT NULL, `projectDescription` TEXT, `createDate` TEXT, `lastModifiedDate` INTEGER NOT NULL, `openerId` BLOB NOT NULL, `closerId` BLOB NOT NULL, `selectedMusicId` BLOB, `templateDefaultSoundId` BLOB, `selectedLogoId` BLOB, `numberOfRenderedVideos` INTEGER NOT NULL, `audioOverlayEnabled` INTEGER NOT NULL, `audioOverlayVolume` INTEGER NOT NULL, `audioSceneVolume` INTEGER NOT NULL, `backgroundMusicVolume` INTEGER NOT NULL, `projectChangedSinceLastRendering` INTEGER NOT NULL, `orientation` INTEGER, `userId` TEXT NOT NULL, `width` INTEGER, `height` INTEGER, `disclaimerAttribute` TEXT, `disclaimerText` TEXT, `deviceId` TEXT, `username` TEXT, `language` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_collaborativeId` ON `DBProjectNew` (`collaborativeId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` ON `DBProjectNew` (`templateName`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId` ON `DBProjectNew` (`selectedMusicId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateDefaultSoundId` ON `DBProjectNew` (`templateDefaultSoundId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` ON `DBProjectNew` (`selectedLogoId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON `DBProjectNew` (`openerId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON `DBProjectNew` (`closerId`)")
            }
        }

        private val MIGRATION_107_108 = object : Migration(107, 108) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This is the same keep-list as the 106 to 107 step and is completed by the "NOT
                // IN " prefix below.
                val assetIds = "(SELECT assetId FROM DBOpener) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBCLoser) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBBackgroundImage) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBBackgroundVideo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBFont) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBLogo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBTeldeDex) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBLut) AND " +
                        "DBAsset.id NOT IN (SELECT imageAssetId FROM DBLut) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBMusic) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBSymbolOverlays) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBSymbol) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBTransition) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBVideo) AND " +
                        "DBAsset.id NOT IN (SELECT assetId FROM DBVirtualBackground)"
                db.execSQL("DELETE FROM DBAsset WHERE DBAsset.id NOT IN $assetIds")

                db.execSQL("DELETE FROM DBTemplateNew")
                db.execSQL("DELETE FROM DBUserTemplate")
                // The table is emptied rather than rebuilt, because its schema does not change in
                // this step.
                db.execSQL("DELETE FROM DBProjectNew")
            }
        }

        private val MIGRATION_108_109 = object : Migration(108, 109) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // This is spliced into each SET clause. An asset referenced from several tables is
                // just written with the same values more than once.
                val assets = "uploadProgress = 100.0, uploadStatusType = 3"

                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dbbackgroundimage)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dbbackgroundvideo)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dbcloser)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dbfont)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dblogo)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dblowerthird)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM DBLut)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT imageAssetId FROM DBLut)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM DBMusic)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM dbopener)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM DBSymbol)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM DBTransition)")
                db.execSQL("UPDATE DBAsset SET $assets WHERE id in (SELECT assetId FROM DBVirtualBackground)")
            }
        }

        private val MIGRATION_109_110 = object : Migration(109, 110) {
            // getColumnIndex returns -1 for an unknown name, so every column read here must exist
            // in DBAsset.
            @SuppressLint("Range")
            override fun migrate(db: SupportSQLiteDatabase) {
                db.query("SELECT * FROM DBAsset " +
                        " WHERE type = 0 AND downloadStatusType = 3").use { cursor ->
                    while (cursor.moveToNext()) {
                        // If the asset already has a metadata row, only that row's duration is
                        // overwritten.
                        val metadataId = cursor.getBlob(cursor.getColumnIndex("metadataId"))
                        val localPath = cursor.getString(cursor.getColumnIndex("localPath"))
                        if (metadataId != null) {
                            val values = ContentValues().apply {
                                // The value from MediaUtils.getFileDuration is cut to a whole
                                // number by toLong, so any fractional part is dropped.
                                val durationSeconds = MediaUtils.getFileDuration(File(localPath)).toLong()
                                put("duration", durationSeconds)
                            }
                            db.update("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", arrayOf(metadataId))
                        } else {
                            // Assets without metadata get a new metadata row linked by a fresh id
                            val assetId = cursor.getBlob(cursor.getColumnIndex("id"))
                            // The same id bytes go into DBAsset.metadataId and the new
                            // DBAssetMetadata.id, so the asset links to the row inserted below.
                            val newId = UUID.randomUUID()
                            val assetValues = ContentValues().apply { put("metadataId", UuidConverter.toBytes(newId)) }
                            db.update("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, assetValues, "id = ?", arrayOf(assetId))
                            val metadataValues = ContentValues().apply {
                                put("id", UuidConverter.toBytes(newId))
                                val durationSeconds = MediaUtils.getFileDuration(File(localPath)).toLong()
                                put("duration", durationSeconds)
                            }
                            db.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, metadataValues)
                        }
                    }
                }
            }
        }

        private val MIGRATION_110_111 = object : Migration(110, 111) {
            // getColumnIndex returns -1 for an unknown name, so localPath and id must be columns
            // of DBAsset.
            @SuppressLint("Range")
            override fun migrate(db: SupportSQLiteDatabase) {
                // Transition assets stored under a .jpg path are moved to a video file name
                db.query("SELECT * FROM DBAsset WHERE id IN (SELECT assetId FROM DBTransition)").use { cursor ->
                    while (cursor.moveToNext()) {
                        cursor.getString(cursor.getColumnIndex("localPath"))
                        val assetId = cursor.getBlob(cursor.getColumnIndex("id"))
                        val localPath = cursor.getString(cursor.getColumnIndex("localPath"))
                        // The row's localPath is rewritten to the new file only when the stored
                        // path ends in .jpg. Other transition assets keep their path.
                        if (localPath.endsWith(".jpg")) {
                            val videoAssetFile = File(StorageFolders.assets, AssetType.VIDEO.fileName)
                            File(localPath).renameTo(videoAssetFile)
                            val assetValues = ContentValues().apply { put("localPath", videoAssetFile.absolutePath) }
                            db.update("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, assetValues, "id = ?", arrayOf(assetId))
                        }
                    }
                }
            }
        }

        private val MIGRATION_111_112 = object : Migration(111, 112) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The new column is nullable, so existing projects get NULL for
                // lastProcessedVideoId.
                db.execSQL("ALTER TABLE DBProjectNew ADD COLUMN lastProcessedVideoId BLOB")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_lastProcessedVideoId` ON `DBProjectNew` (`lastProcessedVideoId`)")

                // SQLite cannot change existing column definitions in place. The table is rebuilt
                // instead: rename the old one, create the new one, copy the rows, then drop the
                // old one.
                db.execSQL("ALTER TABLE `DBVideo` RENAME TO db_video_old")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` BLOB, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                // After the rename, the old index keeps its name but is attached to db_video_old.
                // Without this drop, CREATE INDEX IF NOT EXISTS would see that name and skip the
                // new table.
                db.execSQL("DROP INDEX IF EXISTS index_DBVideo_assetId")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                // projectId is not copied, so every migrated video starts with a NULL projectId.
                db.execSQL("INSERT INTO DBVideo (`id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId`) SELECT `id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId` FROM db_video_old")
                db.execSQL("DROP TABLE db_video_old")
            }
        }

        private val MIGRATION_112_113 = object : Migration(112, 113) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite requires a DEFAULT when adding a NOT NULL column. Existing users get 1, 0
                // and 1 for these three flags.
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enablePushNotifications INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enableUploadOverMobileData INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enableAutomaticUpload INTEGER NOT NULL DEFAULT 1")
            }
        }

        private val MIGRATION_113_114 = object : Migration(113, 114) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both flags start at 0 for existing users.
                db.execSQL("ALTER TABLE DBUser ADD COLUMN camera2SupportChecked INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN camera2Supported INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
