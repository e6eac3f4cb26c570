package blog.selmetec.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Room schema migrations for database versions 29 to 47.
class MainAppMigration {
    companion object {
        /**
         * Each Migration covers exactly one version step. Room runs them in sequence from the
         * installed version up to 47.
         */
        private val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets the statement pass if the table is already present. An
                // existing table with a different layout is left untouched.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `dbvideo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`projectId` INTEGER, " +
                            "`name` TEXT, " +
                            "`filename` TEXT, " +
                            "`syncId` TEXT, " +
                            "`synchronizationStatus` INTEGER, " +
                            "`thumbnail` TEXT, " +
                            "`size` INTEGER NOT NULL, " +
                            "`durationMillis` INTEGER NOT NULL, " +
                            "`transmittedSize` INTEGER NOT NULL, " +
                            "`creationDate` INTEGER NOT NULL, " +
                            "`uploadDate` INTEGER NOT NULL, " +
                            "`shareUrl` TEXT, " +
                            "`userId` TEXT NOT NULL)"
                )
            }
        }

        private val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds one column per ALTER TABLE statement. All five columns are nullable,
                // so existing projects get NULL in each.
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `disclaimerAttribute` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `disclaimerText` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `deviceId` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `language` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `username` TEXT")
            }
        }

        private val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing videos get NULL in localPath.
                database.execSQL("ALTER TABLE `dbvideo` ADD COLUMN `localPath` TEXT")
            }
        }

        private val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // `primary` is an SQL keyword and works as a column name only because it is
                // quoted.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `dblogo` (" +
                            "`id` TEXT NOT NULL, " +
                            "`uri` TEXT NOT NULL, " +
                            "`context` TEXT NOT NULL, " +
                            "`description` TEXT, " +
                            "`orientation` INTEGER NOT NULL, " +
                            "`provideReference` TEXT NOT NULL, " +
                            "`primary` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        private val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // dbopener and dbcloser share the same column layout, created in one migration
                // step.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `dbopener` (" +
                            "`id` TEXT NOT NULL, " +
                            "`name` TEXT, " +
                            "`description` TEXT, " +
                            "`orientation` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`primary` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `dbcloser` (" +
                            "`id` TEXT NOT NULL, " +
                            "`name` TEXT, " +
                            "`description` TEXT, " +
                            "`orientation` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`primary` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        private val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Foreign key enforcement is switched off before the rename and drop, and switched
                // back on once the rebuild and index are in place.
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `sceneType` INTEGER")
                // Every row needs a non-null sceneType before the copy below, because the rebuilt
                // table declares the column NOT NULL. Rows with isConsentScene 0 get 3 and rows
                // with 1 get 2.
                database.execSQL("UPDATE `DBScene` SET sceneType = 3 WHERE isConsentScene = 0")
                database.execSQL("UPDATE `DBScene` SET sceneType = 2 WHERE isConsentScene = 1")

                // SQLite's ALTER TABLE cannot make an added column NOT NULL without a default, nor
                // add a foreign key. So the table is renamed, recreated under its old name, filled
                // from the renamed copy, and the copy is dropped.
                database.execSQL("ALTER TABLE `DBScene` RENAME TO db_scene_old")

                // Room checks the migrated schema against the entity definitions. Column names,
                // types, nullability, keys and indexes here have to match them exactly.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBScene` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`companyLogoEnabled` INTEGER NOT NULL, " +
                            "`projectId` INTEGER NOT NULL, " +
                            "`videoLocation` TEXT, " +
                            "`originalVideoLocation` TEXT, " +
                            "`originalVideoUrl` TEXT, " +
                            "`name` TEXT, " +
                            "`title` TEXT, " +
                            "`description` TEXT, " +
                            "`duration` REAL NOT NULL, " +
                            "`enableSound` INTEGER NOT NULL, " +
                            "`placeholderImage` TEXT, " +
                            "`sampleVideo` TEXT, " +
                            "`isImage` INTEGER NOT NULL, " +
                            "`isBackground` INTEGER NOT NULL, " +
                            "`backgroundColor` INTEGER NOT NULL, " +
                            "`isAudioOverlay` INTEGER NOT NULL, " +
                            "`isDynamic` INTEGER NOT NULL, " +
                            "`imageLocation` TEXT, " +
                            "`originalImageLocation` TEXT, " +
                            "`originalImageUrl` TEXT, " +
                            "`isConsentScene` INTEGER NOT NULL, " +
                            "`position` INTEGER NOT NULL, " +
                            "`sceneType` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                // The two column lists pair up by position, not by name, so they must keep the
                // same order.
                database.execSQL(
                    "INSERT INTO `DBScene` (" +
                            "`id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, " +
                            "`originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, " +
                            "`placeholderImage`, `sampleVideo`, `isImage`, `isBackground`, `backgroundColor`, " +
                            "`isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, " +
                            "`originalImageUrl`, `isConsentScene`, `position`, `sceneType`" +
                            ") SELECT `id`, `companyLogoEnabled`, `projectId`, `videoLocation`, " +
                            "`originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, " +
                            "`duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `isImage`, " +
                            "`isBackground`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, " +
                            "`imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, " +
                            "`position`, `sceneType` FROM `db_scene_old`"
                )

                // The old index of the same name moves with the renamed table and only disappears
                // with this drop. If the CREATE INDEX ran first, IF NOT EXISTS would skip it and
                // leave DBScene without the index.
                database.execSQL("DROP TABLE db_scene_old")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Table names are case-insensitive in SQLite, so `dbscene` is the DBScene table
                // rebuilt in the previous migration.
                database.execSQL("ALTER TABLE `dbscene` ADD COLUMN `originalSourceId` TEXT")
            }
        }

        private val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // This keeps only rows that point at a DBProject row with isTemplate = 1, before
                // the copy into a table with a foreign key to DBProject. A row whose projectId is
                // NULL is not removed here, because NOT IN yields NULL for it rather than true.
                database.execSQL("DELETE FROM `DBTemplate` WHERE `projectId` NOT IN (SELECT id FROM DBProject WHERE `isTemplate` = 1)")
                database.execSQL("ALTER TABLE `DBTemplate` RENAME TO db_template_old")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTemplate` " +
                            "(`name` TEXT NOT NULL, " +
                            "`userId` TEXT NOT NULL, " +
                            "`projectId` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`name`, `userId`), " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                database.execSQL(
                    "INSERT INTO `DBTemplate` (`name`, `userId`, `projectId`) " +
                            " SELECT `name`, `userId`, `projectId` FROM db_template_old"
                )

                // The index is created after the drop for the same reason as in the DBScene
                // rebuilds: the old index keeps its name until db_scene_old or db_template_old is
                // gone.
                database.execSQL("DROP TABLE db_template_old")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplate_projectId` ON `DBTemplate` (`projectId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBUploadRequest` (" +
                            "`url` TEXT NOT NULL, " +
                            "`partNumber` INTEGER NOT NULL, " +
                            "`videoId` INTEGER NOT NULL, " +
                            "`eTag` TEXT, " +
                            "PRIMARY KEY(`videoId`, `partNumber`), " +
                            "FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                // Separate index on videoId so lookups and cascading deletes by video do not scan
                // the table. The composite key's first column is videoId, but Room expects this
                // index to exist.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_videoId` ON `DBUploadRequest` (`videoId`)")
            }
        }

        private val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both color tables have the same two columns and are keyed by a text id.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTextColor` (" +
                            "`color` TEXT NOT NULL, " +
                            "`id` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTextBackgroundColor` (" +
                            "`color` TEXT NOT NULL, " +
                            "`id` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        private val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both content tables belong to a scene and are removed with it through ON DELETE
                // CASCADE. Each is indexed on sceneId.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBVideoContent` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`orientation` INTEGER NOT NULL, " +
                            "`originalLocation` TEXT NOT NULL, " +
                            "`sceneId` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBVideoContent_sceneId` ON `DBVideoContent` (`sceneId`)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBPlaceholderContent` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`orientation` INTEGER NOT NULL, " +
                            "`originalLocation` TEXT NOT NULL, " +
                            "`sceneId` INTEGER NOT NULL, " +
                            "FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContent_sceneId` ON `DBPlaceholderContent` (`sceneId`)"
                )
            }
        }

        private val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing overlays get NULL in gravity.
                database.execSQL("ALTER TABLE `DBSceneOverlay` ADD COLUMN `gravity` INTEGER")
            }
        }

        private val MIGRATION_41_42 = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Text sizes are clamped to 10..50. For example, 8 and 11 both become 10, 12 stays
                // 12, and 75 becomes 50. Rows with NULL textSize match neither condition and are
                // left as they are.
                database.execSQL("UPDATE `DBSceneOverlay` SET textSize = 10 WHERE textSize <= 11")
                database.execSQL("UPDATE `DBSceneOverlay` SET textSize = 50 WHERE textSize > 50")
            }
        }

        private val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing projects get NULL width and height.
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `width` INTEGER")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `height` INTEGER")
            }
        }

        private val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTransition` (" +
                            "`id` INTEGER PRIMARY KEY NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`duration` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`reference` TEXT)"
                )

                // The column is added to the old table first so the SELECT in the copy below can
                // read transitionId from it. Every existing row carries NULL there.
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `transitionId` INTEGER")

                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBScene` RENAME TO db_scene_old")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBScene` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`companyLogoEnabled` INTEGER NOT NULL, " +
                            "`projectId` INTEGER NOT NULL, " +
                            "`videoLocation` TEXT, " +
                            "`originalVideoLocation` TEXT, " +
                            "`originalVideoUrl` TEXT, " +
                            "`name` TEXT, " +
                            "`title` TEXT, " +
                            "`description` TEXT, " +
                            "`duration` REAL NOT NULL, " +
                            "`enableSound` INTEGER NOT NULL, " +
                            "`placeholderImage` TEXT, " +
                            "`sampleVideo` TEXT, " +
                            "`isImage` INTEGER NOT NULL, " +
                            "`isBackground` INTEGER NOT NULL, " +
                            "`backgroundColor` INTEGER NOT NULL, " +
                            "`isAudioOverlay` INTEGER NOT NULL, " +
                            "`isDynamic` INTEGER NOT NULL, " +
                            "`imageLocation` TEXT, " +
                            "`originalImageLocation` TEXT, " +
                            "`originalImageUrl` TEXT, " +
                            "`isConsentScene` INTEGER NOT NULL, " +
                            "`position` INTEGER NOT NULL, " +
                            "`sceneType` INTEGER NOT NULL, " +
                            "`originalSourceId` TEXT, " +
                            "`transitionId` INTEGER, " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`transitionId`) REFERENCES `DBTransition`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )"
                )

                database.execSQL(
                    "INSERT INTO `DBScene` (" +
                            "`id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, " +
                            "`originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, " +
                            "`placeholderImage`, `sampleVideo`, `isImage`, `isBackground`, `backgroundColor`, " +
                            "`isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, " +
                            "`originalImageUrl`, `isConsentScene`, `position`, `sceneType`, " +
                            "`originalSourceId`, `transitionId`" +
                            ") SELECT `id`, `companyLogoEnabled`, `projectId`, `videoLocation`, " +
                            "`originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, " +
                            "`duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `isImage`, " +
                            "`isBackground`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, " +
                            "`imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, " +
                            "`position`, `sceneType`, `originalSourceId`, `transitionId` FROM `db_scene_old`"
                )

                database.execSQL("DROP TABLE db_scene_old")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_transitionId` ON `DBScene` (`transitionId`)")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                // This rebuild keeps the transitionId column and its index but declares no foreign
                // key to DBTransition. Transition ids stored in scenes are no longer checked or
                // cleared on delete.
                database.execSQL("ALTER TABLE `DBScene` RENAME TO db_scene_old")

                // The statement has no IF NOT EXISTS. It relies on the rename above having freed
                // the DBScene name, and it fails if a table of that name still exists.
                database.execSQL(
                    "CREATE TABLE `DBScene` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`companyLogoEnabled` INTEGER NOT NULL, " +
                            "`projectId` INTEGER NOT NULL, " +
                            "`videoLocation` TEXT, " +
                            "`originalVideoLocation` TEXT, " +
                            "`originalVideoUrl` TEXT, " +
                            "`name` TEXT, " +
                            "`title` TEXT, " +
                            "`description` TEXT, " +
                            "`duration` REAL NOT NULL, " +
                            "`enableSound` INTEGER NOT NULL, " +
                            "`placeholderImage` TEXT, " +
                            "`sampleVideo` TEXT, " +
                            "`isImage` INTEGER NOT NULL, " +
                            "`isBackground` INTEGER NOT NULL, " +
                            "`backgroundColor` INTEGER NOT NULL, " +
                            "`isAudioOverlay` INTEGER NOT NULL, " +
                            "`isDynamic` INTEGER NOT NULL, " +
                            "`imageLocation` TEXT, " +
                            "`originalImageLocation` TEXT, " +
                            "`originalImageUrl` TEXT, " +
                            "`isConsentScene` INTEGER NOT NULL, " +
                            "`position` INTEGER NOT NULL, " +
                            "`sceneType` INTEGER NOT NULL, " +
                            "`originalSourceId` TEXT, " +
                            "`transitionId` INTEGER, " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
                )

                database.execSQL(
                    "INSERT INTO `DBScene` (" +
                            "`id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, " +
                            "`originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, " +
                            "`placeholderImage`, `sampleVideo`, `isImage`, `isBackground`, `backgroundColor`, " +
                            "`isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, " +
                            "`originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId`" +
                            ") SELECT `id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, " +
                            "`originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, " +
                            "`placeholderImage`, `sampleVideo`, `isImage`, `isBackground`, `backgroundColor`, " +
                            "`isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, " +
                            "`originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId` FROM `db_scene_old`"
                )

                database.execSQL("DROP TABLE db_scene_old")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_transitionId` ON `DBScene` (`transitionId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ALTER TABLE can add a NOT NULL column only with a non-null default. Existing
                // projects get 0 here.
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `isCollaborativeProject` INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_46_47 = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing projects and scenes start with NULL in collaborativeMongoId.
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `collaborativeMongoId` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `collaborativeMongoId` TEXT DEFAULT NULL")
            }
        }
    }
}
