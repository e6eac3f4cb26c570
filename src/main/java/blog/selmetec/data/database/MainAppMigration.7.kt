package blog.selmetec.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds the Room migrations that carry the schema from version 99 through 103, one step per
 * version. Each object's start and end numbers must chain with the next one, or Room finds no path
 * between versions.
 */
class MainAppMigration {

    /**
     * Every migration here is a private val of this companion object.
     */
    companion object {

        /**
         * Migration between versions 99 and 100
         * Recreates the `DBUserTemplate` table and its indexes.
         */
        private val MIGRATION_99_100: Migration = object : Migration(99, 100) {
            // This wipes the user-template table and does not copy any rows, so every record
            // stored at version 99 is lost. The DROP TABLE has no IF EXISTS, so this step throws
            // if DBUserTemplate is absent. The index drops that follow need their IF EXISTS,
            // because SQLite removes a table's indexes together with the table. By that point
            // those names are normally already gone.
            override fun migrate(database : SupportSQLiteDatabase) {
                // Drop the previous table and start over
                database.execSQL("DROP TABLE DBUserTemplate")

                // Drop its previous indexes
                database.execSQL("DROP INDEX IF EXISTS index_DBUserTemplate_zipId")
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
        private val MIGRATION_100_101: Migration = object : Migration(100, 101) {
            // Several tables here are created before the tables their foreign keys point at:
            // DBProjectNew, DBSceneNew and DBSceneOverlayNew. SQLite accepts this because it
            // resolves a foreign key target only when rows are written, not at CREATE time.
            // Because of IF NOT EXISTS, a table already present under one of these names is kept
            // with its old shape. Room checks the resulting schema against its entities after
            // migrate and fails on any mismatch. So column types, nullability, key order and index
            // names here must stay exactly in step with the entities for version 101. The ON
            // DELETE CASCADE clauses only act while foreign key enforcement is on for the
            // connection.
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
        private val MIGRATION_101_102: Migration = object : Migration(101, 102) {
            // Replaces DBProjectNew wholesale instead of altering it. SQLite's ALTER TABLE ADD
            // COLUMN cannot add a NOT NULL column without a default value. No project row is
            // copied over, so every project stored at version 101 is lost. With foreign key
            // enforcement on, DROP TABLE first runs an implicit DELETE on the table. That delete
            // cascades to every ON DELETE CASCADE child: scenes, audio and image overlays, admins,
            // owners and users, and from scenes on to their own children. With enforcement off,
            // those child rows stay and keep projectId values that no longer match any project.
            override fun migrate(database : SupportSQLiteDatabase) {

                // There is no IF EXISTS here, so this relies on the table created by the 100 to
                // 101 step.
                database.execSQL("DROP TABLE DBProjectNew")


                // The new userId column is TEXT NOT NULL with no default. That is accepted only
                // because the table is created empty. The column list and the primary key
                // otherwise match the version 101 definition.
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

                // Dropping the table also removed all seven of its indexes, so each must be
                // recreated under the same name. Room compares index names and columns as part of
                // its schema check.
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
        private val MIGRATION_102_103: Migration = object : Migration(102, 103) {
            // Order matters in this step. The old overlay table goes first because the new
            // definition adds a required sceneId that existing rows do not have. Templates and
            // projects are then cleared before the overlay table is rebuilt. With foreign key
            // enforcement on, these deletes cascade through scenes and their content, placeholder
            // and video rows. Without enforcement, only the two named tables are emptied.
            override fun migrate(database : SupportSQLiteDatabase) {
                // Dropping this parent table cascades, when enforcement is on, to
                // DBTeldeDexOverlay, DBSymbolOverlay and DBTextOverlay. All three reference it
                // with ON DELETE CASCADE. Without enforcement, their rows remain and point at
                // overlay ids that no longer exist.
                database.execSQL("DROP TABLE DBSceneOverlayNew")
                // DBTemplateNew stores projectId as a plain indexed column with no foreign key, so
                // no cascade reaches it. It has to be cleared explicitly, or its rows would name
                // projects deleted on the next line.
                database.execSQL("DELETE FROM DBTemplateNew")
                // Project rows removed here take their scenes with them through DBSceneNew's
                // cascade when enforcement is on. The scenes in turn take their DBSceneContent,
                // DBPlaceholderContentNew and DBVideoContentNew rows.
                database.execSQL("DELETE FROM DBProjectNew")
                // The new overlay table points at its scene, while DBSceneNew keeps a
                // sceneOverlayId column that declares no foreign key. With enforcement on, a scene
                // row must be inserted before its overlay row, or the overlay insert fails.
                // Deleting a scene then removes its overlay. That removal cascades again to the
                // lower-third, symbol and text rows hanging off the overlay. Deleting an overlay
                // never removes the scene. This table has no index on sceneId, so Room's schema
                // check expects none.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DBSceneOverlayNew` (" +
                        "`id` BLOB NOT NULL, " +
                        "`sceneId` BLOB NOT NULL, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")")


            }
        }
    }
}
