package blog.selmetec.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MainAppMigration {

    companion object {
        // Schema 114 -> 115: clears projects, templates and users, drops and recreates the
        // project, scene, overlay, content and template tables with their indexes, and
        // rebuilds DBVideo while keeping its rows.
        private val MIGRATION_114_115: Migration = object : Migration(
            114,
            115
        ) {
            // The steps run in a fixed order: clear rows, drop tables, recreate tables and
            // indexes, then rebuild DBVideo. DBVideo is the only table whose rows are carried
            // over. Any statement that throws aborts the upgrade.
            override fun migrate(db: SupportSQLiteDatabase) {

                // Projects and templates are emptied before their tables are dropped, so the drops
                // below find no rows to check or cascade. DBUserTemplate and DBUser are only
                // cleared, and their tables are kept.
                db.execSQL("DELETE FROM DBProjectNew")
                db.execSQL("DELETE FROM DBTemplateNew")
                db.execSQL("DELETE FROM DBUserTemplate")
                db.execSQL("DELETE FROM DBUser")

                // Foreign key enforcement is switched off from here to the last statement. In
                // between, tables that reference one another are dropped and recreated, and
                // children are not always created after their parents.
                db.execSQL("PRAGMA foreign_keys=off")
                // None of these drops use IF EXISTS, so a version 114 database that lacks any one
                // of these tables fails the upgrade here.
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

                // Dropping a table already removes its indexes, so these drops normally find
                // nothing. IF EXISTS keeps them from failing.
                db.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_projectId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBAudioOverlayNew_assetId`")
                // SQLite accepts a foreign key to a table that does not exist yet and checks it
                // only when rows are written. That is why child tables can be created before
                // DBProjectNew and DBSceneNew. These statements must match the schema Room expects
                // for version 115, because Room compares the tables after migrating and fails on
                // any difference.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBAudioOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_projectId` ON `DBAudioOverlayNew` (`projectId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAudioOverlayNew_assetId` ON `DBAudioOverlayNew` (`assetId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBImageOverlayNew_projectId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBImageOverlayNew_assetId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBImageOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `position` TEXT NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_projectId` ON `DBImageOverlayNew` (`projectId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBImageOverlayNew_assetId` ON `DBImageOverlayNew` (`assetId`)")

                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectAdminNew` (`projectId` BLOB NOT NULL, `admin` TEXT NOT NULL, PRIMARY KEY(`projectId`, `admin`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectOwnerNew` (`projectId` BLOB NOT NULL, `ownerId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `ownerId`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBProjectUserNew` (`projectId` BLOB NOT NULL, `user` TEXT NOT NULL, `pendingInvite` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `user`), FOREIGN KEY(`projectId`) REFERENCES `DBProjectNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")

                // The collaborativeId index is dropped but not recreated, because the new
                // DBProjectNew has no collaborativeId column. The same holds for the
                // collaborativeId indexes of the scene, consent, scene content and scene
                // permission tables.
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_collaborativeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_templateName`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_selectedMusicId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_templateDefaultSoundId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_selectedLogoId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_openerId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_closerId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBProjectNew_lastProcessedVideoId`")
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
                // No old sceneId index is dropped before this one, because dropping DBLutOverlay
                // above already removed any.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBLutOverlay_sceneId` ON `DBLutOverlay` (`sceneId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_sceneId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_assetId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBConsentContent_collaborativeId`")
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
                // Unlike the other project tables, this one has no foreign key to DBProjectNew. No
                // cascade removes its rows when a project is deleted. The key is name plus userId,
                // so a name can repeat across users.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBTemplateNew` (`name` TEXT NOT NULL, `userId` TEXT NOT NULL, `projectId` BLOB NOT NULL, PRIMARY KEY(`name`, `userId`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTemplateNew_projectId` ON `DBTemplateNew` (`projectId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBScenePermissionNew_collaborativeId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBScenePermissionNew_sceneId`")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBScenePermissionNew` (`id` BLOB NOT NULL, `sceneId` BLOB NOT NULL, `user` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneId`) REFERENCES `DBSceneNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBScenePermissionNew_sceneId` ON `DBScenePermissionNew` (`sceneId`)")

                db.execSQL("DROP INDEX IF EXISTS `index_DBSymbolOverlay_sceneOverlayId`")
                db.execSQL("DROP INDEX IF EXISTS `index_DBSymbolOverlay_assetId`")
                // Symbol overlays reference a scene overlay, not a scene. Deleting a scene reaches
                // them through two cascades: first DBSceneOverlayNew, then this table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBSymbolOverlay` (`id` TEXT NOT NULL, `sceneOverlayId` BLOB NOT NULL, `isSvg` INTEGER NOT NULL, `duration` REAL NOT NULL, `height` REAL NOT NULL, `width` REAL NOT NULL, `name` TEXT NOT NULL, `positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `startTime` REAL NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sceneOverlayId`) REFERENCES `DBSceneOverlayNew`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_sceneOverlayId` ON `DBSymbolOverlay` (`sceneOverlayId`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSymbolOverlay_assetId` ON `DBSymbolOverlay` (`assetId`)")


                // SQLite cannot change the columns of an existing table in place. The table is
                // renamed so its rows survive while the new definition is created under the old
                // name.
                db.execSQL("ALTER TABLE `DBVideo` RENAME TO db_video_old")
                db.execSQL("CREATE TABLE IF NOT EXISTS `DBVideo` (`id` BLOB NOT NULL, `projectId` BLOB, `name` TEXT NOT NULL, `syncId` TEXT, `thumbnail` TEXT, `creationDate` INTEGER NOT NULL, `uploadDate` INTEGER NOT NULL, `shareUrl` TEXT, `userId` TEXT NOT NULL, `size` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
                // Renaming keeps the old index, under this same name, attached to db_video_old.
                // Without this drop, the CREATE INDEX IF NOT EXISTS below would find the name
                // taken and skip. The new DBVideo would then have no index once db_video_old is
                // dropped.
                db.execSQL("DROP INDEX IF EXISTS index_DBVideo_assetId")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBVideo_assetId` ON `DBVideo` (`assetId`)")
                // projectId is not in the column list, so every copied video gets NULL there. Each
                // listed column must exist in the old table. An old row with NULL in a column
                // declared NOT NULL here makes the insert fail.
                db.execSQL("INSERT INTO DBVideo (`id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId`) SELECT `id`, `name`, `syncId`, `thumbnail`, `creationDate`, `uploadDate`, `shareUrl`, `userId`, `size`, `assetId` FROM db_video_old")
                db.execSQL("DROP TABLE db_video_old")

                // Enforcement returns only after every parent and child table exists again. The
                // rows kept in DBVideo are not checked against anything, since the new DBVideo
                // declares no foreign keys.
                db.execSQL("PRAGMA foreign_keys=on")
            }
        }
    }
}
