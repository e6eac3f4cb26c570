/*
 * Holds the ordered chain of Room schema migrations for the app's SQLite database. Each value is a
 * Migration from one version to the next, except MIGRATION_95_96, a function that builds
 * Migration95To96 from a Context. Room applies the steps in version order, so each step relies on
 * the tables and columns the previous one left. Most steps add columns or tables; others rebuild a
 * table by renaming it, creating the new layout, copying rows and dropping the renamed copy. From
 * version 84 on, many steps turn rows that name downloaded files into DBAsset rows, moving or
 * copying each file into StorageFolders.assets under a random name.
 */
package blog.selmetec.data.database

import logging.Logger
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import androidx.room.OnConflictStrategy
import androidx.room.migration.Migration
import androidx.room.util.convertByteToUUID
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SupportSQLiteDatabase
import app.collections.UrlFileNames
import app.media.MediaUtils2.getDuration
import app.media.MediaUtils2.getFileDuration
import app.media.PlaceholderImages
import app.storage.StorageFolders
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.common.Converters
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import blog.selmetec.data.entity.common.CloudSynchronization
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.SyncState
import java.io.File
import java.io.IOException
import java.util.UUID
import org.apache.commons.io.FileUtils

@Suppress("ClassName")
class MainAppMigration {
    companion object {
        /**
         * Creates the dbvideo table with an autoincrement integer id and NOT NULL size, duration,
         * transfer and date columns. IF NOT EXISTS makes the statement do nothing on a database
         * that already has a table of that name, which keeps whatever layout that table has.
         * SQLite matches table names without regard to letter case, so the DBVideo named in later
         * steps is this same table.
         */
        val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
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

        /**
         * Adds five nullable TEXT columns to DBProject, one per statement, because SQLite's ALTER
         * TABLE accepts a single ADD COLUMN at a time. None of them declares a default, so every
         * existing project reads NULL in each new column. If any statement throws, the exception
         * leaves the step, and with it the upgrade, unfinished.
         */
        val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `disclaimerAttribute` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `disclaimerText` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `deviceId` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `language` TEXT")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `username` TEXT")
            }
        }

        /**
         * Adds a nullable localPath to dbvideo, and every video present when the step runs reads
         * NULL in it. MIGRATION_96_97 later reads this column back as the path of the video file
         * it moves into the assets folder.
         */
        val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `dbvideo` ADD COLUMN `localPath` TEXT")
            }
        }

        /**
         * Creates dblogo keyed by a TEXT id. The columns sit in the order id, uri, context,
         * description, orientation, provideReference, primary. MIGRATION_88_89 relies on that
         * order when it reads the table back by position as DBLogo_old: uri at index 1, context at
         * 2, provideReference at 5 and primary at 6.
         */
        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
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

        /**
         * Creates dbopener and dbcloser with the same layout: a TEXT id key, nullable name and
         * description, then orientation, url and primary. MIGRATION_86_87 reads both back by
         * position, taking url from index 4 and primary from index 5 when it turns each row into a
         * video asset.
         */
        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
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
                // The closer table mirrors the opener table column for column, which lets the
                // later conversion to assets treat the two identically apart from the folder where
                // each keeps its files.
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

        /**
         * Gives DBScene a NOT NULL sceneType derived from isConsentScene. SQLite cannot add a NOT
         * NULL column without a default, so the column is first added nullable, then filled, and
         * the constraint arrives with the rebuilt table. Rows with isConsentScene 0 get 3 and rows
         * with 1 get 2. A row holding any other value keeps NULL, and copying it into the NOT NULL
         * column makes the step fail.
         */
        val MIGRATION_34_35 = object : Migration(34, 35) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `sceneType` INTEGER")
                database.execSQL("UPDATE `DBScene` SET sceneType = 3 WHERE isConsentScene = 0")
                database.execSQL("UPDATE `DBScene` SET sceneType = 2 WHERE isConsentScene = 1")

                // Renaming frees the DBScene name for the new layout. SQLite keeps a renamed
                // table's indexes under their old names, so index_DBScene_projectId stays on
                // db_scene_old until that table is dropped. For this reason the index is created
                // only after the drop: created earlier, IF NOT EXISTS would find the old index and
                // skip, and the drop would then remove it.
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
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                )

                // Copies every scene with its id unchanged, so integer sceneId values stored in
                // other tables keep pointing at the same scenes. isConsentScene is copied
                // alongside the sceneType derived from it.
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

                database.execSQL("DROP TABLE db_scene_old")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Adds a nullable originalSourceId to scenes. The lowercase dbscene reaches DBScene
         * because SQLite table names are case-insensitive. MIGRATION_43_44 and MIGRATION_44_45
         * both copy this column into their rebuilt scene tables.
         */
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `dbscene` ADD COLUMN `originalSourceId` TEXT")
            }
        }

        /**
         * Rebuilds DBTemplate with a (name, userId) primary key and a cascading foreign key to
         * DBProject. Rows are pruned first: a template whose projectId names a project with
         * isTemplate 0, or names no existing project, is deleted before the copy. Two surviving
         * rows that share name and userId break the new primary key, and the copy then fails.
         */
        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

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

                database.execSQL("DROP TABLE db_template_old")
                // The index is recreated only after db_template_old is dropped, for the same
                // reason as in MIGRATION_34_35: the renamed table kept the original index name
                // until the drop.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplate_projectId` ON `DBTemplate` (`projectId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Creates DBUploadRequest with one row per uploaded part. The (videoId, partNumber) key
         * allows each part number once per video, eTag stays NULL until it is set, and deleting a
         * video cascades to its parts. MIGRATION_96_97 drops and recreates this table with a BLOB
         * videoId, and MIGRATION_121_122 replaces it with a version keyed by asset.
         */
        val MIGRATION_37_38 = object : Migration(37, 38) {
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
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_videoId` ON `DBUploadRequest` (`videoId`)")
            }
        }

        /**
         * Creates two color tables of the same shape, each with a TEXT id key and a NOT NULL color
         * string. Neither receives any rows in this step.
         */
        val MIGRATION_38_39 = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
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

        /**
         * Creates DBVideoContent and DBPlaceholderContent. Both are tied to a scene by sceneId
         * with ON DELETE CASCADE, so removing a scene removes their rows while foreign keys are
         * enforced. Each foreign-key column gets its own index, which lets lookups and cascades on
         * sceneId avoid a full table scan.
         */
        val MIGRATION_39_40 = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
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

        /**
         * Adds a nullable integer gravity to DBSceneOverlay. MIGRATION_57_58 later copies this
         * column into horizontalGravity when it rebuilds the overlay table.
         */
        val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBSceneOverlay` ADD COLUMN `gravity` INTEGER")
            }
        }

        /**
         * Clamps stored text sizes into the range 10..50. Worked through: 8 and 11 become 10, 12
         * and 50 stay as they are, 60 becomes 50. A NULL textSize is left alone because
         * comparisons with NULL are never true. The two updates touch disjoint rows, so their
         * order does not change the result.
         */
        val MIGRATION_41_42 = object : Migration(41, 42) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE `DBSceneOverlay` SET textSize = 10 WHERE textSize <= 11")
                database.execSQL("UPDATE `DBSceneOverlay` SET textSize = 50 WHERE textSize > 50")
            }
        }

        /**
         * Adds nullable width and height to DBProject, and every existing project reads NULL in
         * both. MIGRATION_63_64 reads these two columns back by position from each project row.
         */
        val MIGRATION_42_43 = object : Migration(42, 43) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `width` INTEGER")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `height` INTEGER")
            }
        }

        /**
         * Introduces DBTransition and links scenes to it. transitionId is first added to the old
         * DBScene so that the column exists in db_scene_old and the INSERT ... SELECT below can
         * read it. The rebuilt table then declares it a foreign key that is set to NULL when its
         * transition is deleted. The copy keeps scene ids and carries originalSourceId over.
         */
        val MIGRATION_43_44 = object : Migration(43, 44) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTransition` (" +
                            "`id` INTEGER PRIMARY KEY NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`duration` INTEGER NOT NULL, " +
                            "`url` TEXT NOT NULL, " +
                            "`reference` TEXT)"
                )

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

                // Both indexes are created only after db_scene_old is gone, since the renamed
                // table held the original index_DBScene_projectId name until then.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_transitionId` ON `DBScene` (`transitionId`)")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Rebuilds DBScene with the same columns as MIGRATION_43_44 but with only the projectId
         * foreign key. transitionId values are copied unchanged, yet they are no longer checked
         * against DBTransition or cleared when a transition is deleted. CREATE TABLE here has no
         * IF NOT EXISTS: after the rename the name is free, and a table still holding it would
         * stop the step with an error rather than be reused.
         */
        val MIGRATION_44_45 = object : Migration(44, 45) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBScene` RENAME TO db_scene_old")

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

        /**
         * Adds isCollaborativeProject as NOT NULL DEFAULT 0. SQLite requires a non-null default
         * for a NOT NULL column added by ALTER TABLE, and every existing project takes that 0.
         */
        val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `isCollaborativeProject` INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds a nullable collaborativeMongoId to both projects and scenes. MIGRATION_52_53
         * carries the scene column into its rebuilt table. MIGRATION_126_127 later derives each
         * legacy media row's new scene id from it and skips media whose scene has none.
         */
        val MIGRATION_46_47 = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `collaborativeMongoId` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `collaborativeMongoId` TEXT DEFAULT NULL")
            }
        }
        /**
         * Add scene permissions, project users and project owners
         */
        val MIGRATION_47_48 = object : Migration(47, 48) {
            // Each of the three tables links a local integer id to a collaborative id and a user.
            // The composite primary key turns a second insert of the same triple into a constraint
            // error rather than a duplicate row. All three tables cascade from their scene or
            // project.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `DBScenePermission` 
                (
                `collaborativeSceneId` TEXT NOT NULL, 
                `sceneId` INTEGER NOT NULL,
                `user` TEXT NOT NULL, 
                FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                PRIMARY KEY(collaborativeSceneId, sceneId, user)
                )
                """.trimIndent()
                )

                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `DBProjectUser` 
                (
                `collaborativeProjectId` TEXT NOT NULL, 
                `projectId` INTEGER NOT NULL,
                `user` TEXT NOT NULL, 
                FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                PRIMARY KEY(collaborativeProjectId, projectId, user) 
                )
                """.trimIndent()
                )

                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `DBProjectOwner` 
                (
                `collaborativeProjectId` TEXT NOT NULL, 
                `projectId` INTEGER NOT NULL,
                `ownerId` TEXT NOT NULL, 
                FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE, 
                PRIMARY KEY(projectId, collaborativeProjectId, ownerId) 
                )
                """.trimIndent()
                )
            }
        }


        /**
         * Add originalVideoLocation to DBSceneMedia and the DBUploadTakeRequest table
         */
        val MIGRATION_48_49 = object : Migration(48, 49) {
            // Adds originalVideoLocation to DBSceneMedia and creates DBUploadTakeRequest. The new
            // table mirrors DBUploadRequest but keys its parts by (sceneMediaId, partNumber) and
            // cascades from DBSceneMedia. MIGRATION_126_127 copies only the media whose
            // originalVideoLocation is still NULL.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `originalVideoLocation` TEXT 
                DEFAULT NULL
                """.trimIndent()
                )

                database.execSQL(
                    """
                CREATE TABLE IF NOT EXISTS `DBUploadTakeRequest` 
                (
                `url` TEXT NOT NULL, 
                `partNumber` INTEGER NOT NULL, 
                `sceneMediaId` INTEGER NOT NULL, 
                `eTag` TEXT, 
                PRIMARY KEY(`sceneMediaId`, `partNumber`), 
                FOREIGN KEY(`sceneMediaId`) REFERENCES `DBSceneMedia`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE 
                )
                """.trimIndent()
                )


                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_DBUploadTakeRequest_sceneMediaId` 
                ON `DBUploadTakeRequest` (`sceneMediaId`)
                """.trimIndent()
                )
            }
        }

        /**
         * Add DBSceneMedia syncId
         */
        val MIGRATION_49_50 = object : Migration(49, 50) {
            // Adds a nullable syncId to scene media. MIGRATION_63_64 later inserts media rows that
            // set this column to NULL explicitly.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `syncId` TEXT 
                DEFAULT NULL
                """.trimIndent()
                )
            }
        }

        /**
         * Add DBSceneMedia type
         */
        val MIGRATION_50_51 = object : Migration(50, 51) {
            // Adds a nullable type string to scene media. MIGRATION_63_64 writes 'object' here.
            // MIGRATION_126_127 maps 'object', in any letter case, to UrlType.OBJECT, and every
            // other value, NULL included, to UrlType.URL.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `type` TEXT 
                DEFAULT NULL
                """.trimIndent()
                )
            }
        }

        /**
         * Add DBSceneMedia percentage upload and sync state
         */
        val MIGRATION_51_52 = object : Migration(51, 52) {
            // Adds upload progress and sync state to scene media. percentageUpload is NOT NULL, so
            // it needs its DEFAULT 0. syncState is nullable, and its default is
            // SyncState.UNKNOWN.code, read when the string is built and written into the SQL as a
            // literal, so existing rows get that code. MIGRATION_74_75 compares against other
            // SyncState codes in the same way.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `percentageUpload` INTEGER 
                NOT NULL 
                DEFAULT 0
                """.trimIndent()
                )

                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `syncState` INTEGER 
                DEFAULT ${SyncState.UNKNOWN.code}
                """.trimIndent()
                )
            }
        }

        /**
         * Remove isImage and add contentType
         */
        val MIGRATION_52_53 = object : Migration(52, 53) {
            // Moves the image/background distinction from scenes to their media as contentType,
            // then rebuilds DBScene without isImage and isBackground. The rename comes first so
            // that the three updates can read the old flags from db_scene_old while DBScene is
            // rebuilt under its original name.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    PRAGMA foreign_keys=off
                """
                )

                database.execSQL(
                    """
                    ALTER TABLE `DBScene`
                    RENAME TO db_scene_old
                """
                )

                database.execSQL(
                    """
                    ALTER TABLE DBSceneMedia
                    ADD COLUMN `contentType` TEXT DEFAULT NULL
                """
                )

                // The three updates cover disjoint cases. Worked through: a scene with isImage 1
                // gives its media 'image', whatever isBackground holds; isImage 0 with
                // isBackground 1 gives 'color'; both 0 gives 'video'. Media whose sceneId matches
                // no scene, or whose scene has NULL flags, keep NULL.
                database.execSQL(
                    """
                    UPDATE DBSceneMedia
                    SET contentType = 'image'
                    WHERE EXISTS (SELECT * FROM db_scene_old WHERE id = DBSceneMedia.sceneId AND isImage = 1) 
                """
                )

                database.execSQL(
                    """
                    UPDATE DBSceneMedia
                    SET contentType = 'color'
                    WHERE EXISTS (SELECT * FROM db_scene_old WHERE id = DBSceneMedia.sceneId AND isImage = 0 AND isBackground = 1) 
                """
                )

                database.execSQL(
                    """
                    UPDATE DBSceneMedia
                    SET contentType = 'video'
                    WHERE EXISTS (SELECT * FROM db_scene_old WHERE id = DBSceneMedia.sceneId AND isImage = 0 AND isBackground = 0) 
                """
                )

                // The new layout lists the old columns minus isImage and isBackground, adds
                // collaborativeMongoId from MIGRATION_46_47, and keeps only the projectId foreign
                // key.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `DBScene` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `companyLogoEnabled` INTEGER NOT NULL, 
                    `projectId` INTEGER NOT NULL, 
                    `videoLocation` TEXT, 
                    `originalVideoLocation` TEXT, 
                    `originalVideoUrl` TEXT, 
                    `name` TEXT, 
                    `title` TEXT, 
                    `description` TEXT,
                    `duration` REAL NOT NULL, 
                    `enableSound` INTEGER NOT NULL, 
                    `placeholderImage` TEXT, 
                    `sampleVideo` TEXT, 
                    `backgroundColor` INTEGER NOT NULL, 
                    `isAudioOverlay` INTEGER NOT NULL, 
                    `isDynamic` INTEGER NOT NULL, 
                    `imageLocation` TEXT, 
                    `originalImageLocation` TEXT, 
                    `originalImageUrl` TEXT, 
                    `isConsentScene` INTEGER NOT NULL, 
                    `position` INTEGER NOT NULL, 
                    `sceneType` INTEGER NOT NULL, 
                    `originalSourceId` TEXT, 
                    `transitionId` INTEGER,
                    `collaborativeMongoId` TEXT,
                    FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)
                """
                )

                // Ids are copied unchanged, so sceneId values in other tables still point at the
                // same scenes. collaborativeMongoId is copied as well. isImage and isBackground
                // are left behind with the old table.
                database.execSQL(
                    """
                    INSERT INTO `DBScene` (`id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId`, `collaborativeMongoId`) 
                    SELECT `id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId`, `collaborativeMongoId`
                    FROM `db_scene_old`
                """
                )

                database.execSQL(
                    """
                DROP TABLE db_scene_old
                """
                )

                // Indexes are recreated once db_scene_old is dropped, because they stayed attached
                // to it under their original names after the rename.
                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_DBScene_projectId` ON `DBScene` (`projectId`)
                """
                )


                database.execSQL(
                    """
                CREATE INDEX IF NOT EXISTS `index_DBScene_transitionId` ON `DBScene` (`transitionId`)
                """
                )

                database.execSQL(
                    """
                    PRAGMA foreign_keys=on
                """
                )
            }
        }

        /**
         * Add user's email
         */
        val MIGRATION_53_54 = object : Migration(53, 54) {
            // Adds email to DBUser as NOT NULL with a default, which SQLite requires for a NOT
            // NULL column added this way. Every existing user receives that default.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE DBUser
                    ADD COLUMN `email` TEXT NOT NULL DEFAULT ''
                """
                )
            }
        }

        /**
         * Add companyId
         */
        val MIGRATION_54_55 = object : Migration(54, 55) {
            // Adds a nullable companyId to projects, and every existing project reads NULL in it.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE DBProject
                    ADD COLUMN `companyId` TEXT DEFAULT NULL
                """
                )
            }
        }

        /**
         * Add scene media collaborativeId
         */
        val MIGRATION_55_56 = object : Migration(55, 56) {
            // Adds a nullable collaborativeId to scene media. MIGRATION_63_64 fills it with a
            // fresh ObjectIdParcelable hex string for media of non-template projects.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `collaborativeId` TEXT 
                DEFAULT NULL
                """.trimIndent()
                )
            }
        }

        /**
         * Add scene media duration
         */
        val MIGRATION_56_57 = object : Migration(56, 57) {
            // Adds duration to scene media and fills it from the files on disk in two passes. For
            // non-template projects the file is
            // StorageFolders.projectsFolder/<projectLocation>/data/<videoLocation>. For template
            // projects it is StorageFolders.videocontentFolder/<videoLocation>. Each stored value
            // is the getDuration(audio = true) result divided by 1000.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                  ALTER TABLE `DBSceneMedia` 
                  ADD COLUMN `duration` INTEGER 
                  DEFAULT NULL
                  """.trimIndent()
                )

                // Each pass moves to the first row, then advances once per counted row. An empty
                // result therefore runs the loop zero times and never reads a column. isTemplate
                // is DBProject's column, reached through the scene join.
                var cursor = database.query("SELECT DBSceneMedia.id as mediaId, DBSceneMedia.videoLocation, DBProject.projectLocation FROM DBSceneMedia INNER JOIN DBScene on DBScene.id = DBSceneMedia.sceneId INNER JOIN DBProject on DBProject.id = DBScene.projectId WHERE isTemplate = 0")
                cursor.moveToFirst()

                repeat(cursor.count) {
                    val mediaId = cursor.getInt(0)

                    val videoLocation = cursor.getString(1)
                    val projectLocation = cursor.getString(2)

                    val projectsDirectory = StorageFolders.projectsFolder
                    val projectDirectory = File(projectsDirectory, projectLocation)
                    val videoDirectory = File(projectDirectory, "data")
                    val mediaFile = File(videoDirectory, videoLocation)

                    // In this pass any exception while reading the duration is swallowed. The row
                    // keeps the NULL the new column starts with, and the loop goes on to the next
                    // row.
                    try {
                        val duration = mediaFile.path.getDuration(audio = true) / 1000
                        database.execSQL("UPDATE DBSceneMedia SET duration = $duration WHERE id = $mediaId")
                    } catch (ex: Exception) {
                        // Media whose duration can't be read keeps a null duration
                    }

                    cursor.moveToNext()
                }
                cursor.close()

                cursor = database.query("SELECT DBSceneMedia.id as mediaId, DBSceneMedia.videoLocation FROM DBSceneMedia INNER JOIN DBScene on DBScene.id = DBSceneMedia.sceneId INNER JOIN DBProject on DBProject.id = DBScene.projectId WHERE isTemplate = 1")
                cursor.moveToFirst()

                repeat(cursor.count) {
                    val mediaId = cursor.getInt(0)

                    val videoLocation = cursor.getString(1)

                    val videocontentDirectory = StorageFolders.videocontentFolder
                    val mediaFile = File(videocontentDirectory, videoLocation)

                    // In this pass a missing file stores 0 rather than NULL. Nothing catches an
                    // exception thrown by getDuration, so such an exception ends the step with an
                    // error.
                    val duration = if (mediaFile.exists()) mediaFile.path.getDuration(audio = true) / 1000 else 0
                    database.execSQL("UPDATE DBSceneMedia SET duration = $duration WHERE id = $mediaId")

                    cursor.moveToNext()
                }
                cursor.close()
            }
        }

        /**
         * Add gravity to scene overlay
         */
        val MIGRATION_57_58 = object : Migration(57, 58) {
            // Renames the overlay's gravity column to horizontalGravity and adds verticalGravity.
            // verticalGravity is added to the old table first so that the copy can select it by
            // name, and it is NULL for every existing row. The copy maps the old gravity into
            // horizontalGravity and keeps overlay ids unchanged.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    PRAGMA foreign_keys=off
                """
                )

                database.execSQL(
                    """
                  ALTER TABLE `DBSceneOverlay` 
                  ADD COLUMN `verticalGravity` INTEGER 
                  DEFAULT NULL
                  """.trimIndent()
                )

                database.execSQL(
                    """
                    ALTER TABLE `DBSceneOverlay`
                    RENAME TO db_scene_overlay_old
                """
                )

                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `DBSceneOverlay` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                    `sceneId` INTEGER NOT NULL, 
                    `positionX` INTEGER NOT NULL, 
                    `positionY` INTEGER NOT NULL, 
                    `textWidth` INTEGER NOT NULL, 
                    `textHeight` INTEGER NOT NULL, 
                    `presetId` TEXT, 
                    `teldeDexId` TEXT, 
                    `text` TEXT, 
                    `textSize` INTEGER, 
                    `textColor` INTEGER, 
                    `backgroundColor` INTEGER, 
                    `font` TEXT, 
                    `horizontalGravity` INTEGER, 
                    `verticalGravity` INTEGER, 
                    FOREIGN KEY(`sceneId`) REFERENCES `DBScene`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)
                """
                )

                database.execSQL(
                    """
                    INSERT INTO `DBSceneOverlay` (`id`, `sceneId`, `positionX`, `positionY`, `textWidth`, `textHeight`, `presetId`, `teldeDexId`, `text`, `textSize`, `textColor`, `backgroundColor`, `font`, `horizontalGravity`, `verticalGravity`) 
                    SELECT `id`, `sceneId`, `positionX`, `positionY`, `textWidth`, `textHeight`, `presetId`, `teldeDexId`, `text`, `textSize`, `textColor`, `backgroundColor`, `font`, `gravity`, `verticalGravity`
                    FROM `db_scene_overlay_old`
                """
                )

                database.execSQL(
                    """
                DROP TABLE db_scene_overlay_old
                """
                )

                // The index on sceneId is UNIQUE, so from here on a scene has at most one overlay
                // row. If two copied overlays share a sceneId, creating the index fails, and so
                // does the step.
                database.execSQL(
                    """
                CREATE UNIQUE INDEX IF NOT EXISTS `index_DBSceneOverlay_sceneId` ON `DBSceneOverlay` (`sceneId`)
                """
                )


                database.execSQL(
                    """
                    PRAGMA foreign_keys=on
                """
                )
            }
        }

        /**
         * Adds isRemoved to scenes as NOT NULL DEFAULT 0, so every existing scene starts with 0.
         */
        val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE DBScene
                    ADD COLUMN `isRemoved` INTEGER NOT NULL DEFAULT 0
                """
                )
            }
        }

        /**
         * Adds nullable REAL startTime and duration columns to overlays, and every existing
         * overlay reads NULL in both.
         */
        val MIGRATION_59_60 = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE DBSceneOverlay
                    ADD COLUMN `startTime` REAL DEFAULT NULL
                """
                )

                database.execSQL(
                    """
                    ALTER TABLE DBSceneOverlay
                    ADD COLUMN `duration` REAL DEFAULT NULL
                """
                )
            }
        }

        /**
         * Adds a nullable logoOriginalLocation to projects, and every existing project reads NULL
         * in it.
         */
        val MIGRATION_60_61 = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE `DBProject` 
                    ADD COLUMN `logoOriginalLocation` TEXT 
                    DEFAULT NULL
                """
                )
            }
        }

        /**
         * Folds each sceneType 2 scene into a sceneType 3 scene of the same project, then
         * renumbers. Media on a sceneType 2 scene get isGdpr = 1 and move to a type 3 scene of
         * their project, or are deleted when the project has none. Sceneype 2 scenes are then
         * deleted and type 3 scenes become type 2. Worked through: project 5 has scene 10 of type
         * 2 and scene 11 of type 3; media 40 on scene 10 ends on scene 11 with isGdpr 1, scene 10
         * is gone, and scene 11 has type 2.
         */
        val MIGRATION_61_62 = object : Migration(61, 62) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE `DBSceneMedia` 
                    ADD COLUMN `isGdpr` INTEGER 
                    NOT NULL DEFAULT 0
                """
                )

                database.execSQL(
                    """
                    UPDATE DBSceneMedia 
                    SET isGdpr = 1 
                    WHERE EXISTS(SELECT * FROM DBScene WHERE DBScene.id = DBSceneMedia.sceneId AND sceneType = 2) 
                """
                )

                // The outer cursor lists every media row now marked isGdpr, together with its
                // project id, which is reached through the scene.
                val cursor = database.query("SELECT DBSceneMedia.id, DBProject.id as projectId " +
                        "FROM DBSceneMedia " +
                        "INNER JOIN DBScene on DBSceneMedia.sceneId = DBScene.id " +
                        "INNER JOIN DBProject on DBScene.projectId = DBProject.id " +
                        "WHERE isGdpr = 1"
                )

                cursor.moveToFirst()
                repeat(cursor.count) {
                    // LIMIT 1 without ORDER BY means that, when a project has several sceneType 3
                    // scenes, SQLite returns whichever row it reaches first. The project id comes
                    // from column 1 of the outer cursor.
                    val privacyCursor = database.query(
                        "SELECT id " +
                                "FROM DBScene " +
                                "WHERE projectId = ${cursor.getLong(1)} " +
                                "AND sceneType = 3 " +
                                "LIMIT 1"
                    )

                    privacyCursor.moveToFirst()

                    // When no sceneType 3 scene exists, or its id is NULL, the result is null, and
                    // the media row is deleted below.
                    val sceneId = if (privacyCursor.count == 0 || privacyCursor.isNull(0)) {
                        null
                    } else {
                        privacyCursor.getLong(0)
                    }
                    privacyCursor.close()

                    if (sceneId != null) {
                        val mediaId = cursor.getLong(0)
                        database.execSQL("UPDATE DBSceneMedia SET sceneId = $sceneId WHERE id = $mediaId")
                    } else {
                        database.execSQL("DELETE FROM DBSceneMedia WHERE id = ${cursor.getLong(0)}")
                    }

                    cursor.moveToNext()
                }

                cursor.close()

                // These two statements must run in this order and after the loop. Deleting type 2
                // first removes only the old scenes, whose media were already moved. Renumbering
                // first would mark the target scenes as type 2, and the delete would then remove
                // them as well.
                database.execSQL("DELETE FROM DBScene WHERE sceneType = 2")
                database.execSQL("UPDATE DBScene SET sceneType = 2 WHERE sceneType = 3")
            }
        }

        /**
         * Shifts every scene position down by one, with one UPDATE per row, so positions 1, 2, 3
         * become 0, 1, 2. Each statement targets a single id and writes the position read from the
         * cursor for that id, minus one.
         */
        val MIGRATION_62_63 = object : Migration(62, 63) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val cursor = database.query("SELECT id, position FROM DBScene")
                cursor.moveToFirst()

                repeat(cursor.count) {
                    database.execSQL("UPDATE DBScene SET position = ${cursor.getInt(1) - 1} WHERE id = ${cursor.getLong(0)}")
                    cursor.moveToNext()
                }

                cursor.close()
            }
        }

        /**
         * Turns each solid scene background color into an image media row. For every scene with a
         * non-zero backgroundColor, the project's orientation picks the output configuration, and
         * PlaceholderImages.getPlaceholderFile supplies a file for that project, color and
         * configuration. A DBSceneMedia row is inserted for that file name, and the scene's
         * backgroundColor is set to 0 with videoLocation set to the same file name. Scenes whose
         * color is already 0 are left untouched.
         */
        val MIGRATION_63_64 = object : Migration(63, 64) {
            @Throws(IOException::class)
            override fun migrate(database: SupportSQLiteDatabase) {
                val cursor = database.query("SELECT id, backgroundColor, projectId FROM DBScene WHERE backgroundColor != 0")

                cursor.moveToFirst()

                repeat(cursor.count) {
                    val sceneId = cursor.getLong(0)
                    val sceneBackgroundColor = cursor.getInt(1)
                    val projectId = cursor.getLong(2)

                    // The project row is fetched once per scene. Columns 1 to 4 are width, height,
                    // orientation and isTemplate, in the order the SELECT lists them.
                    val projectCursor = database.query("SELECT projectLocation, width, height, orientation, isTemplate, id FROM DBProject WHERE id = $projectId")
                    projectCursor.moveToFirst()

                    val width = projectCursor.getInt(1)
                    val height = projectCursor.getInt(2)
                    val orientationCode = projectCursor.getInt(3)
                    val isTemplate = projectCursor.getInt(4) != 0

                    // The stored orientation code is used as an index into Orientation.entries,
                    // which makes it the enum's ordinal.
                    val orientation = Orientation.entries[orientationCode]
                    val outputConfig = orientation.defaultOutputConfiguration
                    // Both statements below store only the returned file's name, not its full
                    // path.
                    val file = PlaceholderImages.getPlaceholderFile(projectId, sceneBackgroundColor, outputConfig)

                    // The value is SQL text: the literal null for template projects, and otherwise
                    // a fresh ObjectIdParcelable hex string wrapped in single quotes so that it
                    // lands in the statement as a string literal.
                    val syncId = if (isTemplate) {
                        "null"
                    } else {
                        "'" + ObjectIdParcelable().hexString + "'"
                    }

                    // Columns and values pair by position. syncId receives null, and the value
                    // built above goes into collaborativeId. The row gets type 'object',
                    // contentType 'image', start and end 0, REMOTE_UNSYNCED and zero upload
                    // progress.
                    database.execSQL("INSERT INTO DBSceneMedia (videoLocation, videoStartAt, videoEndAt, sceneId, originalVideoLocation, syncId, type, syncState, percentageUpload, contentType, collaborativeId, duration, isGdpr) VALUES ('${file.name}', 0, 0, $sceneId, null, null, 'object', ${SyncState.REMOTE_UNSYNCED.code}, 0, 'image', $syncId, null, false)")
                    database.execSQL("UPDATE DBScene SET backgroundColor = 0, videoLocation = '${file.name}' WHERE id = $sceneId")

                    projectCursor.close()
                    cursor.moveToNext()
                }

                cursor.close()
            }
        }

        /**
         * Creates DBAudioOverlay with start and end times. MIGRATION_65_66 drops this table and
         * replaces endMs with length, so rows written under this version do not survive that step.
         */
        val MIGRATION_64_65 = object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `DBAudioOverlay` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `projectId` INTEGER NOT NULL,
                    `location` TEXT NOT NULL,
                    `startMs` INTEGER NOT NULL,
                    `endMs` INTEGER NOT NULL)
                """
                )
            }
        }

        /**
         * DROP TABLE IF EXISTS lets the step run whether or not MIGRATION_64_65 left the table
         * behind. The new layout stores a length in place of endMs.
         */
        val MIGRATION_65_66 = object : Migration(65, 66) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS DBAudioOverlay")
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `DBAudioOverlay` (
                        `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        `projectId` INTEGER NOT NULL,
                        `location` TEXT NOT NULL,
                        `startMs` INTEGER NOT NULL,
                        `length` INTEGER NOT NULL
                    )
                """
                )
            }
        }

    /**
     * Adds isInvalid to audio overlays as NOT NULL DEFAULT 0, so every existing overlay starts
     * with 0.
     */
    val MIGRATION_66_67 = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `DBAudioOverlay` ADD COLUMN `isInvalid` INTEGER NOT NULL DEFAULT 0")
        }
    }

        /**
         * Creates DBLut keyed by a TEXT id, with name, description and url in that order.
         * MIGRATION_90_91 reads the url back from index 3 and uses the id as the base name of the
         * local files.
         */
        val MIGRATION_67_68 = object : Migration(67, 68) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBLut` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Adds a nullable lutId to scenes, with an index for lookups by that id. Every existing
         * scene reads NULL.
         */
        val MIGRATION_68_69 = object : Migration(68, 69) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `lutId` TEXT DEFAULT NULL")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_lutId` ON `DBScene` (`lutId`)")
            }
        }

        /**
         * Creates DBMusic with id, name and url. MIGRATION_91_92 reads the url from index 2 to
         * build each music asset.
         */
        val MIGRATION_69_70 = object : Migration(69, 70) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBMusic` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Adds two nullable references to projects, a text musicId and an integer
         * templateDefaultBackgroundSoundId. Every existing project reads NULL in both.
         */
        val MIGRATION_70_71 = object : Migration(70, 71) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `musicId` TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `templateDefaultBackgroundSoundId` INTEGER DEFAULT NULL")
            }
        }

        /**
         * Creates DBSymbol with the column order id, urlToDetails, name, description, url,
         * fileUrl. MIGRATION_92_93 reads the table by position: urlToDetails at 1 becomes
         * remoteDetailsUrl, and url at 4 becomes remoteUrl.
         */
        val MIGRATION_71_72 = object : Migration(71, 72) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbol` (`id` TEXT NOT NULL, `urlToDetails` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `url` TEXT NOT NULL, `fileUrl` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * Creates DBSymbolOverlays tied to a scene overlay with ON DELETE CASCADE, plus an index
         * on that foreign key. symbolId and urlDetails are nullable, while the size, position and
         * timing values are NOT NULL REALs.
         */
        val MIGRATION_72_73 = object : Migration(72, 73) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlays` (`id` TEXT NOT NULL, `sceneOverlayId` INTEGER NOT NULL, `symbolId` TEXT, `duration` REAL NOT NULL, `height` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `urlDetails` TEXT, `width` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlay`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_sceneOverlayId` ON `DBSymbolOverlays` (`sceneOverlayId`)")
            }
        }

        /**
         * The column add is wrapped in runCatching. If execSQL throws, for instance because the
         * column already exists, the error is logged and the step still completes, so Room moves
         * the database to version 74 either way. Several of the following steps use the same
         * pattern.
         */
        val MIGRATION_73_74 = object : Migration(73, 74) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("ALTER TABLE `DBSymbolOverlays` ADD COLUMN `url` TEXT DEFAULT NULL")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Rows left in REMOTE_SYNCING are set back to REMOTE_UNSYNCED with percentageUpload 0, so
         * no media row stays in the syncing state across the upgrade. Both codes come from
         * SyncState and are written into the SQL as literals.
         */
        val MIGRATION_74_75 = object : Migration(74, 75) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sql = "UPDATE DBSceneMedia SET percentageUpload = 0, syncState = ${SyncState.REMOTE_UNSYNCED.code} WHERE syncState = ${SyncState.REMOTE_SYNCING.code}"
                database.execSQL(sql)
            }
        }

        /**
         * Creates DBProjectAdmin with the same shape as DBProjectOwner. The composite key allows
         * each admin once per (collaborativeProjectId, projectId) pair, and rows cascade from
         * their project.
         */
        val MIGRATION_75_76 = object : Migration(75, 76) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectAdmin` (`collaborativeProjectId` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `admin` TEXT NOT NULL, PRIMARY KEY(`collaborativeProjectId`, `projectId`, `admin`), FOREIGN KEY(`projectId`) REFERENCES `DBProject`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            }
        }

        /**
         * Adds projectChangedSinceLastRendering as NOT NULL DEFAULT 0. A failure is logged and
         * swallowed, as in MIGRATION_73_74.
         */
        val MIGRATION_76_77 = object : Migration(76, 77) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                   database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `projectChangedSinceLastRendering` INTEGER NOT NULL DEFAULT 0")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Adds numberOfRenderedVideos with default 0, inside the same log-and-continue wrapper.
         */
        val MIGRATION_77_78 = object : Migration(77, 78) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `numberOfRenderedVideos` INTEGER NOT NULL DEFAULT 0")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * DROP TABLE without IF EXISTS raises an error when DBPreset is absent. runCatching turns
         * that error into a log entry, so the step completes either way.
         */
        val MIGRATION_78_79 = object : Migration(78, 79) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("DROP TABLE DBPreset")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Adds pending to scene permissions, and every existing permission takes the default 0.
         */
        val MIGRATION_79_80 = object : Migration(79, 80) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("ALTER TABLE `DBScenePermission` ADD COLUMN `pending` INTEGER NOT NULL DEFAULT 0")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Adds pendingInvite to project users, and every existing row takes the default 0.
         */
        val MIGRATION_80_81 = object : Migration(80, 81) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("ALTER TABLE `DBProjectUser` ADD COLUMN `pendingInvite` INTEGER NOT NULL DEFAULT 0")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Creates DBVirtualBackground. MIGRATION_94_95 later reads url from index 4 and mediaType
         * from index 5 to build each asset and choose its type.
         */
        val MIGRATION_81_82 = object : Migration(81, 82) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackground` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `url` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `primary` INTEGER NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Both statements share one runCatching. If the column add throws, the index is never
         * attempted; the error is logged and the step completes.
         */
        val MIGRATION_82_83 = object : Migration(82, 83) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("ALTER TABLE `DBScene` ADD COLUMN `virtualBackgroundId` TEXT")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScene_virtualBackgroundId` ON `DBScene` (`virtualBackgroundId`)")
                }.onFailure {
                    Logger.logError(it)
                }
            }
        }

        /**
         * Creates DBAsset and DBAssetMetadata with autoincrement integer ids. MIGRATION_84_85
         * drops both and recreates them keyed by UUID bytes, so rows written under this version
         * are discarded.
         */
        val MIGRATION_83_84 = object : Migration(83, 84) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `duration` INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `remoteDetailsUrl` TEXT, `metadataId` INTEGER)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` ON `DBAsset` (`metadataId`)")
            }
        }

        /**
         * Recreates the asset tables with BLOB ids built from UUIDs by convertUUIDToByte, and
         * converts background videos into assets. Each old background video yields three rows tied
         * by random UUIDs: its DBBackgroundVideo row points at a new DBAsset through assetId, and
         * that asset points at a DBAssetMetadata row through metadataId. Any failure is logged and
         * rethrown. The file moves are not part of the database transaction, so a failure after
         * some moves leaves those files in the assets folder while the rows roll back.
         */
        val MIGRATION_84_85 = object : Migration(84, 85) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("DROP TABLE DBAsset")
                    database.execSQL("DROP TABLE DBAssetMetadata")

                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `remoteDetailsUrl` TEXT, `metadataId` BLOB, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` BLOB NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` ON `DBAsset` (`metadataId`)")

                    // The rename-and-copy for DBBackgroundVideo runs after the asset tables exist,
                    // because each copied row also inserts into DBAsset and DBAssetMetadata.
                    database.execSQL("PRAGMA foreign_keys=off")
                    database.execSQL("ALTER TABLE `DBBackgroundVideo` RENAME TO DBBackgroundVideo_old")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundVideo` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundVideo_assetId` ON `DBBackgroundVideo` (`assetId`)")
                    // Each old background video becomes an asset; its downloaded file moves into the assets folder
                    database.query("SELECT * FROM DBBackgroundVideo_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetUuid = UUID.randomUUID()
                            val metadataUuid = UUID.randomUUID()
                            // Old rows are read by position: 0 id, 1 description, 2 name, 3
                            // orientation, 4 remote URL.
                            val remoteUrl = cursor.getString(4)
                            // extension holds the File of the downloaded video,
                            // StorageFolders.backgroundVideos/<id>.<ext>, where ext is whatever
                            // follows the last dot of the URL's last path segment. For id bg1 and
                            // a URL ending in /files/clip.mp4, that is backgroundVideos/bg1.mp4.
                            val extension = File(StorageFolders.backgroundVideos.absolutePath, "${cursor.getString(0)}.${Uri.parse(remoteUrl).pathSegments.last().split(".").last()}")
                            val localPath = File(StorageFolders.assets, UUID.randomUUID().toString())

                            // The new row keeps the old id and refers to the asset by the UUID's
                            // bytes. CONFLICT_REPLACE makes a repeated id overwrite the earlier
                            // row.
                            database.insert("DBBackgroundVideo", SQLiteDatabase.CONFLICT_REPLACE,
                                ContentValues().apply {
                                    put("id", cursor.getString(0))
                                    put("description", if (cursor.isNull(1)) null else cursor.getString(1))
                                    put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                    put("orientation", cursor.getInt(3))
                                    put("assetId", convertUUIDToByte(assetUuid))
                                }
                            )

                            // The file moves only when it exists. The asset below records the
                            // destination path as its localPath in both cases.
                            if (extension.exists()) {
                                FileUtils.moveFile(extension, localPath)
                            }

                            // The asset is marked ACTIVE, with both progress values at 100.0 and
                            // both status types COMPLETED, and it keeps the remote URL from the
                            // old row.
                            database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE,
                                ContentValues().apply {
                                    put("id", convertUUIDToByte(assetUuid))
                                    put("type", AssetType.VIDEO.ordinal)
                                    put("remoteUrl", remoteUrl)
                                    put("status", AssetStatus.ACTIVE.ordinal)
                                    put("localPath", localPath.absolutePath)
                                    put("downloadProgress", 100.0)
                                    put("uploadProgress", 100.0)
                                    put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                                    put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                                    put("metadataId", convertUUIDToByte(metadataUuid))
                                }
                            )

                            database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE,
                                ContentValues().apply {
                                    put("id", convertUUIDToByte(metadataUuid))
                                    // The duration comes from the moved file when it is there;
                                    // otherwise the metadata row stores 0.
                                    put("duration", if (localPath.exists()) localPath.absolutePath.getDuration().toLong() else 0L)
                                }
                            )
                        }
                    }
                    database.execSQL("DROP TABLE DBBackgroundVideo_old")
                    database.execSQL("PRAGMA foreign_keys=on")
                }.onFailure {
                    Logger.logError(it)
                    throw it
                }
            }
        }

        /**
         * Converts background images into assets in the way MIGRATION_84_85 converts videos, but
         * with AssetType.IMAGE and no metadata row, so metadataId stays NULL. Nothing in this step
         * is wrapped in a try. DBBackgroundImage_old is left in place here and is dropped by
         * MIGRATION_86_87.
         */
        val MIGRATION_85_86 = object : Migration(85, 86) {
            override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("PRAGMA foreign_keys=off")
                    database.execSQL("ALTER TABLE `DBBackgroundImage` RENAME TO DBBackgroundImage_old")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBBackgroundImage` (`id` TEXT NOT NULL, `description` TEXT, `name` TEXT, `orientation` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBBackgroundImage_assetId` ON `DBBackgroundImage` (`assetId`)")
                    // Each old background image becomes an asset; its downloaded file moves into the assets folder
                    database.query("SELECT * FROM DBBackgroundImage_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetUuid = UUID.randomUUID()
                            val remoteUrl = cursor.getString(4)
                            // The source file is StorageFolders.backgroundImages/<id>.<ext>, with
                            // ext taken after the last dot of the URL's last path segment. For id
                            // img2 and a URL ending in /a/photo.png, it is
                            // backgroundImages/img2.png.
                            val extension = File(StorageFolders.backgroundImages.absolutePath, "${cursor.getString(0)}.${Uri.parse(remoteUrl).pathSegments.last().split(".").last()}")
                            val localPath = File(StorageFolders.assets, UUID.randomUUID().toString())

                            database.insert("DBBackgroundImage", SQLiteDatabase.CONFLICT_REPLACE,
                                ContentValues().apply {
                                    put("id", cursor.getString(0))
                                    put("description", if (cursor.isNull(1)) null else cursor.getString(1))
                                    put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                    put("orientation", cursor.getInt(3))
                                    put("assetId", convertUUIDToByte(assetUuid))
                                }
                            )

                            if (extension.exists()) {
                                FileUtils.moveFile(extension, localPath)
                            }

                            database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE,
                                ContentValues().apply {
                                    put("id", convertUUIDToByte(assetUuid))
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

    /**
     * Converts openers and closers into video assets with metadata, each in the same three-row
     * shape as MIGRATION_84_85, and renames primary to isPrimary. The first try covers the rebuild
     * and both copy loops. The second try drops the old opener and closer tables and the
     * DBBackgroundImage_old left by MIGRATION_85_86. Each block logs and rethrows, so any failure
     * fails the step.
     */
    val MIGRATION_86_87 = object : Migration(86, 87) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBOpener` RENAME TO DBOpener_old")
                database.execSQL("ALTER TABLE `DBCloser` RENAME TO DBCloser_old")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBOpener` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBOpener_assetId` ON `DBOpener` (`assetId`)")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBCloser` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `orientation` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))"
                )
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBCloser_assetId` ON `DBCloser` (`assetId`)")

                // Old rows are read by position in the layout from MIGRATION_33_34: 0 id, 1 name,
                // 2 description, 3 orientation, 4 url, 5 primary.
                database.query("SELECT * FROM DBOpener_old").use { cursor ->
                    while (cursor.moveToNext()) {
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
                            put("assetId", convertUUIDToByte(randomAssetId))
                        }.let { database.insert("DBOpener", OnConflictStrategy.IGNORE, it) }

                        // For a remoteUrl ending in /videos/intro.mp4, fileName is "intro.mp4",
                        // extension is "mp4", and the source becomes StorageFolders.openers/<id>.mp4. A
                        // name without a dot yields the whole name as the extension. A URL with no
                        // path segments makes last() throw, which fails the migration.
                        val fileName = Uri.parse(remoteUrl).pathSegments.last()
                        val extension = fileName.split(".").last()
                        val source = File(StorageFolders.openers.absolutePath, "$id.$extension")
                        val destination = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            FileUtils.moveFile(source, destination)
                        }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomAssetId))
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", convertUUIDToByte(randomMetadataId))
                        }.let { database.insert("DBAsset", OnConflictStrategy.IGNORE, it) }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomMetadataId))
                            // The duration is read from the moved file when it is present, and is
                            // 0 otherwise, so an opener with no downloaded file gets a metadata
                            // row with duration 0.
                            put("duration", if (destination.exists()) destination.absolutePath.getDuration().toLong() else 0L)
                        }.let { database.insert("DBAssetMetadata", OnConflictStrategy.IGNORE, it) }

                    }
                }

                // Closer
                database.query("SELECT * FROM DBCloser_old").use { cursor ->
                    while (cursor.moveToNext()) {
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
                            put("assetId", convertUUIDToByte(randomAssetId))
                        }.let { database.insert("DBCloser", OnConflictStrategy.IGNORE, it) }

                        // Closer files are found in StorageFolders.closers by the same
                        // id-plus-extension rule as opener files.
                        val fileName = Uri.parse(remoteUrl).pathSegments.last()
                        val extension = fileName.split(".").last()
                        val source = File(StorageFolders.closers.absolutePath, "$id.$extension")
                        val destination = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            FileUtils.moveFile(source, destination)
                        }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomAssetId))
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", convertUUIDToByte(randomMetadataId))
                        }.let { database.insert("DBAsset", OnConflictStrategy.IGNORE, it) }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomMetadataId))
                            put("duration", if (destination.exists()) destination.absolutePath.getDuration().toLong() else 0L)
                        }.let { database.insert("DBAssetMetadata", OnConflictStrategy.IGNORE, it) }

                    }
                }

            } catch (e: Throwable) {
                Logger.logError(e)
                throw e
            }

            try {

                database.execSQL("DROP TABLE DBBackgroundImage_old")
                database.execSQL("DROP TABLE DBCloser_old")
                database.execSQL("DROP TABLE DBOpener_old")

                database.execSQL("PRAGMA foreign_keys=on")
            } catch (e: Throwable) {
                Logger.logError(e)
                throw e
            }
        }
    }

        /**
         * Converts fonts into FONT assets without metadata. Old rows are read by position: 0 id, 1
         * name, 2 remote URL. The local file is looked up in StorageFolders.fontsFolder under the
         * font's name, so a font named Title.ttf is moved only if a file of exactly that name
         * exists there.
         */
        val MIGRATION_87_88 = object : Migration(87, 88) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE `DBFont` RENAME TO DBFont_old")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBFont` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBFont_assetId` ON `DBFont` (`assetId`)")

                database.query("SELECT * FROM DBFont_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val randomAssetId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(2)

                        ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("assetId", convertUUIDToByte(randomAssetId))
                        }.let { database.insert("DBFont", OnConflictStrategy.IGNORE, it) }

                        val source = File(StorageFolders.fontsFolder, (if (cursor.isNull(1)) null else cursor.getString(1)) ?: "")
                        val destination = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            FileUtils.moveFile(source, destination)
                        }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomAssetId))
                            put("type", AssetType.FONT.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                        }.let { database.insert("DBAsset", OnConflictStrategy.IGNORE, it) }

                    }
                }

                // DBFont_old is dropped only after the loop has read every row.
                database.execSQL("DROP TABLE DBFont_old")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Converts logos into IMAGE assets and renames primary to isPrimary. Old rows follow the
         * layout from MIGRATION_32_33: 0 id, 1 uri, 2 context, 3 description, 4 orientation, 5
         * provideReference, 6 primary. The uri becomes the asset's remoteUrl and is not kept in
         * DBLogo itself.
         */
        val MIGRATION_88_89 = object : Migration(88, 89) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE `DBLogo` RENAME TO DBLogo_old")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBLogo` (`id` TEXT NOT NULL, `context` TEXT NOT NULL, `description` TEXT, `orientation` INTEGER NOT NULL, `provideReference` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLogo_assetId` ON `DBLogo` (`assetId`)")

                database.query("SELECT * FROM DBLogo_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val randomAssetId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(1)
                        val provideReference = cursor.getString(5)

                        ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("context", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("description", if (cursor.isNull(3)) null else cursor.getString(3))
                            put("orientation", cursor.getInt(4))
                            put("provideReference", provideReference)
                            put("isPrimary", cursor.getInt(6))
                            put("assetId", convertUUIDToByte(randomAssetId))
                        }.let { database.insert("DBLogo", OnConflictStrategy.IGNORE, it) }

                        // provideReference is used directly as the file name inside StorageFolders.logosFolder.
                        val source = File(StorageFolders.logosFolder.absolutePath, provideReference)
                        val destination = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            FileUtils.moveFile(source, destination)
                        }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomAssetId))
                            put("type", AssetType.IMAGE.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                        }.let { database.insert("DBAsset", OnConflictStrategy.IGNORE, it) }

                    }
                }

                database.execSQL("DROP TABLE DBLogo_old")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Converts DBTeldeDex rows into ANIMATION assets. In this table the id is column 1 and the
         * description column 0; orientation, status and the remote URL come from columns 3, 4 and
         * 5. The local file is StorageFolders.lowerThirdsFolder/<id>.json, so id intro4 maps to
         * intro4.json.
         */
        val MIGRATION_89_90 = object : Migration(89, 90) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE `DBTeldeDex` RENAME TO DBTeldeDex_old")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBTeldeDex` (`description` TEXT, `id` TEXT NOT NULL, `name` TEXT, `orientation` INTEGER, `status` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTeldeDex_assetId` ON `DBTeldeDex` (`assetId`)")

                database.query("SELECT * FROM DBTeldeDex_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val randomAssetId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(5)
                        val id = cursor.getString(1)

                        ContentValues().apply {
                            put("id", id)
                            put("description", if (cursor.isNull(0)) null else cursor.getString(0))
                            put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("orientation", cursor.getInt(3))
                            // status is read as an integer and stored in a TEXT column, where
                            // SQLite's text affinity keeps it as decimal text, so 1 becomes '1'.
                            put("status", cursor.getInt(4))
                            put("assetId", convertUUIDToByte(randomAssetId))
                        }.let { database.insert("DBTeldeDex", OnConflictStrategy.IGNORE, it) }

                        val source = File(StorageFolders.lowerThirdsFolder.absolutePath, "$id.json")
                        val destination = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (source.exists()) {
                            FileUtils.moveFile(source, destination)
                        }

                        ContentValues().apply {
                            put("id", convertUUIDToByte(randomAssetId))
                            put("type", AssetType.ANIMATION.ordinal)
                            put("remoteUrl", remoteUrl)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", destination.absolutePath)
                            put("downloadProgress", 100.0)
                            put("uploadProgress", 100.0)
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                        }.let { database.insert("DBAsset", OnConflictStrategy.IGNORE, it) }

                    }
                }

                database.execSQL("DROP TABLE DBTeldeDex_old")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Gives each LUT two assets: a FILTER asset for the LUT file and an IMAGE asset for its
         * preview image. Both files are copied rather than moved, so the originals stay in
         * StorageFolders.luts. The DBLut row points at the filter asset through assetId and at the
         * image asset through imageAssetId.
         */
        val MIGRATION_90_91 = object : Migration(90, 91) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBLut` RENAME TO DBLut_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBLut` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `assetId` BLOB, `imageAssetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_imageAssetId` ON `DBLut` (`imageAssetId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLut_assetId` ON `DBLut` (`assetId`)")

                database.query("SELECT * FROM DBLut_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        // id is the filter asset's UUID and assetId is the image asset's UUID. The
                        // DBLut row keeps the old text id read from column 0.
                        val id = UUID.randomUUID()
                        val assetId = UUID.randomUUID()
                        val remoteUrl = cursor.getString(3)
                        val fileName = cursor.getString(0)

                        val values = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("assetId", convertUUIDToByte(id))
                            put("imageAssetId", convertUUIDToByte(assetId))
                        }

                        // CONFLICT_REPLACE overwrites any existing DBLut row that has the same
                        // text id.
                        database.insert("DBLut", SQLiteDatabase.CONFLICT_REPLACE, values)

                        val fileExtension = Uri.parse(remoteUrl).pathSegments.last().split(".").last()
                        // Both source files are named after the LUT id. For id warm and a URL
                        // ending in /luts/warm.cube, the LUT file is luts/warm.cube and the image
                        // is luts/warm.png.
                        val lutLocalFile = File(StorageFolders.luts.absolutePath, "$fileName.$fileExtension")
                        val lutLocalImageFile = File(StorageFolders.luts.absolutePath, "$fileName.png")

                        val assetLutFile = File(StorageFolders.assets, UUID.randomUUID().toString())
                        val assetLutImageFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (lutLocalFile.exists()) {
                            FileUtils.copyFile(lutLocalFile, assetLutFile)
                        }

                        if (lutLocalImageFile.exists()) {
                            FileUtils.copyFile(lutLocalImageFile, assetLutImageFile)
                        }

                        val values1 = ContentValues().apply {
                            put("id", convertUUIDToByte(id))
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
                        values1.put("id", convertUUIDToByte(assetId))
                        values1.put("localPath", assetLutImageFile.absolutePath)
                        values1.put("type", AssetType.IMAGE.ordinal)

                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, values1)
                    }
                }

                database.execSQL("DROP TABLE DBLut_old")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Converts music into MUSIC assets without metadata. The local file is
         * StorageFolders.musicFolder/<UrlFileNames.fileName(remoteUrl)>. It is copied rather than
         * moved, so the original stays in the music folder.
         */
        val MIGRATION_91_92 = object : Migration(91, 92) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE `DBMusic` RENAME TO DBMusic_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBMusic` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBMusic_assetId` ON `DBMusic` (`assetId`)")

                database.query("SELECT * FROM DBMusic_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId = UUID.randomUUID()

                        val remoteUrl = cursor.getString(2)

                        val values1 = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("assetId", convertUUIDToByte(assetId))
                        }

                        database.insert("DBMusic", SQLiteDatabase.CONFLICT_REPLACE, values1)

                        val localMusicFile =
                            File(StorageFolders.musicFolder.absolutePath, UrlFileNames.fileName(remoteUrl))

                        val assetLocalMusicFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                        if (localMusicFile.exists()) {
                            FileUtils.copyFile(localMusicFile, assetLocalMusicFile)
                        }

                        val values = ContentValues().apply {
                            put("id", convertUUIDToByte(assetId))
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

        /**
         * Converts symbols and symbol overlays into IMAGE assets. The old index name is dropped
         * before the new tables exist: it moved with the renamed table, so IF NOT EXISTS would
         * otherwise skip creating it on the new one. The whole step logs and rethrows on failure.
         */
        val MIGRATION_92_93 = object : Migration(92, 93) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("PRAGMA foreign_keys=off")

                    database.execSQL("ALTER TABLE `DBSymbolOverlays` RENAME TO DBSymbolOverlays_old")
                    database.execSQL("ALTER TABLE `DBSymbol` RENAME TO DBSymbol_old")

                    database.execSQL("DROP INDEX index_DBSymbolOverlays_sceneOverlayId")

                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlays` (`id` TEXT NOT NULL, `sceneOverlayId` INTEGER NOT NULL, `isSvg` INTEGER NOT NULL, `duration` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlay`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbol` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isSvg` INTEGER NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))")

                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_sceneOverlayId` ON `DBSymbolOverlays` (`sceneOverlayId`)")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlays_assetId` ON `DBSymbolOverlays` (`assetId`)")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbol_assetId` ON `DBSymbol` (`assetId`)")

                    // A symbol whose remote URL yields a null or blank file name is skipped, so it
                    // gets neither a DBSymbol row nor an asset. isSvg is true when that file name
                    // contains .svg: star.svg gives true and star.png gives false.
                    database.query("SELECT * FROM DBSymbol_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetId = UUID.randomUUID()
                            // Positions follow the layout from MIGRATION_71_72: url at index 4
                            // becomes remoteUrl, and urlToDetails at index 1 becomes
                            // remoteDetailsUrl.
                            val remoteUrl = cursor.getString(4)
                            val fileName = UrlFileNames.fileName(remoteUrl)
                            if (fileName == null || fileName.isBlank()) {
                                continue
                            }

                            val remoteDetailsUrl = cursor.getString(1)
                            val id = cursor.getString(0)

                            val values1 = ContentValues().apply {
                                put("id", id)
                                put("description", if (cursor.isNull(3)) null else cursor.getString(3))
                                put("name", if (cursor.isNull(2)) null else cursor.getString(2))
                                put("isSvg", UrlFileNames.fileName(remoteUrl)?.contains(".svg") == true)
                                put("assetId", convertUUIDToByte(assetId))
                            }

                            database.insert("DBSymbol", SQLiteDatabase.CONFLICT_REPLACE, values1)

                            val symbolLocalFile =
                                File(StorageFolders.symbols.absolutePath, UrlFileNames.fileName(remoteUrl))

                            val assetSymbolLocalFile = File(StorageFolders.assets, UUID.randomUUID().toString())

                            if (symbolLocalFile.exists()) {
                                FileUtils.copyFile(symbolLocalFile, assetSymbolLocalFile)
                            }

                            val values = ContentValues().apply {
                                put("id", convertUUIDToByte(assetId))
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

                    database.query("SELECT * FROM DBSymbolOverlays_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            // Reuse an asset already created for the same url, if any
                            val localMusicAssetId = database.query(
                                "SELECT id FROM DBAsset WHERE remoteDetailsUrl = ? OR remoteUrl = ?",
                                arrayOf(
                                    if (cursor.isNull(10)) null else cursor.getString(10),
                                    if (cursor.isNull(11)) null else cursor.getString(11)
                                )
                            ).use { searchCursor ->
                                if (searchCursor.moveToFirst()) convertByteToUUID(searchCursor.getBlob(0)) else null
                            }

                            // A fresh UUID is drawn for every overlay, but it is used only when
                            // the lookup above found no asset. Otherwise the overlay shares the
                            // existing asset, and no new asset row or file copy is made. In that
                            // lookup a null argument binds as SQL NULL, and = NULL is never true,
                            // so only a non-null URL can find a match.
                            val assetId = UUID.randomUUID()

                            val values1 = ContentValues()

                            val url = if (cursor.isNull(11)) null else cursor.getString(11)

                            // An overlay whose url yields a null or blank file name is skipped and
                            // gets no DBSymbolOverlays row.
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

                                put("assetId", convertUUIDToByte(localMusicAssetId ?: assetId))
                            }

                            database.insert("DBSymbolOverlays", SQLiteDatabase.CONFLICT_REPLACE, values1)

                            // Only overlays with no matching asset copy their file from
                            // StorageFolders.symbols into the assets folder and insert a new IMAGE
                            // asset.
                            if (localMusicAssetId == null) {
                                val localMusicOverlayFile =
                                    File(StorageFolders.symbols, UrlFileNames.fileName(url))

                                val assetSymbolLocalFile =
                                    File(StorageFolders.assets, UUID.randomUUID().toString())

                                if (localMusicOverlayFile.exists()) {
                                    FileUtils.copyFile(localMusicOverlayFile, assetSymbolLocalFile)
                                }

                                val values2 = ContentValues().apply {
                                    put("id", convertUUIDToByte(assetId))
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

                    // Both old tables are dropped only after both loops have finished, because the
                    // overlay loop looks up assets that the symbol loop inserted.
                    database.execSQL("DROP TABLE DBSymbol_old")
                    database.execSQL("DROP TABLE DBSymbolOverlays_old")
                    database.execSQL("PRAGMA foreign_keys=on")
                } catch (e: Throwable) {
                    Logger.error(e)
                    throw e
                }
            }
        }


        /**
         * Converts transitions into VIDEO assets with metadata. Column 3 of the old row, the url
         * column in MIGRATION_43_44's layout, becomes the asset's remoteUrl and supplies the file
         * extension. Column 4, the old reference, is copied into DBTransition.reference unchanged.
         * The local file is StorageFolders.transitions/<id>.<ext>, so id 7 with a URL ending in
         * /fx/wipe.mp4 gives transitions/7.mp4.
         */
        val MIGRATION_93_94 = object : Migration(93, 94) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("ALTER TABLE `DBTransition` RENAME TO DBTransition_old")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBTransition` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `reference` TEXT, `assetId` BLOB, PRIMARY KEY(`id`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTransition_assetId` ON `DBTransition` (`assetId`)")
                database.query("SELECT * FROM DBTransition_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId: UUID = UUID.randomUUID()
                        val metadataId: UUID = UUID.randomUUID()
                        val reference = cursor.getString(3)
                        val transitionId = cursor.getInt(0)
                        val dbTransition = ContentValues().apply {
                            put("id", transitionId)
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("duration", cursor.getLong(2))
                            put("reference", if (cursor.isNull(4)) null else cursor.getString(4))
                            put("assetId", convertUUIDToByte(assetId))
                        }
                        // Each transition keeps its integer id, so scenes whose transitionId
                        // pointed at it still match.
                        database.insert("DBTransition", SQLiteDatabase.CONFLICT_REPLACE, dbTransition)

                        // The old local file was named after the transition id and the remote file's extension
                        val url = Uri.parse(reference)
                        val filename = url.pathSegments.last()
                        val extension = filename.split(".").last()
                        val oldLocalPath = File(StorageFolders.transitions.absolutePath, "${transitionId}.$extension").absolutePath
                        val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString()).absolutePath

                        val oldFileLocalPath = File(oldLocalPath)
                        val newFileLocalPath = File(newLocalPath)
                        if(oldFileLocalPath.exists()) FileUtils.moveFile(oldFileLocalPath, newFileLocalPath)

                        val asset = ContentValues().apply {
                            put("id", convertUUIDToByte(assetId))
                            put("type", AssetType.VIDEO.ordinal)
                            put("remoteUrl", reference)
                            put("status", AssetStatus.ACTIVE.ordinal)
                            put("localPath", newLocalPath)
                            put("downloadProgress", 100.toDouble())
                            put("uploadProgress", 100.toDouble())
                            put("uploadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                            put("metadataId", convertUUIDToByte(metadataId))
                        }
                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, asset)

                        val metadata = ContentValues().apply {
                            put("id", convertUUIDToByte(metadataId))
                            // The metadata duration is the old integer duration times 1000, so 2
                            // becomes 2000, while DBTransition keeps the unscaled 2.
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
         * Converts virtual backgrounds into assets. The old mediaType in column 5, compared
         * without regard to case, decides the type: Video or video gives a VIDEO asset with a
         * metadata row, while image, any other text or NULL gives an IMAGE asset without metadata.
         * The local file is StorageFolders.virtualBackgrounds/<UrlFileNames.fileName(url)>, moved
         * into the assets folder when present.
         */
        val MIGRATION_94_95 = object : Migration(94, 95) {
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
                        val typeVB: String? = if (cursor.isNull(5)) null else cursor.getString(5)

                        val dbVirtualBackground = ContentValues().apply {
                            put("id", cursor.getString(0))
                            put("name", if (cursor.isNull(1)) null else cursor.getString(1))
                            put("description", if (cursor.isNull(2)) null else cursor.getString(2))
                            put("orientation", cursor.getInt(3))
                            put("assetId", convertUUIDToByte(assetId))
                        }
                        database.insert("DBVirtualBackground", SQLiteDatabase.CONFLICT_REPLACE, dbVirtualBackground)

                        val oldLocalPath = File(StorageFolders.virtualBackgrounds.absolutePath, UrlFileNames.fileName(remotePath)).absolutePath
                        val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString()).absolutePath

                        val oldFileLocalPath = File(oldLocalPath)
                        val newFileLocalPath = File(newLocalPath)
                        if(oldFileLocalPath.exists()) FileUtils.moveFile(oldFileLocalPath, newFileLocalPath)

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
                            if(typeVB?.lowercase() == "video") put("metadataId", convertUUIDToByte(metadataId))
                        }
                        database.insert("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, asset)

                        if(typeVB?.lowercase() == "video"){
                            val metadata = ContentValues().apply {
                                put("id", convertUUIDToByte(metadataId))
                                put("duration", if(newFileLocalPath.exists()) newFileLocalPath.absolutePath.getDuration().toLong() else 0L)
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
         * Rebuilds DBVideo around assets. Every old video gets a new random BLOB id, a VIDEO asset
         * holding the moved file, and a metadata row. Its upload and download state comes from the
         * old synchronization status through the two helpers below. DBUploadRequest is dropped and
         * recreated with a BLOB videoId, so parts recorded against the old integer ids are
         * discarded. Any failure is logged and rethrown.
         */
        val MIGRATION_96_97 = object : Migration(96, 97) {

            // True for Remote, RemoteSynchronized, RemoteSynchronizing and LocalSynchronized, and
            // false for every other status. The result sets uploadProgress and uploadStatusType.
            fun isVideoOnCloud(synchronizationStatus: CloudSynchronization) = (
                    (synchronizationStatus == CloudSynchronization.Remote) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronized) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronizing) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronized)
                    )

            // True only when the stored local path is non-empty and the status is Local,
            // LocalSynchronizing, LocalSynchronized or RemoteSynchronized. It checks the path
            // string, not whether a file is there. Worked through: RemoteSynchronized with
            // /v/a.mp4 counts as both on device and on cloud; Remote with an empty path counts
            // only as on cloud; Local with a null path counts as neither.
            fun isVideoOnDevice(localPath: String?, synchronizationStatus: CloudSynchronization) = !TextUtils.isEmpty(localPath) && (
                    (synchronizationStatus == CloudSynchronization.Local) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronizing) ||
                            (synchronizationStatus == CloudSynchronization.LocalSynchronized) ||
                            (synchronizationStatus == CloudSynchronization.RemoteSynchronized)
                    )

            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("PRAGMA foreign_keys=off")
                    database.execSQL("ALTER TABLE `DBVideo` RENAME TO DBVideo_old")
                    // The new DBVideo reaches its file, progress and duration through the NOT NULL
                    // assetId that links it to its DBAsset row.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` INTEGER, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                    database.execSQL("DROP TABLE DBUploadRequest")
                    database.execSQL("DROP INDEX IF EXISTS index_DBUploadRequest_videoId")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `DBUploadRequest` (`url` TEXT NOT NULL, `partNumber` INTEGER NOT NULL, `videoId` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`videoId`, `partNumber`), FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_videoId` ON `DBUploadRequest` (`videoId`)")
                    database.query("SELECT * FROM DBVideo_old").use { cursor ->
                        while (cursor.moveToNext()) {
                            val assetId = UUID.randomUUID()
                            val metadataId = UUID.randomUUID()
                            val videoId = UUID.randomUUID()
                            val dbVideo = ContentValues()
                            // Old rows are read by position: column 4 becomes syncId, column 5 is
                            // the status converted by Converters.toStatus, and column 14 is the
                            // local video path.
                            val url = if (cursor.isNull(4)) null else cursor.getString(4)
                            val videoLocalUrl = if (cursor.isNull(14)) null else cursor.getString(14)
                            val status = Converters.toStatus(cursor.getInt(5))

                            with(dbVideo) {
                                put("id", convertUUIDToByte(videoId))
                                // projectId is read as text and written into an INTEGER column,
                                // where SQLite's integer affinity turns numeric text such as '12'
                                // back into 12.
                                put("projectId", if (cursor.isNull(1)) null else cursor.getString(1))
                                // name falls back to column 3 when column 2 is NULL, and to an
                                // empty string when both are NULL.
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

                            val newLocalPath = File(StorageFolders.assets, UUID.randomUUID().toString())

                            // The file moves only when the path is non-blank and the file exists.
                            // The asset below records the new path in both cases, and the metadata
                            // duration is 0 when nothing was moved.
                            if(!videoLocalUrl.isNullOrBlank() && File(videoLocalUrl).exists()) FileUtils.moveFile(File(videoLocalUrl), newLocalPath)

                            val dbAsset = ContentValues()
                            with(dbAsset) {
                                put("id", convertUUIDToByte(assetId))
                                put("type", AssetType.VIDEO.ordinal)
                                put("status", AssetStatus.ACTIVE.ordinal)
                                put("localPath", newLocalPath.absolutePath)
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
                                put("duration", if(newLocalPath.exists()) newLocalPath.absolutePath.getDuration().toLong() else 0L)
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
         * Renames each asset file that has a non-blank local path to
         * StorageFolders.assets/<fileName of the type from Converters.assetTypeToInt>, then writes
         * that path back into the row. Assets with a NULL or blank path are left untouched. Column
         * 1 is the type and column 7 the local path, as in the DBAsset layout from
         * MIGRATION_84_85.
         */
        val MIGRATION_97_98 = object : Migration(97, 98) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("SELECT * FROM DBAsset").use { cursor ->
                    while (cursor.moveToNext()) {
                        val assetId = convertByteToUUID(cursor.getBlob(0))
                        val typeDBAsset = Converters.assetTypeToInt(cursor.getInt(1))
                        val path = if (cursor.isNull(7)) null else cursor.getString(7)

                        // Rename the local file after its asset type and store the new path
                        if(!path.isNullOrBlank()){
                            val newFile = File(StorageFolders.assets, typeDBAsset.fileName)
                            File(path).renameTo(newFile)

                            ContentValues().apply {
                                put("localPath", newFile.absolutePath)
                            }.let {
                                // The update finds the asset by converting its UUID back to bytes,
                                // so the WHERE clause compares BLOB with BLOB.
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
         * Creates DBUserTemplate keyed by userId, with three nullable BLOB references and an index
         * on each of the four columns. MIGRATION_99_100 replaces it with a version whose
         * references are NOT NULL.
         */
        val MIGRATION_98_99 = object : Migration(98, 99) {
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

        /**
         * Migration between versions 99 and 100
         * Recreates the `DBUserTemplate` table and its indexes.
         */
        val MIGRATION_99_100: Migration = object : Migration(99, 100) {
            // No rows are copied: the recreated table starts empty, and zipId, templateStructureId
            // and profilesId become NOT NULL.
            override fun migrate(database : SupportSQLiteDatabase) {
                // Drop the previous table and start over
                database.execSQL("DROP TABLE DBUserTemplate")

                // Drop its previous indexes
                database.execSQL("DROP INDEX IF EXISTS index_DBUserTemplate_zipId")
                // Dropping the table already removed its indexes, so these drops find nothing, and
                // IF EXISTS keeps them from raising an error.
                database.execSQL("DROP INDEX IF EXISTS index_DBUserTemplate_userId")
                database.execSQL("DROP INDEX IF EXISTS index_DBUserTemplate_templateStructureId")
                database.execSQL("DROP INDEX IF EXISTS index_DBUserTemplate_profilesId")

                // TABLE: `DBUserTemplate`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBUserTemplate` (" +
                            "`userId` TEXT NOT NULL, " +
                            "`downloadedTime` INTEGER NOT NULL, " +
                            "`zipId` BLOB NOT NULL, " +
                            "`templateStructureId` BLOB NOT NULL, " +
                            "`profilesId` BLOB NOT NULL, " +
                            "PRIMARY KEY(`userId`)" +
                            ")")

                // INDEX: `index_DBUserTemplate_zipId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_zipId` " +
                            "ON `DBUserTemplate` (`zipId`)")

                // INDEX: `index_DBUserTemplate_userId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_userId` " +
                            "ON `DBUserTemplate` (`userId`)")

                // INDEX: `index_DBUserTemplate_templateStructureId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_templateStructureId` " +
                            "ON `DBUserTemplate` (`templateStructureId`)")

                // INDEX: `index_DBUserTemplate_profilesId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBUserTemplate_profilesId` " +
                            "ON `DBUserTemplate` (`profilesId`)")
            }
        }

        /**
         * Migration between versions 100 and 101
         * Creates the new project, scene, overlay and template tables with their indexes.
         */
        val MIGRATION_100_101: Migration = object : Migration(100, 101) {
            // Creates the tables of the newer model, whose ids and links are BLOBs; no existing
            // data is copied into them. Several tables declare foreign keys to DBProjectNew,
            // DBSceneNew or DBSceneOverlayNew before those tables are created further down. SQLite
            // accepts this, because it looks up a parent table only when rows are written.
            // DBTemplateNew declares no foreign key, and DBSceneOverlayNew holds only an id.
            override fun migrate(database : SupportSQLiteDatabase) {
                // TABLE: `DBAudioOverlayNew`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (" +
                            "`id` BLOB NOT NULL, " +
                            "`projectId` BLOB NOT NULL, " +
                            "`startMs` INTEGER NOT NULL, " +
                            "`isInvalid` INTEGER NOT NULL, " +
                            "`assetId` BLOB NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBAudioOverlayNew_projectId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` " +
                            "ON `DBAudioOverlayNew` (`projectId`)")

                // INDEX: `index_DBAudioOverlayNew_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` " +
                            "ON `DBAudioOverlayNew` (`assetId`)")

                // TABLE: `DBImageOverlayNew`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBImageOverlayNew` (" +
                            "`id` BLOB NOT NULL, " +
                            "`projectId` BLOB NOT NULL, " +
                            "`position` TEXT NOT NULL, " +
                            "`assetId` BLOB NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`)" +
                            " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBImageOverlayNew_projectId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_projectId` " +
                            "ON `DBImageOverlayNew` (`projectId`)")

                // INDEX: `index_DBImageOverlayNew_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_assetId` " +
                            "ON `DBImageOverlayNew` (`assetId`)")

                // TABLE: `DBProjectAdminNew`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBProjectAdminNew` (" +
                            "`collaborativeProjectId` TEXT NOT NULL, " +
                            "`projectId` BLOB NOT NULL, " +
                            "`admin` TEXT NOT NULL, " +
                            "PRIMARY KEY(`collaborativeProjectId`, `projectId`, `admin`), " +
                            "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`)" +
                            " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // TABLE: `DBProjectOwnerNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectOwnerNew` (" +
                        "`projectId` BLOB NOT NULL, " +
                        "`collaborativeProjectId` TEXT NOT NULL, " +
                        "`ownerId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`projectId`, `collaborativeProjectId`, `ownerId`), " +
                        "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // TABLE: `DBProjectUserNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectUserNew` (" +
                        "`collaborativeProjectId` TEXT NOT NULL, " +
                        "`projectId` BLOB NOT NULL, " +
                        "`user` TEXT NOT NULL, " +
                        "`pendingInvite` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`collaborativeProjectId`, `projectId`, `user`), " +
                        "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // TABLE: `DBProjectNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`companyId` TEXT, " +
                        "`isCollaborative` INTEGER NOT NULL, " +
                        "`collaborativeId` TEXT, " +
                        "`templateName` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`projectDescription` TEXT, " +
                        "`createDate` TEXT, " +
                        "`lastModifiedDate` INTEGER NOT NULL, " +
                        "`openerId` BLOB, " +
                        "`closerId` BLOB, " +
                        "`selectedMusicId` BLOB, " +
                        "`templateDefaultSoundId` BLOB, " +
                        "`selectedLogoId` BLOB, " +
                        "`numberOfRenderedVideos` INTEGER NOT NULL, " +
                        "`audioOverlayEnabled` INTEGER NOT NULL, " +
                        "`audioOverlayVolume` INTEGER NOT NULL, " +
                        "`audioSceneVolume` INTEGER NOT NULL, " +
                        "`backgroundMusicVolume` INTEGER NOT NULL, " +
                        "`projectChangedSinceLastRendering` INTEGER NOT NULL, " +
                        "`orientation` INTEGER, " +
                        "`width` INTEGER, " +
                        "`height` INTEGER, " +
                        "`disclaimerAttribute` TEXT, " +
                        "`disclaimerText` TEXT, " +
                        "`deviceId` TEXT, " +
                        "`username` TEXT, " +
                        "`language` TEXT, " +
                        "PRIMARY KEY(`id`))")

                // INDEX: `index_DBProjectNew_collaborativeId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_collaborativeId`" +
                        " ON `DBProjectNew` (`collaborativeId`)")

                // INDEX: `index_DBProjectNew_templateName`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` " +
                        "ON `DBProjectNew` (`templateName`)")

                // INDEX: `index_DBProjectNew_selectedMusicId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId`" +
                        " ON `DBProjectNew` (`selectedMusicId`)")

                // INDEX: `index_DBProjectNew_templateDefaultSoundId`
                database.execSQL("CREATE INDEX IF NOT EXISTS" +
                        " `index_DBProjectNew_templateDefaultSoundId`" +
                        " ON `DBProjectNew` (`templateDefaultSoundId`)")

                // INDEX: `index_DBProjectNew_selectedLogoId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` " +
                        "ON `DBProjectNew` (`selectedLogoId`)")

                // INDEX: `index_DBProjectNew_openerId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON" +
                        " `DBProjectNew` (`openerId`)")

                // INDEX: `index_DBProjectNew_closerId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON" +
                        " `DBProjectNew` (`closerId`)")

                // TABLE: `DBTeldeDexOverlay`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBTeldeDexOverlay` (" +
                            "`id` BLOB NOT NULL, " +
                            "`sceneOverlayId` BLOB NOT NULL, " +
                            "`assetId` BLOB NOT NULL, " +
                            "`text` TEXT NOT NULL, " +
                            "`startTime` INTEGER NOT NULL, " +
                            "`duration` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBTeldeDexOverlay_sceneOverlayId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBTeldeDexOverlay_sceneOverlayId` " +
                            "ON `DBTeldeDexOverlay` (`sceneOverlayId`)")

                // INDEX: `index_DBTeldeDexOverlay_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBTeldeDexOverlay_assetId` " +
                    "ON `DBTeldeDexOverlay` (`assetId`)")

                // TABLE: `DBLutOverlay`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBLutOverlay` (" +
                            "`id` BLOB NOT NULL, " +
                            "`lutAssetId` BLOB NOT NULL, " +
                            "`lutImageAssetId` BLOB NOT NULL, " +
                            "PRIMARY KEY(`id`)" +
                            ")")

                // INDEX: `index_DBLutOverlay_lutAssetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutAssetId` " +
                            "ON `DBLutOverlay` (`lutAssetId`)")

                // INDEX: `index_DBLutOverlay_lutImageAssetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutImageAssetId` " +
                            "ON `DBLutOverlay` (`lutImageAssetId`)")

                // TABLE: `DBPlaceholderContentNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBPlaceholderContentNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`orientation` INTEGER NOT NULL, " +
                        "`assetId` BLOB NOT NULL, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBPlaceholderContentNew_sceneId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_sceneId` " +
                            "ON `DBPlaceholderContentNew` (`sceneId`)")

                // INDEX: `index_DBPlaceholderContentNew_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_assetId` " +
                    "ON `DBPlaceholderContentNew` (`assetId`)")

                // TABLE: `DBSceneContent`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneContent` (" +
                        "`id` BLOB NOT NULL, " +
                        "`collaborativeId` TEXT, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "`assetId` BLOB NOT NULL, " +
                        "`startAt` INTEGER NOT NULL, " +
                        "`endAt` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBSceneContent_sceneId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_sceneId`" +
                        " ON `DBSceneContent` (`sceneId`)")

                // INDEX: `index_DBSceneContent_assetId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_assetId`" +
                        " ON `DBSceneContent` (`assetId`)")

                // INDEX: `index_DBSceneContent_collaborativeId`
                database.execSQL("CREATE INDEX IF NOT EXISTS" +
                        " `index_DBSceneContent_collaborativeId` ON `DBSceneContent`" +
                        " (`collaborativeId`)")

                // TABLE: `DBSceneNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`collaborativeId` TEXT, " +
                        "`projectId` BLOB NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`logoEnabled` INTEGER NOT NULL, " +
                        "`soundEnabled` INTEGER NOT NULL, " +
                        "`selectedTakeId` BLOB, " +
                        "`sceneOverlayId` BLOB NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`placeholderImageId` BLOB, " +
                        "`sampleVideoId` BLOB, " +
                        "`dynamic` INTEGER NOT NULL, " +
                        "`position` INTEGER NOT NULL, " +
                        "`sceneType` INTEGER NOT NULL, " +
                        "`lutOverlayId` BLOB, " +
                        "`virtualBackgroundId` BLOB, " +
                        "`transitionId` INTEGER, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBSceneNew_projectId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_projectId` ON" +
                        " `DBSceneNew` (`projectId`)")

                // INDEX: `index_DBSceneNew_collaborativeId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBSceneNew_collaborativeId` " +
                            "ON `DBSceneNew` (`collaborativeId`)")

                // INDEX: `index_DBSceneNew_selectedTakeId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_selectedTakeId` ON" +
                        " `DBSceneNew` (`selectedTakeId`)")

                // INDEX: `index_DBSceneNew_sceneOverlayId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sceneOverlayId` ON" +
                        " `DBSceneNew` (`sceneOverlayId`)")

                // INDEX: `index_DBSceneNew_placeholderImageId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_placeholderImageId`" +
                        " ON `DBSceneNew` (`placeholderImageId`)")

                // INDEX: `index_DBSceneNew_sampleVideoId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sampleVideoId` ON" +
                        " `DBSceneNew` (`sampleVideoId`)")

                // INDEX: `index_DBSceneNew_lutOverlayId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_lutOverlayId` ON" +
                        " `DBSceneNew` (`lutOverlayId`)")

                // INDEX: `index_DBSceneNew_virtualBackgroundId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_virtualBackgroundId`" +
                        " ON `DBSceneNew` (`virtualBackgroundId`)")

                // INDEX: `index_DBSceneNew_transitionId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_transitionId` ON" +
                        " `DBSceneNew` (`transitionId`)")

                // TABLE: `DBSceneOverlayNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlayNew` (" +
                        "`id` BLOB NOT NULL," +
                        " PRIMARY KEY(`id`)" +
                        ")")

                // TABLE: `DBSymbolOverlay`
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `DBSymbolOverlay` (" +
                            "`id` BLOB NOT NULL, " +
                            "`sceneOverlayId` BLOB NOT NULL, " +
                            "`isSvg` INTEGER NOT NULL, " +
                            "`duration` REAL NOT NULL, " +
                            "`height` REAL NOT NULL, " +
                            "`width` REAL NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`positionX` REAL NOT NULL, " +
                            "`positionY` REAL NOT NULL, " +
                            "`startTime` REAL NOT NULL, " +
                            "`assetId` BLOB NOT NULL, " +
                            "PRIMARY KEY(`id`), " +
                            "FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBSymbolOverlay_sceneOverlayId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_sceneOverlayId` " +
                    "ON `DBSymbolOverlay` (`sceneOverlayId`)")

                // INDEX: `index_DBSymbolOverlay_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_assetId` " +
                    "ON `DBSymbolOverlay` (`assetId`)")

                // TABLE: `DBTextOverlay`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBTextOverlay` (" +
                        "`id` BLOB NOT NULL, " +
                        "`sceneOverlayId` BLOB NOT NULL, " +
                        "`positionX` INTEGER NOT NULL, " +
                        "`positionY` INTEGER NOT NULL, " +
                        "`textWidth` INTEGER NOT NULL, " +
                        "`textHeight` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`startTime` INTEGER NOT NULL, " +
                        "`text` TEXT, " +
                        "`textSize` INTEGER NOT NULL, " +
                        "`fontId` TEXT NOT NULL, " +
                        "`textColor` INTEGER NOT NULL, " +
                        "`backgroundColor` INTEGER NOT NULL, " +
                        "`horizontalGravity` INTEGER NOT NULL, " +
                        "`verticalGravity` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBTextOverlay_sceneOverlayId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTextOverlay_sceneOverlayId`" +
                        " ON `DBTextOverlay` (`sceneOverlayId`)")

                // INDEX: `index_DBTextOverlay_fontId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTextOverlay_fontId` " +
                        "ON `DBTextOverlay` (`fontId`)")

                // TABLE: `DBVideoContentNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBVideoContentNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`orientation` INTEGER NOT NULL, " +
                        "`assetId` BLOB NOT NULL, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`)" +
                        " ON UPDATE NO ACTION ON DELETE CASCADE )")

                // INDEX: `index_DBVideoContentNew_sceneId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_sceneId` " +
                        "ON `DBVideoContentNew` (`sceneId`)")

                // INDEX: `index_DBVideoContentNew_assetId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_assetId` " +
                    "ON `DBVideoContentNew` (`assetId`)")

                // TABLE: `DBTemplateNew`
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBTemplateNew` (" +
                        "`name` TEXT NOT NULL, " +
                        "`userId` TEXT NOT NULL, " +
                        "`projectId` BLOB NOT NULL, " +
                        "PRIMARY KEY(`name`, `userId`))")

                // INDEX: `index_DBTemplateNew_projectId`
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_DBTemplateNew_projectId` " +
                            "ON `DBTemplateNew` (`projectId`)")
            }
        }

        /**
         * Migration between versions 101 and 102
         * Change project table. Make userId required
         */
        val MIGRATION_101_102: Migration = object : Migration(101, 102) {
            // Recreates DBProjectNew without copying rows, so every project is discarded. Dropping
            // it performs an implicit delete, and while foreign keys are enforced that delete
            // cascades to the tables declared with ON DELETE CASCADE against DBProjectNew. The
            // drop also removed the table's indexes, so the IF NOT EXISTS creates below build them
            // again.
            override fun migrate(database : SupportSQLiteDatabase) {

                database.execSQL("DROP TABLE DBProjectNew")


                database.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`companyId` TEXT, " +
                        "`isCollaborative` INTEGER NOT NULL, " +
                        "`collaborativeId` TEXT, " +
                        "`templateName` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`projectDescription` TEXT, " +
                        "`createDate` TEXT, " +
                        "`lastModifiedDate` INTEGER NOT NULL, " +
                        "`openerId` BLOB, " +
                        "`closerId` BLOB, " +
                        "`selectedMusicId` BLOB, " +
                        "`templateDefaultSoundId` BLOB, " +
                        "`selectedLogoId` BLOB, " +
                        "`numberOfRenderedVideos` INTEGER NOT NULL, " +
                        "`audioOverlayEnabled` INTEGER NOT NULL, " +
                        "`audioOverlayVolume` INTEGER NOT NULL, " +
                        "`audioSceneVolume` INTEGER NOT NULL, " +
                        "`backgroundMusicVolume` INTEGER NOT NULL, " +
                        "`projectChangedSinceLastRendering` INTEGER NOT NULL, " +
                        "`orientation` INTEGER, " +
                        "`userId` TEXT NOT NULL, " +
                        "`width` INTEGER, " +
                        "`height` INTEGER, " +
                        "`disclaimerAttribute` TEXT, " +
                        "`disclaimerText` TEXT, " +
                        "`deviceId` TEXT, " +
                        "`username` TEXT, " +
                        "`language` TEXT, " +
                        "PRIMARY KEY(`id`))")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_collaborativeId`" +
                        " ON `DBProjectNew` (`collaborativeId`)")

                // INDEX: `index_DBProjectNew_templateName`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` " +
                        "ON `DBProjectNew` (`templateName`)")

                // INDEX: `index_DBProjectNew_selectedMusicId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId`" +
                        " ON `DBProjectNew` (`selectedMusicId`)")

                // INDEX: `index_DBProjectNew_templateDefaultSoundId`
                database.execSQL("CREATE INDEX IF NOT EXISTS" +
                        " `index_DBProjectNew_templateDefaultSoundId`" +
                        " ON `DBProjectNew` (`templateDefaultSoundId`)")

                // INDEX: `index_DBProjectNew_selectedLogoId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` " +
                        "ON `DBProjectNew` (`selectedLogoId`)")

                // INDEX: `index_DBProjectNew_openerId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON" +
                        " `DBProjectNew` (`openerId`)")

                // INDEX: `index_DBProjectNew_closerId`
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON" +
                        " `DBProjectNew` (`closerId`)")

            }
        }

        /**
         * Migration between versions 102 and 103
         * Clears templates and projects and recreates `DBSceneOverlayNew` with a scene reference.
         */
        val MIGRATION_102_103: Migration = object : Migration(102, 103) {
            override fun migrate(database : SupportSQLiteDatabase) {
                // Dropping this parent table cascades, when enforcement is on, to
                // DBTeldeDexOverlay, DBSymbolOverlay and DBTextOverlay. All three reference it
                // with ON DELETE CASCADE. Without enforcement, their rows remain and point at
                // overlay ids that no longer exist.
                database.execSQL("DROP TABLE DBSceneOverlayNew")
                // Clearing DBProjectNew follows the same cascade rule and, while enforcement is
                // on, reaches scenes and the tables linked to projects. DBTemplateNew has no
                // foreign key, so it is cleared by its own statement.
                database.execSQL("DELETE FROM DBTemplateNew")
                database.execSQL("DELETE FROM DBProjectNew")
                // The recreated table adds sceneId with a cascading foreign key to DBSceneNew;
                // MIGRATION_103_104 adds the index on that column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlayNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")")


            }
        }
        /**
         * Recreates DBLutOverlay with a sceneId that cascades from DBSceneNew. The drop takes the
         * old rows and indexes with it, and both indexes are built again here. This step also adds
         * the index on DBSceneOverlayNew.sceneId, the column created by MIGRATION_102_103.
         */
        val MIGRATION_103_104 = object : Migration(103, 104) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE DBLutOverlay")

                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneOverlayNew_sceneId` ON `DBSceneOverlayNew` (`sceneId`)")

                db.execSQL("CREATE TABLE IF NOT EXISTS `DBLutOverlay` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `lutAssetId` BLOB NOT NULL, `lutImageAssetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutAssetId` ON `DBLutOverlay` (`lutAssetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutImageAssetId` ON `DBLutOverlay` (`lutImageAssetId`)")
            }
        }

        /**
         * Creates DBConsentContent, which links a scene to an asset with an optional
         * collaborativeId, and indexes sceneId, assetId and collaborativeId.
         */
        val MIGRATION_104_105 = object : Migration(104, 105) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBConsentContent` (`id` BLOB NOT NULL, `collaborativeId` TEXT, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_sceneId` ON `DBConsentContent` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_assetId` ON `DBConsentContent` (`assetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_collaborativeId` ON `DBConsentContent` (`collaborativeId`)")
            }
        }

        /**
         * Creates DBScenePermissionNew keyed by a BLOB id, with indexes on collaborativeId and
         * sceneId.
         */
        val MIGRATION_105_106 = object : Migration(105, 106) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `collaborativeId` TEXT NOT NULL, `user` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_collaborativeId` ON `DBScenePermissionNew` (`collaborativeId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` ON `DBScenePermissionNew` (`sceneId`)")
            }
        }

        /**
         * Deletes every asset that none of the listed tables references, clears both template
         * tables, and recreates DBProjectNew with NOT NULL openerId and closerId, which discards
         * all projects. Table names are matched without regard to case, so DBCLoser names
         * DBCloser.
         */
        val MIGRATION_106_107 = object : Migration(106, 107) {
            override fun migrate(db: SupportSQLiteDatabase) {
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
                // Expanded, the condition reads DBAsset.id NOT IN (SELECT assetId FROM DBOpener)
                // AND DBAsset.id NOT IN (...) for each listed table, so an asset survives if any
                // one table references it. Under SQL rules, a subquery that returns a NULL assetId
                // makes its NOT IN never true, and in that case no asset is deleted.
                db.execSQL("DELETE FROM DBAsset WHERE DBAsset.id NOT IN $assetIds")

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

        /**
         * Repeats MIGRATION_106_107's asset cleanup, then empties templates, user templates and
         * projects without changing any table layout.
         */
        val MIGRATION_107_108 = object : Migration(107, 108) {
            override fun migrate(db: SupportSQLiteDatabase) {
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
                db.execSQL("DELETE FROM DBProjectNew")
            }
        }

        /**
         * For assets referenced by the listed tables, sets uploadProgress to 100.0 and
         * uploadStatusType to 3. The SET clause is shared text spliced into each statement. An
         * asset referenced by several tables is updated once per table, each time to the same
         * values.
         */
        val MIGRATION_108_109 = object : Migration(108, 109) {
            override fun migrate(db: SupportSQLiteDatabase) {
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

        val MIGRATION_109_110 = object : Migration(109, 110) {
            @SuppressLint("Range")
            override fun migrate(db: SupportSQLiteDatabase) {
                db.query("SELECT * FROM DBAsset " +
                        " WHERE type = 0 AND downloadStatusType = 3").use { cursor ->
                    while (cursor.moveToNext()) {
                        val metadataId = cursor.getBlob(cursor.getColumnIndex("metadataId"))
                        val localPath = cursor.getString(cursor.getColumnIndex("localPath"))
                        if (metadataId != null) {
                            val values = ContentValues().apply {
                                val durationSeconds = File(localPath).getFileDuration().toLong()
                                put("duration", durationSeconds)
                            }
                            db.update("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", arrayOf(metadataId))
                        } else {
                            // Assets without metadata get a new metadata row linked by a fresh id
                            val assetId = cursor.getBlob(cursor.getColumnIndex("id"))
                            val newId = UUID.randomUUID()
                            val assetValues = ContentValues().apply { put("metadataId", convertUUIDToByte(newId)) }
                            // The asset row is updated before the metadata row is inserted; both
                            // writes use the same fresh id bytes, so the link is complete once
                            // both have run.
                            db.update("DBAsset", SQLiteDatabase.CONFLICT_REPLACE, assetValues, "id = ?", arrayOf(assetId))
                            val metadataValues = ContentValues().apply {
                                put("id", convertUUIDToByte(newId))
                                val durationSeconds = File(localPath).getFileDuration().toLong()
                                put("duration", durationSeconds)
                            }
                            db.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, metadataValues)
                        }
                    }
                }
            }
        }

        /**
         * Gives each transition asset whose local path ends in .jpg the file name
         * AssetType.VIDEO.fileName in the assets folder, and records the new path. Other
         * transition assets are left untouched. endsWith is case-sensitive, so a path ending in
         * .JPG does not match.
         */
        val MIGRATION_110_111 = object : Migration(110, 111) {
            @SuppressLint("Range")
            override fun migrate(db: SupportSQLiteDatabase) {
                // Transition assets stored under a .jpg path are moved to a video file name
                db.query("SELECT * FROM DBAsset WHERE id IN (SELECT assetId FROM DBTransition)").use { cursor ->
                    while (cursor.moveToNext()) {
                        cursor.getString(cursor.getColumnIndex("localPath"))
                        val assetId = cursor.getBlob(cursor.getColumnIndex("id"))
                        val localPath = cursor.getString(cursor.getColumnIndex("localPath"))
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

        /**
         * Adds lastProcessedVideoId to projects, then rebuilds DBVideo so that projectId becomes a
         * BLOB. The copy leaves projectId out, so every video comes across with a NULL projectId
         * while keeping its id and asset link. The renamed table still holds
         * index_DBVideo_assetId, so that index is dropped by name before it is created on the new
         * table.
         */
        val MIGRATION_111_112 = object : Migration(111, 112) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE DBProjectNew ADD COLUMN lastProcessedVideoId BLOB")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_lastProcessedVideoId` ON `DBProjectNew` (`lastProcessedVideoId`)")

                db.execSQL("ALTER TABLE `DBVideo` RENAME TO db_video_old")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` BLOB, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("DROP INDEX IF EXISTS index_DBVideo_assetId")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                db.execSQL("INSERT INTO DBVideo (`id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId`) SELECT `id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId` FROM db_video_old")
                db.execSQL("DROP TABLE db_video_old")
            }
        }

        /**
         * Adds three DBUser flags with defaults. Every existing user starts with push
         * notifications 1, upload over mobile data 0 and automatic upload 1.
         */
        val MIGRATION_112_113 = object : Migration(112, 113) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enablePushNotifications INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enableUploadOverMobileData INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN enableAutomaticUpload INTEGER NOT NULL DEFAULT 1")
            }
        }

        /**
         * Adds two DBUser flags, and every existing user takes the default 0 in both.
         */
        val MIGRATION_113_114 = object : Migration(113, 114) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE DBUser ADD COLUMN camera2SupportChecked INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE DBUser ADD COLUMN camera2Supported INTEGER NOT NULL DEFAULT 0")
            }
        }
        // Schema 114 -> 115: clears projects, templates and users, drops and recreates the
        // project, scene, overlay, content and template tables with their indexes, and
        // rebuilds DBVideo while keeping its rows.
        val MIGRATION_114_115: Migration = object : Migration(
            114,
            115
        ) {
            override fun migrate(db: SupportSQLiteDatabase) {

                db.execSQL("DELETE FROM DBProjectNew")
                db.execSQL("DELETE FROM DBTemplateNew")
                db.execSQL("DELETE FROM DBUserTemplate")
                db.execSQL("DELETE FROM DBUser")

                db.execSQL("PRAGMA foreign_keys=off")
                db.execSQL("DROP TABLE DBAudioOverlayNew")
                db.execSQL("DROP TABLE DBImageOverlayNew")
                db.execSQL("DROP TABLE DBProjectAdminNew")
                db.execSQL("DROP TABLE DBProjectNew")
                db.execSQL("DROP TABLE DBProjectOwnerNew")
                db.execSQL("DROP TABLE DBProjectUserNew")
                db.execSQL("DROP TABLE DBConsentContent")
                db.execSQL("DROP TABLE DBLutOverlay")
                db.execSQL("DROP TABLE DBPlaceholderContentNew")
                db.execSQL("DROP TABLE DBSceneContent")
                db.execSQL("DROP TABLE DBSceneNew")
                db.execSQL("DROP TABLE DBSceneOverlayNew")
                db.execSQL("DROP TABLE DBScenePermissionNew")
                db.execSQL("DROP TABLE DBSymbolOverlay")
                db.execSQL("DROP TABLE DBTemplateNew")
                db.execSQL("DROP TABLE DBVideoContentNew")

                db.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_projectId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` ON `DBAudioOverlayNew` (`projectId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` ON `DBAudioOverlayNew` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBImageOverlayNew_projectId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBImageOverlayNew_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBImageOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `position` TEXT NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_projectId` ON `DBImageOverlayNew` (`projectId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_assetId` ON `DBImageOverlayNew` (`assetId`)")

                // The project admin, owner and user tables lose collaborativeProjectId and are
                // keyed on projectId plus the person.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectAdminNew` (`projectId` BLOB NOT NULL, `admin` TEXT NOT NULL, PRIMARY KEY(`projectId`, `admin`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectOwnerNew` (`projectId` BLOB NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `ownerId`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectUserNew` (`projectId` BLOB NOT NULL, `user` TEXT NOT NULL, `pendingInvite` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `user`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_collaborativeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_templateName`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_selectedMusicId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_templateDefaultSoundId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_selectedLogoId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_openerId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_closerId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_lastProcessedVideoId`")
                // DBProjectNew no longer has isCollaborative or collaborativeId, and its
                // collaborativeId index is not recreated.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectNew` (`id` BLOB NOT NULL, `companyId` TEXT, `templateName` TEXT NOT NULL, `name` TEXT NOT NULL, `projectDescription` TEXT, `createDate` TEXT, `lastModifiedDate` INTEGER NOT NULL, `openerId` BLOB NOT NULL, `closerId` BLOB NOT NULL, `selectedMusicId` BLOB, `templateDefaultSoundId` BLOB, `selectedLogoId` BLOB, `numberOfRenderedVideos` INTEGER NOT NULL, `audioOverlayEnabled` INTEGER NOT NULL, `audioOverlayVolume` INTEGER NOT NULL, `audioSceneVolume` INTEGER NOT NULL, `backgroundMusicVolume` INTEGER NOT NULL, `projectChangedSinceLastRendering` INTEGER NOT NULL, `orientation` INTEGER, `userId` TEXT NOT NULL, `lastProcessedVideoId` BLOB, `width` INTEGER, `height` INTEGER, `disclaimerAttribute` TEXT, `disclaimerText` TEXT, `deviceId` TEXT, `username` TEXT, `language` TEXT, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` ON `DBProjectNew` (`templateName`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId` ON `DBProjectNew` (`selectedMusicId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateDefaultSoundId` ON `DBProjectNew` (`templateDefaultSoundId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` ON `DBProjectNew` (`selectedLogoId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON `DBProjectNew` (`openerId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON `DBProjectNew` (`closerId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_lastProcessedVideoId` ON `DBProjectNew` (`lastProcessedVideoId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBLutOverlay_lutAssetId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBLutOverlay_lutImageAssetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBLutOverlay` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `lutAssetId` BLOB NOT NULL, `lutImageAssetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutAssetId` ON `DBLutOverlay` (`lutAssetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_lutImageAssetId` ON `DBLutOverlay` (`lutImageAssetId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_sceneId` ON `DBLutOverlay` (`sceneId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_sceneId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_assetId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_collaborativeId`")
                // Consent-content and scene-content ids change to TEXT and both tables lose
                // collaborativeId. MIGRATION_126_127 later fills these ids with ObjectIdParcelable
                // hex strings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBConsentContent` (`id` TEXT NOT NULL, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_sceneId` ON `DBConsentContent` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBConsentContent_assetId` ON `DBConsentContent` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBPlaceholderContentNew_sceneId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBPlaceholderContentNew_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBPlaceholderContentNew` (`id` BLOB NOT NULL, `orientation` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `sceneId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_sceneId` ON `DBPlaceholderContentNew` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBPlaceholderContentNew_assetId` ON `DBPlaceholderContentNew` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneContent_sceneId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneContent_assetId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneContent_collaborativeId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneContent` (`id` TEXT NOT NULL, `sceneId` BLOB NOT NULL, `assetId` BLOB NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_sceneId` ON `DBSceneContent` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneContent_assetId` ON `DBSceneContent` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_projectId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_collaborativeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_selectedTakeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_sceneOverlayId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_placeholderImageId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_sampleVideoId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_lutOverlayId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_virtualBackgroundId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneNew_transitionId`")
                // DBSceneNew drops collaborativeId, and selectedTakeId becomes TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `logoEnabled` INTEGER NOT NULL, `soundEnabled` INTEGER NOT NULL, `selectedTakeId` TEXT, `sceneOverlayId` BLOB NOT NULL, `duration` INTEGER NOT NULL, `placeholderImageId` BLOB, `sampleVideoId` BLOB, `dynamic` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `lutOverlayId` BLOB, `virtualBackgroundId` BLOB, `transitionId` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_projectId` ON `DBSceneNew` (`projectId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_selectedTakeId` ON `DBSceneNew` (`selectedTakeId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sceneOverlayId` ON `DBSceneNew` (`sceneOverlayId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_placeholderImageId` ON `DBSceneNew` (`placeholderImageId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_sampleVideoId` ON `DBSceneNew` (`sampleVideoId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_lutOverlayId` ON `DBSceneNew` (`lutOverlayId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_virtualBackgroundId` ON `DBSceneNew` (`virtualBackgroundId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_transitionId` ON `DBSceneNew` (`transitionId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBSceneOverlayNew_sceneId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlayNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneOverlayNew_sceneId` ON `DBSceneOverlayNew` (`sceneId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBVideoContentNew_sceneId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBVideoContentNew_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideoContentNew` (`id` BLOB NOT NULL, `orientation` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `sceneId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_sceneId` ON `DBVideoContentNew` (`sceneId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideoContentNew_assetId` ON `DBVideoContentNew` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBTemplateNew_projectId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBTemplateNew` (`name` TEXT NOT NULL, `userId` TEXT NOT NULL, `projectId` BLOB NOT NULL, PRIMARY KEY(`name`, `userId`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplateNew_projectId` ON `DBTemplateNew` (`projectId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBScenePermissionNew_collaborativeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBScenePermissionNew_sceneId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `user` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` ON `DBScenePermissionNew` (`sceneId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBSymbolOverlay_sceneOverlayId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSymbolOverlay_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlay` (`id` TEXT NOT NULL, `sceneOverlayId` BLOB NOT NULL, `isSvg` INTEGER NOT NULL, `duration` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_sceneOverlayId` ON `DBSymbolOverlay` (`sceneOverlayId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_assetId` ON `DBSymbolOverlay` (`assetId`)")


                // DBVideo is rebuilt exactly as in MIGRATION_111_112, again copying every column
                // except projectId, which becomes NULL.
                db.execSQL("ALTER TABLE `DBVideo` RENAME TO db_video_old")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` BLOB, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("DROP INDEX IF EXISTS index_DBVideo_assetId")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                db.execSQL("INSERT INTO DBVideo (`id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId`) SELECT `id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId` FROM db_video_old")
                db.execSQL("DROP TABLE db_video_old")

                db.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Recreates DBScenePermissionNew keyed by (sceneId, user), without an id column, and
         * discards the existing permission rows. The drop already removed the sceneId index, so IF
         * EXISTS keeps the next drop from failing.
         */
        val MIGRATION_115_116 = object : Migration(115, 116) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("DROP TABLE DBScenePermissionNew")
                database.execSQL("DROP INDEX IF EXISTS index_DBScenePermissionNew_sceneId")
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (" +
                        "`sceneId` BLOB NOT NULL, " +
                        "`user` TEXT NOT NULL, " +
                        "`pending` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`sceneId`, `user`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` " +
                        "ON `DBScenePermissionNew` (`sceneId`)")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Adds a deleted flag to projects, nullable names to LUT and TeldeDex overlays, a lutId to
         * LUT overlays, and endAtRelativeToDuration to scene content. It then creates
         * DBVirtualBackgroundOverlay, tied to a scene with cascade delete. The NOT NULL columns
         * carry DEFAULT 0 so that existing rows can take them.
         */
        val MIGRATION_116_117 = object : Migration(116, 117) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBProjectNew ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")

                database.execSQL("ALTER TABLE DBTeldeDexOverlay ADD COLUMN name TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE DBLutOverlay ADD COLUMN name TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE DBLutOverlay ADD COLUMN lutId TEXT DEFAULT NULL")

                database.execSQL("ALTER TABLE DBSceneContent ADD COLUMN endAtRelativeToDuration INTEGER NOT NULL DEFAULT 0")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBVirtualBackgroundOverlay` (" +
                        "`id` BLOB NOT NULL, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "`virtualBackgroundId` TEXT, " +
                        "`assetId` BLOB, " +
                        "`name` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackgroundOverlay_assetId` " +
                        "ON `DBVirtualBackgroundOverlay` (`assetId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVirtualBackgroundOverlay_sceneId` " +
                        "ON `DBVirtualBackgroundOverlay` (`sceneId`)")
            }
        }

        /**
         * Merges remoteDetailsUrl into remoteUrl and records in urlType which one was kept. Rows
         * with a remoteDetailsUrl are copied first, with that value and urlType 0; the second copy
         * adds rows with a remoteUrl and urlType 1. INSERT OR IGNORE skips any row that would
         * repeat an id or, through the new unique indexes, a localPath or remoteUrl already taken.
         */
        val MIGRATION_117_118 = object : Migration(117, 118) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE DBAsset RENAME TO DBAsset_old")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAsset` (" +
                        "`id` BLOB NOT NULL, " +
                        "`type` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`downloadStatusType` INTEGER NOT NULL, " +
                        "`uploadStatusType` INTEGER NOT NULL, " +
                        "`downloadProgress` REAL NOT NULL, " +
                        "`uploadProgress` REAL NOT NULL, " +
                        "`localPath` TEXT, " +
                        "`remoteUrl` TEXT, " +
                        "`urlType` INTEGER NOT NULL, " +
                        "`metadataId` BLOB, " +
                        "PRIMARY KEY(`id`))")
                // The old metadataId index moved with DBAsset_old, so it is dropped by name before
                // it is created on the new table.
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_metadataId`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` " +
                        "ON `DBAsset` (`metadataId`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBAsset_localPath` " +
                        "ON `DBAsset` (`localPath`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBAsset_remoteUrl` " +
                        "ON `DBAsset` (`remoteUrl`)")

                // Worked through: an asset with both URLs lands in the first copy with its details
                // URL and urlType 0, and the second copy ignores it on the id key. An asset with
                // only remoteUrl gets urlType 1, and an asset with neither is left behind. Unique
                // indexes in SQLite allow several NULLs, so assets without a local path never
                // collide on it.
                database.execSQL("INSERT OR IGNORE INTO DBAsset(id, type, status, downloadStatusType, " +
                        "uploadStatusType, downloadProgress, uploadProgress, localPath, remoteUrl, urlType, metadataId) " +
                        "SELECT id, type, status, downloadStatusType, uploadStatusType, downloadProgress, uploadProgress, " +
                        "localPath, remoteDetailsUrl, 0, metadataId FROM DBAsset_old WHERE remoteDetailsUrl IS NOT NULL")
                database.execSQL("INSERT OR IGNORE INTO DBAsset(id, type, status, downloadStatusType, " +
                        "uploadStatusType, downloadProgress, uploadProgress, localPath, remoteUrl, urlType, metadataId) " +
                        "SELECT id, type, status, downloadStatusType, uploadStatusType, downloadProgress, uploadProgress, " +
                        "localPath, remoteUrl, 1, metadataId FROM DBAsset_old WHERE remoteUrl IS NOT NULL")

                database.execSQL("DROP TABLE DBAsset_old")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Removes the unique index on localPath added by MIGRATION_117_118, so from now on several
         * assets may share a path.
         */
        val MIGRATION_118_119 = object : Migration(118, 119) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_localPath`")
            }
        }

        /**
         * Removes the unique index on remoteUrl, so from now on several assets may share a URL.
         */
        val MIGRATION_119_120 = object : Migration(119, 120) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_remoteUrl`")
            }
        }

        /**
         * Moves user settings out of DBUser into DBUserPreference, keyed by userId. The same old
         * rows feed both copies: the named identity columns go to the rebuilt DBUser and the five
         * flags go to DBUserPreference. Two old rows that share a userId break the preference
         * table's primary key and fail the step.
         */
        val MIGRATION_120_121 = object : Migration(120, 121) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The rename comes first so that the old rows stay readable while the new DBUser
                // takes the name.
                database.execSQL("ALTER TABLE DBUser RENAME TO DBUser_old")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBUser` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`userId` TEXT NOT NULL, " +
                        "`username` TEXT NOT NULL, " +
                        "`email` TEXT NOT NULL, " +
                        "`companyId` TEXT NOT NULL, " +
                        "`shareVideoPermission` INTEGER NOT NULL, " +
                        "`accessToken` TEXT, " +
                        "`refreshToken` TEXT, " +
                        "`collaborationToken` TEXT, " +
                        "PRIMARY KEY(`id`))")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBUserPreference` (" +
                        "`userId` TEXT NOT NULL, " +
                        "`enablePushNotifications` INTEGER NOT NULL, " +
                        "`enableAutomaticUpload` INTEGER NOT NULL, " +
                        "`enableUploadOverMobileData` INTEGER NOT NULL, " +
                        "`camera2SupportChecked` INTEGER NOT NULL, " +
                        "`camera2Supported` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`userId`))")

                val columns = "`id`, `userId`, `username`, `email`, `companyId`, `shareVideoPermission`, " +
                        "`accessToken`, `refreshToken`, `collaborationToken`"

                // One column list serves both sides of the copy, so every name in it must exist in
                // the old DBUser. The flags added by MIGRATION_112_113 and MIGRATION_113_114 feed
                // the second copy.
                database.execSQL("INSERT INTO DBUser ($columns) SELECT $columns FROM DBUser_old")

                database.execSQL("INSERT INTO DBUserPreference (" +
                        "`userId`, `enablePushNotifications`, `enableAutomaticUpload`, `enableUploadOverMobileData`, " +
                        "`camera2SupportChecked`, `camera2Supported`) " +
                        "SELECT `userId`, `enablePushNotifications`, `enableAutomaticUpload`, `enableUploadOverMobileData`, " +
                        "`camera2SupportChecked`, `camera2Supported` FROM DBUser_old")

                database.execSQL("DROP TABLE DBUser_old")
            }
        }

        /**
         * Replaces DBUploadRequest with a version keyed by (assetId, partNumber) that cascades
         * from DBAsset; upload parts recorded against videos are discarded. The index went with
         * the dropped table, so the explicit index drop finds nothing.
         */
        val MIGRATION_121_122 = object : Migration(121, 122) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("DROP TABLE DBUploadRequest")
                database.execSQL("DROP INDEX IF EXISTS index_DBUploadRequest_videoId")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBUploadRequest` (" +
                        "`url` TEXT NOT NULL, " +
                        "`partNumber` INTEGER NOT NULL, " +
                        "`assetId` BLOB NOT NULL, " +
                        "`eTag` TEXT, " +
                        "PRIMARY KEY(`assetId`, `partNumber`), " +
                        "FOREIGN KEY(`assetId`) REFERENCES `DBAsset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBUploadRequest_assetId` " +
                        "ON `DBUploadRequest` (`assetId`)")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Sets downloadStatusType to 0 and downloadProgress to 0.0 on every asset that a DBSymbol
         * row references; all other assets are untouched.
         */
        val MIGRATION_122_123 = object : Migration(122, 123) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("UPDATE DBAsset SET " +
                        "downloadStatusType = 0, " +
                        "downloadProgress = 0.0 " +
                        "WHERE id in (SELECT assetId FROM DBSymbol)")
            }
        }

        /**
         * Adds overlayType and sets it from the child table that references each scene overlay.
         * The updates run in the order text, TeldeDex, symbol, so an overlay referenced by more
         * than one child table takes the last match: one with a text child and a symbol child ends
         * as 2. An overlay with no child keeps the default 0.
         */
        val MIGRATION_123_124 = object : Migration(123, 124) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBSceneOverlayNew ADD COLUMN overlayType INTEGER NOT NULL DEFAULT 0")

                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 0 WHERE " +
                        "EXISTS (SELECT 1 FROM DBTextOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 1 WHERE " +
                        "EXISTS (SELECT 1 FROM DBTeldeDexOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 2 WHERE " +
                        "EXISTS (SELECT 1 FROM DBSymbolOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
            }
        }

        /**
         * Adds newProject to projects, and every existing project takes the default 0.
         */
        val MIGRATION_124_125 = object : Migration(124, 125) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBProjectNew ADD COLUMN newProject INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds collaborationProtocol to DBUser, then deletes every user row; DBUserPreference is
         * left as it is.
         */
        val MIGRATION_125_126 = object : Migration(125, 126) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBUser " +
                        "ADD COLUMN collaborationProtocol INTEGER NOT NULL DEFAULT 0")

                database.execSQL("DELETE FROM DBUser")
            }
        }

        /**
         * Copies legacy scene media of non-template projects into assets. Only rows whose
         * originalVideoLocation is NULL are read, and a row is used only when the media location,
         * the project location and the scene's collaborativeMongoId are all present. Each file
         * under <projectsFolder>/<projectLocation>/data is copied, not moved, to a new asset's
         * file. The asset is recorded as downloaded but not uploaded, then linked to its scene
         * through DBConsentContent for consent media or through DBSceneContent otherwise.
         */
        val MIGRATION_126_127 = object : Migration(126, 127) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database
                    // Copy legacy scene media into assets and link them to their scenes
                    .query(
                        "SELECT " +
                                "DBSceneMedia.videoLocation, " +
                                "DBProject.projectLocation, " +
                                "DBScene.collaborativeMongoId, " +
                                "DBSceneMedia.contentType, " +
                                "DBSceneMedia.isGdpr, " +
                                "DBSceneMedia.type " +
                                "FROM DBSceneMedia " +
                                "INNER JOIN DBScene on DBScene.id = DBSceneMedia.sceneId " +
                                "INNER JOIN DBProject on DBProject.id = DBScene.projectId " +
                                "WHERE isTemplate = 0 AND DBSceneMedia.originalVideoLocation IS NULL"
                    )
                    .use { cursor ->
                        while (cursor.moveToNext()) {
                            val mediaLocation = if (cursor.isNull(0)) null else cursor.getString(0)
                            val projectLocation = if (cursor.isNull(1)) null else cursor.getString(1)
                            val collaborativeMongoId = if (cursor.isNull(2)) null else cursor.getString(2)
                            val contentType = if (cursor.isNull(3)) null else cursor.getString(3)
                            val isGdpr = if (cursor.isNull(4)) null else cursor.getInt(4)
                            val type = if (cursor.isNull(5)) null else cursor.getString(5)
                            val isConsent = isGdpr == 1

                            // type 'object', in any letter case, gives UrlType.OBJECT; every other
                            // value, NULL included, gives UrlType.URL.
                            val urlType = if (type.equals("object", true)) UrlType.OBJECT else UrlType.URL

                            if (mediaLocation != null && projectLocation != null && collaborativeMongoId != null) {
                                val projectFolder = File(StorageFolders.projectsFolder, projectLocation)
                                val localFile = File(File(projectFolder, "data"), mediaLocation)
                                // Only a contentType of exactly image makes an IMAGE asset; video,
                                // color, NULL and any other value make a VIDEO asset.
                                val asset = Asset.createEmptyAsset(if (contentType == "image") AssetType.IMAGE else AssetType.VIDEO)
                                try {
                                    // A failed copy is logged and the row skipped before any
                                    // database row is written for it.
                                    FileUtils.copyFile(localFile, asset.localFile)
                                } catch (t: Throwable) {
                                    Logger.logError(t)
                                    continue
                                }

                                // Video assets get a new metadata row holding the copied file's
                                // duration. Other assets take their metadata id from
                                // Asset.metadata when it is non-null and otherwise keep metadataId
                                // NULL.
                                val assetMetadataId = UUID.randomUUID()
                                //Add video metadata for legacy asset
                                if (asset.type == AssetType.VIDEO) {
                                    val videoMetadataValues = ContentValues()
                                    videoMetadataValues.put("id", convertUUIDToByte(assetMetadataId))
                                    videoMetadataValues.put(
                                        "duration",
                                        asset.localFile.getFileDuration(false).toLong()
                                    )
                                    database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, videoMetadataValues)
                                }

                                val assetValues = ContentValues()
                                assetValues.put("id", convertUUIDToByte(asset.id))
                                assetValues.put("type", asset.type.ordinal)
                                assetValues.put("status", AssetStatus.ACTIVE.ordinal)
                                assetValues.put("localPath", asset.localPath)
                                assetValues.put("downloadProgress", 100.toDouble())
                                assetValues.put("uploadProgress", 0.toDouble())
                                assetValues.put("uploadStatusType", SyncStatusType.NONE.ordinal)
                                assetValues.put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                                assetValues.put("urlType", urlType.ordinal)

                                if (asset.type == AssetType.VIDEO) {
                                    assetValues.put("metadataId", convertUUIDToByte(assetMetadataId))
                                } else if (asset.metadata != null) {
                                    assetValues.put("metadataId", convertUUIDToByte(asset.metadata.id))
                                }

                                database.insert(
                                    "DBAsset",
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                    assetValues
                                )

                                val sceneAssetValues = ContentValues()
                                // Each link row gets a fresh ObjectIdParcelable hex string as its
                                // TEXT id. Its sceneId is the old scene's collaborativeMongoId,
                                // passed through ObjectIdParcelable and then
                                // Converters.convertObjectId.
                                val mediaId = ObjectIdParcelable().hexString
                                sceneAssetValues.put("id", mediaId)
                                sceneAssetValues.put("sceneId", Converters.convertObjectId(ObjectIdParcelable(collaborativeMongoId)))
                                sceneAssetValues.put("assetId", convertUUIDToByte(asset.id))

                                // isGdpr equal to 1 sends the link to DBConsentContent. Any other
                                // value, NULL included, sends it to DBSceneContent with startAt,
                                // endAt and endAtRelativeToDuration all set to 0.
                                if (isConsent) {
                                    database.insert(
                                        "DBConsentContent",
                                        SQLiteDatabase.CONFLICT_REPLACE,
                                        sceneAssetValues
                                    )
                                } else {
                                    sceneAssetValues.put("startAt", 0)
                                    sceneAssetValues.put("endAt", 0)
                                    sceneAssetValues.put("endAtRelativeToDuration", 0)
                                    database.insert(
                                        "DBSceneContent",
                                        SQLiteDatabase.CONFLICT_REPLACE,
                                        sceneAssetValues
                                    )
                                }
                            }
                        }
                    }
            }
        }

        /**
         * Adds allowSendboxAccess to user preferences, and every existing row takes the default 0.
         */
        val MIGRATION_127_128 = object : Migration(127, 128) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBUserPreference " +
                        "ADD COLUMN allowSendboxAccess INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds a deleted flag with default 0 to both scene content and consent content.
         */
        val MIGRATION_128_129 = object : Migration(128, 129) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBSceneContent ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE DBConsentContent ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Adds a nullable approvalStatus to videos, and every existing video reads NULL.
         */
        val MIGRATION_129_130 = object : Migration(129, 130) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBVideo ADD COLUMN approvalStatus INTEGER DEFAULT NULL")
            }
        }

        /**
         * Adds approvalProcessType to users, and every existing user gets the ordinal of
         * ApprovalProcessType.NONE, read when the SQL string is built. An ordinal follows the
         * enum's declaration order, so the stored number is tied to that order.
         */
        val MIGRATION_130_131 = object : Migration(130, 131) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBUser " +
                        "ADD COLUMN approvalProcessType INTEGER NOT NULL DEFAULT ${ApprovalProcessType.NONE.ordinal}")
            }
        }

        /**
         * Creates DBApprovalRequest, tied to a video with cascade delete and indexed on videoId;
         * emails and comment are NOT NULL text.
         */
        val MIGRATION_131_132 = object : Migration(131, 132) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBApprovalRequest` (" +
                        "`id` BLOB NOT NULL, " +
                        "`videoId` BLOB NOT NULL, " +
                        "`emails` TEXT NOT NULL, " +
                        "`comment` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`videoId`) REFERENCES `DBVideo`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBApprovalRequest_videoId` ON `DBApprovalRequest` (`videoId`)")

            }
        }

        /**
         * Adds a nullable lastModifiedDate to assets, and adds showReArrangeScenesOption to
         * preferences with default 1.
         */
        val MIGRATION_132_133 = object : Migration(132, 133) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBAsset ADD COLUMN lastModifiedDate TEXT DEFAULT NULL")

                database.execSQL("ALTER TABLE DBUserPreference " +
                        "ADD COLUMN showReArrangeScenesOption INTEGER NOT NULL DEFAULT 1")
            }
        }

        /**
         * Adds previousProjectDuration to projects, and every existing project takes the default
         * 0.
         */
        val MIGRATION_133_134 = object : Migration(133, 134) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBProjectNew ADD COLUMN previousProjectDuration INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Drops the old DBTemplate, whose role DBTemplateNew has taken over. There is no IF
         * EXISTS, so a missing table makes the step fail.
         */
        val MIGRATION_134_135 = object : Migration(134, 135) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE DBTemplate")
            }
        }









        /**
         * Drops the legacy integer-keyed tables. This step must stay after MIGRATION_126_127,
         * which reads DBSceneMedia, DBScene and DBProject to build assets. No DROP here uses IF
         * EXISTS, so a missing table makes the step fail.
         */
        val MIGRATION_135_136 = object : Migration(135, 136) {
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
         * Rebuilds DBSceneNew to add bRoleOffset and a self-referencing parentSceneId. The copy
         * lists only the old columns, so both new columns start NULL for every scene. Deleting a
         * parent scene sets its children's parentSceneId to NULL.
         */
        val MIGRATION_136_137 = object : Migration(136, 137) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // Rename existing table
                database.execSQL("ALTER TABLE `DBSceneNew` RENAME TO db_scene_new_old")

                // Create new scene table
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `logoEnabled` INTEGER NOT NULL, `soundEnabled` INTEGER NOT NULL, `selectedTakeId` TEXT, `sceneOverlayId` BLOB NOT NULL, `duration` INTEGER NOT NULL, `placeholderImageId` BLOB, `sampleVideoId` BLOB, `dynamic` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `lutOverlayId` BLOB, `virtualBackgroundId` BLOB, `transitionId` INTEGER, `bRoleOffset` REAL, `parentSceneId` BLOB, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`parentSceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")

                // Copy existing records
                database.execSQL("INSERT INTO `DBSceneNew` (`id`, `projectId`, `name`, `title`, `description`, `logoEnabled`, `soundEnabled`, `selectedTakeId`, `sceneOverlayId`, `duration`, `placeholderImageId`, `sampleVideoId`, `dynamic`, `position`, `sceneType`, `lutOverlayId`, `virtualBackgroundId`, `transitionId`) SELECT `id`, `projectId`, `name`, `title`, `description`, `logoEnabled`, `soundEnabled`, `selectedTakeId`, `sceneOverlayId`, `duration`, `placeholderImageId`, `sampleVideoId`, `dynamic`, `position`, `sceneType`, `lutOverlayId`, `virtualBackgroundId`, `transitionId` FROM db_scene_new_old")
                // The scene indexes moved with the renamed table, so they are dropped by name
                // before the creates below; otherwise IF NOT EXISTS would find them and skip.
                // index_DBSceneNew_collaborativeId is dropped and not recreated, because
                // DBSceneNew has had no collaborativeId column since MIGRATION_114_115.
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
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSceneNew_parentSceneId` ON `DBSceneNew` (`parentSceneId`)")

                // Drop old table
                database.execSQL("DROP TABLE db_scene_new_old")

                // Enable foreign keys again
                database.execSQL("PRAGMA foreign_keys=on")

            }
        }

        /**
         * Changes the id column from BLOB to TEXT. The conversion needs UUIDUtil, so rows are
         * copied one at a time in Kotlin rather than with INSERT ... SELECT.
         */
        val MIGRATION_137_138 = object : Migration(137, 138) {
            // projectId and assetId stay BLOBs and are copied exactly as read. The two indexes are
            // dropped before the new table is created, because they moved with the renamed table
            // and would otherwise block the IF NOT EXISTS creates.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                database.execSQL("ALTER TABLE DBAudioOverlayNew RENAME TO DBAudioOverlayNew_old")
                database.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_projectId`")
                database.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_assetId`")

                database.execSQL("CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (`id` TEXT NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` ON `DBAudioOverlayNew` (`projectId`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` ON `DBAudioOverlayNew` (`assetId`)")

                database.query("SELECT * FROM DBAudioOverlayNew_old").use { cursor ->
                    while (cursor.moveToNext()) {
                        val contentValue = ContentValues()
                        val readIdSafe = cursor.getBlob(0)
                        // The stored bytes become a UUID and then its canonical text form, such as
                        // 123e4567-e89b-12d3-a456-426614174000.
                        val id = convertByteToUUID(readIdSafe)
                        contentValue.put("id", id.toString())
                        contentValue.put("projectId", cursor.getBlob(1))
                        contentValue.put("startMs", cursor.getInt(2))
                        contentValue.put("isInvalid", cursor.getInt(3))
                        contentValue.put("assetId", cursor.getBlob(4))
                        // A duplicate id overwrites the
                        // earlier row instead of failing the migration.
                        database.insert("DBAudioOverlayNew", SQLiteDatabase.CONFLICT_REPLACE, contentValue)
                    }
                }

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Adds a deleted flag to audio overlays, and every existing overlay takes the default 0.
         */
        val MIGRATION_138_139 = object : Migration(138, 139) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBAudioOverlayNew ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
            }
        }


        /**
         * Renames .3gp asset files to .aac and rewrites the stored paths. String.replace and SQL
         * REPLACE both change every occurrence, so /a/rec.3gp becomes /a/rec.aac. A file that
         * fails to move is logged and skipped. The final UPDATE rewrites every matching path
         * whether or not its file moved.
         */
        val MIGRATION_139_140 = object : Migration(139, 140) {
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


        /**
         * Runs the same rename and update as MIGRATION_139_140. On a database that went through
         * that step no path still ends in .3gp, so the query finds no rows and the update changes
         * nothing.
         */
        val MIGRATION_140_141 = object : Migration(140, 141) {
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

        /**
         * Unlike the other steps this is a function, and every call builds a new Migration95To96
         * with the given Context.
         */
        fun MIGRATION_95_96(context: Context): Migration = Migration95To96(context)

    }
}
