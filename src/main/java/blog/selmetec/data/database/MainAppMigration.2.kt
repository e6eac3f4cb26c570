package blog.selmetec.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import blog.selmetec.data.entity.common.SyncState
import app.media.MediaUtils2
import app.media.PlaceholderImages
import app.storage.StorageFolders
import java.io.File
import java.io.IOException

/**
 * Each migration moves the schema up exactly one version and assumes the shape the previous step
 * left. A database already past a version never reruns that step, so changing a step only affects
 * databases that have not reached it yet.
 */
@Suppress("MagicNumber", "UnusedPrivateMember")
class MainAppMigration {
    companion object {
        /**
         * Add scene permissions, project users and project owners
         */
        private val MIGRATION_47_48 = object : Migration(47, 48) {
            // Rows in these tables go with their scene or project through ON DELETE CASCADE when
            // foreign keys are enforced. Each primary key keeps a pairing from being stored twice.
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
        private val MIGRATION_48_49 = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                ALTER TABLE `DBSceneMedia` 
                ADD COLUMN `originalVideoLocation` TEXT 
                DEFAULT NULL
                """.trimIndent()
                )

                // The composite key allows one row per part number per media. ON DELETE CASCADE
                // removes a media's part rows with it when foreign keys are enforced.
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


                // Room checks the migrated schema against its entities, so this index name and
                // column must match what the entity declares.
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
        private val MIGRATION_49_50 = object : Migration(49, 50) {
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
        private val MIGRATION_50_51 = object : Migration(50, 51) {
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
        private val MIGRATION_51_52 = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL requires the default here, so existing media starts at 0.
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
                DEFAULT ${SyncState.UNKNOWN}
                """.trimIndent()
                )
            }
        }

        /**
         * Remove isImage and add contentType
         */
        private val MIGRATION_52_53 = object : Migration(52, 53) {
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

                // Content types come from the old scene's flags, so these updates must run while
                // db_scene_old still exists. isImage = 1 gives 'image' whatever isBackground is.
                // isImage = 0 with isBackground = 1 gives 'color', and both 0 give 'video'. Media
                // whose sceneId matches no old scene keeps a NULL contentType.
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
                // same scenes. collaborativeMongoId is not in the list, so it is NULL on every
                // existing scene. isImage and isBackground are left behind with the old table.
                database.execSQL(
                    """
                    INSERT INTO `DBScene` (`id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId`) 
                    SELECT `id`, `companyLogoEnabled`, `projectId`, `videoLocation`, `originalVideoLocation`, `originalVideoUrl`, `name`, `title`, `description`, `duration`, `enableSound`, `placeholderImage`, `sampleVideo`, `backgroundColor`, `isAudioOverlay`, `isDynamic`, `imageLocation`, `originalImageLocation`, `originalImageUrl`, `isConsentScene`, `position`, `sceneType`, `originalSourceId`, `transitionId`
                    FROM `db_scene_old`
                """
                )

                database.execSQL(
                    """
                DROP TABLE db_scene_old
                """
                )

                // After the rename, the old indexes keep these names but belong to db_scene_old
                // and are dropped with it. Creating them before the drop would be skipped by IF
                // NOT EXISTS.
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
        private val MIGRATION_53_54 = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite only allows ALTER TABLE ADD COLUMN to add a NOT NULL column when it has a
                // non-null default, so existing users get ''.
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
        private val MIGRATION_54_55 = object : Migration(54, 55) {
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
        private val MIGRATION_55_56 = object : Migration(55, 56) {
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
        private val MIGRATION_56_57 = object : Migration(56, 57) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                  ALTER TABLE `DBSceneMedia` 
                  ADD COLUMN `duration` INTEGER 
                  DEFAULT NULL
                  """.trimIndent()
                )

                var cursor = database.query("SELECT DBSceneMedia.id as mediaId, DBSceneMedia.videoLocation, DBProject.projectLocation FROM DBSceneMedia INNER JOIN DBScene on DBScene.id = DBSceneMedia.sceneId INNER JOIN DBProject on DBProject.id = DBScene.projectId WHERE isTemplate = 0")
                cursor.moveToFirst()

                // moveToFirst plus count iterations visits each row once, and an empty result
                // reads nothing. Columns are read by their position in the SELECT list.
                repeat(cursor.count) {
                    val mediaId = cursor.getInt(0)

                    val videoLocation = cursor.getString(1)
                    val projectLocation = cursor.getString(2)

                    val projectsDirectory = StorageFolders.getProjectsFolder()
                    // Non-template media is resolved as projects folder / projectLocation / data /
                    // videoLocation.
                    val projectDirectory = File(projectsDirectory, projectLocation)
                    val videoDirectory = File(projectDirectory, "data")
                    val mediaFile = File(videoDirectory, videoLocation)

                    try {
                        // getDuration's result is divided by 1000 before it is stored. Any
                        // exception while reading the file leaves this row's duration NULL.
                        val duration = MediaUtils2.getDuration(mediaFile.path, useVideo = false) / 1000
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

                    // Template media is resolved against the videocontent folder instead of a
                    // project's data folder.
                    val videocontentDirectory = StorageFolders.getVideocontentFolder()
                    val mediaFile = File(videocontentDirectory, videoLocation)

                    // A missing template file stores 0 rather than leaving NULL.
                    val duration = if (mediaFile.exists()) MediaUtils2.getDuration(mediaFile.path, useVideo = false) / 1000 else 0
                    database.execSQL("UPDATE DBSceneMedia SET duration = $duration WHERE id = $mediaId")

                    cursor.moveToNext()
                }
                cursor.close()
            }
        }

        /**
         * Add gravity to scene overlay
         */
        private val MIGRATION_57_58 = object : Migration(57, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    PRAGMA foreign_keys=off
                """
                )

                // The column is added to the old table first so the copy below can select it by
                // name. Every existing row gets NULL.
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

                // The old `gravity` column is carried into `horizontalGravity`.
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

                // The index is unique on sceneId, allowing at most one overlay per scene. Creating
                // it fails if copied rows share a sceneId.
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

        private val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """
                    ALTER TABLE DBScene
                    ADD COLUMN `isRemoved` INTEGER NOT NULL DEFAULT 0
                """
                )
            }
        }

        private val MIGRATION_59_60 = object : Migration(59, 60) {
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

        private val MIGRATION_60_61 = object : Migration(60, 61) {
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

        private val MIGRATION_61_62 = object : Migration(61, 62) {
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

                // This runs after the flagging update, so it covers every media row of a type 2
                // scene that joins to a project. Column 1 is the project id used to look up the
                // target scene.
                val cursor = database.query("SELECT DBSceneMedia.id, DBProject.id as projectId " +
                        "FROM DBSceneMedia " +
                        "INNER JOIN DBScene on DBSceneMedia.sceneId = DBScene.id " +
                        "INNER JOIN DBProject on DBScene.projectId = DBProject.id " +
                        "WHERE isGdpr = 1"
                )

                cursor.moveToFirst()
                repeat(cursor.count) {
                    // LIMIT 1 has no ORDER BY, so when a project has several type 3 scenes, any
                    // one of them may receive the media.
                    val privacyCursor = database.query(
                        "SELECT id " +
                                "FROM DBScene " +
                                "WHERE projectId = ${cursor.getLong(1)} " +
                                "AND sceneType = 3 " +
                                "LIMIT 1"
                    )

                    privacyCursor.moveToFirst()

                    val sceneId = if (privacyCursor.count == 0 || privacyCursor.isNull(0)) {
                        null
                    } else {
                        privacyCursor.getLong(0)
                    }
                    privacyCursor.close()

                    // If the project has no type 3 scene to move the media to, the media row is
                    // deleted rather than left on a scene removed below.
                    if (sceneId != null) {
                        val mediaId = cursor.getLong(0)
                        database.execSQL("UPDATE DBSceneMedia SET sceneId = $sceneId WHERE id = $mediaId")
                    } else {
                        database.execSQL("DELETE FROM DBSceneMedia WHERE id = ${cursor.getLong(0)}")
                    }

                    cursor.moveToNext()
                }

                cursor.close()

                // This must run after the loop has moved or deleted every media row of these
                // scenes, and before the renumbering below. In the other order, the former type 3
                // scenes would be deleted as well.
                database.execSQL("DELETE FROM DBScene WHERE sceneType = 2")
                database.execSQL("UPDATE DBScene SET sceneType = 2 WHERE sceneType = 3")
            }
        }

        private val MIGRATION_62_63 = object : Migration(62, 63) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val cursor = database.query("SELECT id, position FROM DBScene")
                cursor.moveToFirst()

                repeat(cursor.count) {
                    // Every scene position shifts down by one, e.g. 1 becomes 0 and 0 becomes -1.
                    database.execSQL("UPDATE DBScene SET position = ${cursor.getInt(1) - 1} WHERE id = ${cursor.getLong(0)}")
                    cursor.moveToNext()
                }

                cursor.close()
            }
        }

        /**
         * Placeholder files are created while the migration runs, so an exception here leaves
         * files behind for scenes already processed.
         */
        private val MIGRATION_63_64 = object : Migration(63, 64) {
            @Throws(IOException::class)
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only scenes with a colour background are converted. Each gets a placeholder
                // image file and a media row pointing at it, and its backgroundColor is reset to
                // 0.
                val cursor = database.query("SELECT id, backgroundColor, projectId FROM DBScene WHERE backgroundColor != 0")

                cursor.moveToFirst()

                repeat(cursor.count) {
                    val sceneId = cursor.getLong(0)
                    val sceneBackgroundColor = cursor.getInt(1)
                    val projectId = cursor.getLong(2)

                    // This expects the scene's project row to exist; the reads below assume
                    // moveToFirst found it.
                    val projectCursor = database.query("SELECT projectLocation, width, height, orientation, isTemplate, id FROM DBProject WHERE id = $projectId")
                    projectCursor.moveToFirst()

                    val width = projectCursor.getInt(1)
                    val height = projectCursor.getInt(2)
                    val orientationCode = projectCursor.getInt(3)
                    val isTemplate = projectCursor.getInt(4) != 0

                    // orientation is stored as an index into Orientation.entries. A code outside 0
                    // until entries.size throws and aborts the migration.
                    val orientation = Orientation.entries[orientationCode]
                    val outputConfig = orientation.defaultOutputConfiguration
                    val file = PlaceholderImages.getPlaceholderFile(projectId, sceneBackgroundColor, outputConfig)

                    val syncId = if (isTemplate) {
                        "null"
                    } else {
                        "'" + ObjectIdParcelable().hexString + "'"
                    }

                    // The generated hex id goes into collaborativeId, the column after contentType
                    // in the list. syncId itself is inserted as null. Templates get NULL in
                    // collaborativeId instead of an id.
                    database.execSQL("INSERT INTO DBSceneMedia (videoLocation, videoStartAt, videoEndAt, sceneId, originalVideoLocation, syncId, type, syncState, percentageUpload, contentType, collaborativeId, duration, isGdpr) VALUES ('${file.name}', 0, 0, $sceneId, null, null, 'object', ${SyncState.REMOTE_UNSYNCED.code}, 0, 'image', $syncId, null, false)")
                    database.execSQL("UPDATE DBScene SET backgroundColor = 0, videoLocation = '${file.name}' WHERE id = $sceneId")

                    projectCursor.close()
                    cursor.moveToNext()
                }

                cursor.close()
            }
        }

        private val MIGRATION_64_65 = object : Migration(64, 65) {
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

        private val MIGRATION_65_66 = object : Migration(65, 66) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Any rows written at version 65 are discarded, since the table is rebuilt with
                // `length` in place of `endMs`.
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
    }
}
