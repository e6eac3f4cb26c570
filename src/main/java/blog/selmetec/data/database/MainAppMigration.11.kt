package blog.selmetec.data.database

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import f3.UuidConverter
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File
import ni.FileUtils
import aj.Logger

class MainAppMigration {





    companion object {









        /**
         * Every DROP lacks IF EXISTS, so a missing table throws and the whole migration fails.
         */
        private val MIGRATION_135_136 = object : Migration(135, 136) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE DBProject")
                database.execSQL("DROP TABLE DBScene")
                database.execSQL("DROP TABLE DBSceneMedia")
                database.execSQL("DROP TABLE DBSceneOverlay")
                database.execSQL("DROP TABLE DBImageOverlay")
                database.execSQL("DROP TABLE DBBackgroundSound")
                database.execSQL("DROP TABLE DBPlaceholderContent")
                database.execSQL("DROP TABLE DBVideoContent")
                database.execSQL("DROP TABLE DBProjectUser")
                database.execSQL("DROP TABLE DBScenePermission")
                database.execSQL("DROP TABLE DBSymbolOverlays")
                database.execSQL("DROP TABLE DBProjectAdmin")
                database.execSQL("DROP TABLE DBProjectOwner")
                database.execSQL("DROP TABLE DBUploadTakeRequest")
                database.execSQL("DROP TABLE DBAudioOverlay")
            }
        }

        /**
         * Rebuilds DBSceneNew to add bRoleOffset and parentSceneId, a self-reference that ALTER
         * TABLE cannot add.
         */
        private val MIGRATION_136_137 = object : Migration(136, 137) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // Rename existing table
                database.execSQL("ALTER TABLE `DBSceneNew` RENAME TO db_scene_new_old")

                // Create new scene table
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `logoEnabled` INTEGER NOT NULL, `soundEnabled` INTEGER NOT NULL, `selectedTakeId` TEXT, `sceneOverlayId` BLOB NOT NULL, `duration` INTEGER NOT NULL, `placeholderImageId` BLOB, `sampleVideoId` BLOB, `dynamic` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `lutOverlayId` BLOB, `virtualBackgroundId` BLOB, `transitionId` INTEGER, `bRoleOffset` REAL, `parentSceneId` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")

                // Copy existing records
                database.execSQL("INSERT INTO `DBSceneNew` (`id`, `projectId`, `name`, `title`, `description`, `logoEnabled`, `soundEnabled`, `selectedTakeId`, `sceneOverlayId`, `duration`, `placeholderImageId`, `sampleVideoId`, `dynamic`, `position`, `sceneType`, `lutOverlayId`, `virtualBackgroundId`, `transitionId`) SELECT `id`, `projectId`, `name`, `title`, `description`, `logoEnabled`, `soundEnabled`, `selectedTakeId`, `sceneOverlayId`, `duration`, `placeholderImageId`, `sampleVideoId`, `dynamic`, `position`, `sceneType`, `lutOverlayId`, `virtualBackgroundId`, `transitionId` FROM db_scene_new_old")
                // SQLite keeps indexes attached through a rename, so these names still sit on
                // db_scene_new_old. They must be dropped first, or the CREATE INDEX IF NOT EXISTS
                // calls below would find them and skip the new table.
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_projectId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_collaborativeId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_selectedTakeId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_sceneOverlayId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_placeholderImageId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_sampleVideoId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_lutOverlayId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_virtualBackgroundId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_transitionId`")

                // Add indexes
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_projectId` ON `DBSceneNew` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_selectedTakeId` ON `DBSceneNew` (`selectedTakeId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sceneOverlayId` ON `DBSceneNew` (`sceneOverlayId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_placeholderImageId` ON `DBSceneNew` (`placeholderImageId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sampleVideoId` ON `DBSceneNew` (`sampleVideoId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_lutOverlayId` ON `DBSceneNew` (`lutOverlayId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_virtualBackgroundId` ON `DBSceneNew` (`virtualBackgroundId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_transitionId` ON `DBSceneNew` (`transitionId`)")
                // Copied rows get NULL here, as parentSceneId is not part of the INSERT column
                // list above.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_parentSceneId` ON `DBSceneNew` (`parentSceneId`)")

                // Drop old table
                database.execSQL("DROP TABLE db_scene_new_old")

                // Enable foreign keys again
                database.execSQL("PRAGMA foreign_keys=on")

            }
        }

        /**
         * Changes the id column from BLOB to TEXT. The conversion needs UuidConverter, so rows are
         * copied one at a time in Kotlin rather than with INSERT ... SELECT.
         */
        private val MIGRATION_137_138 = object : Migration(137, 138) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE DBAudioOverlayNew RENAME TO DBAudioOverlayNew_old")
                // Dropped after the rename because they moved with the table and would block
                // recreating the same names.
                database.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_projectId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_assetId`")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (`id` TEXT NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` ON `DBAudioOverlayNew` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` ON `DBAudioOverlayNew` (`assetId`)")

                // SELECT * is read by position, so this relies on the old column order id,
                // projectId, startMs, isInvalid, assetId.
                database.query("SELECT * FROM DBAudioOverlayNew_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val contentValue = ContentValues()
                        val readIdSafe = cursor.getBlob(0)
                        val id = UuidConverter.fromBytes(readIdSafe)
                        contentValue.put("id", id.toString())
                        contentValue.put("projectId", cursor.getBlob(1))
                        contentValue.put("startMs", cursor.getInt(2))
                        contentValue.put("isInvalid", cursor.getInt(3))
                        contentValue.put("assetId", cursor.getBlob(4))
                        // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a duplicate id overwrites the
                        // earlier row instead of failing the migration.
                        database.insert("DBAudioOverlayNew", 5, contentValue)
                    }
                }

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_138_139 = object : Migration(138, 139) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ADD COLUMN with NOT NULL needs a default, and every existing row gets deleted =
                // 0.
                database.execSQL("ALTER TABLE DBAudioOverlayNew ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
            }
        }


        private val MIGRATION_139_140 = object : Migration(139, 140) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Files are moved before the paths are rewritten, so the old path is still
                // readable from the cursor.
                database.query("SELECT * FROM DBAsset WHERE localPath LIKE '%.3gp'").use { cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            val oldPathIndex = cursor.getColumnIndex("localPath")
                            val oldPath = cursor.getString(oldPathIndex)
                            val oldFile = File(oldPath)
                            // Replaces every ".3gp" in the path, not just the suffix, which
                            // matches SQL REPLACE below. For example, "/m/clip.3gp" becomes
                            // "/m/clip.aac".
                            val newPath = cursor.getString(oldPathIndex).replace(".3gp", ".aac")
                            val newFile = File(newPath)
                            // A missing file is skipped, but its row is still rewritten to .aac.
                            if (oldFile.exists()) {
                                FileUtils.moveFile(oldFile, newFile)
                            }
                        } catch (e : Throwable) {
                            Logger.logError(e)
                        }
                    }
                }
                // Runs for all matching rows whether or not their file move succeeded.
                database.execSQL("UPDATE DBAsset SET localPath = REPLACE(localPath, '.3gp', '.aac') WHERE localPath LIKE '%.3gp'")
            }
        }


        /**
         * Repeats the 139 to 140 rename, so any row still ending in .3gp at version 140 is
         * converted the same way.
         */
        private val MIGRATION_140_141 = object : Migration(140, 141) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("SELECT * FROM DBAsset WHERE localPath LIKE '%.3gp'").use { cursor ->
                    while (cursor.moveToNext()) {
                        try {
                            val oldPathIndex = cursor.getColumnIndex("localPath")
                            val oldPath = cursor.getString(oldPathIndex)
                            val oldFile = File(oldPath)
                            val newPath = cursor.getString(oldPathIndex).replace(".3gp", ".aac")
                            val newFile = File(newPath)
                            if (oldFile.exists()) {
                                FileUtils.moveFile(oldFile, newFile)
                            }
                        } catch (e : Throwable) {
                            Logger.logError(e)
                        }
                    }
                }
                database.execSQL("UPDATE DBAsset SET localPath = REPLACE(localPath, '.3gp', '.aac') WHERE localPath LIKE '%.3gp'")
            }
        }

    }

}
