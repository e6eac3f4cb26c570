/*
 * Room migration from schema 142 to 143 that rebuilds DBProjectNew with a new nullable
 * generatedThumbnail column. The table is not altered in place: a copy with the target schema is
 * created, the rows are copied, the old table is dropped, the copy is renamed, and every index is
 * created again. Each step relies on the one before it, so their order must be kept.
 */
package blog.selmetec.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class MainAppDatabase_AutoMigration_142_143_Impl extends Migration {
    public MainAppDatabase_AutoMigration_142_143_Impl() {
        super(142, 143);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The new table lists every old column plus generatedThumbnail, placed after
        // isSmartTemplate. isSmartTemplate keeps the DEFAULT 0 it was given by the previous
        // migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_DBProjectNew` (`id` BLOB NOT NULL, `companyId` TEXT, `templateName` TEXT NOT NULL, `name` TEXT NOT NULL, `projectDescription` TEXT, `createDate` TEXT, `lastModifiedDate` INTEGER NOT NULL, `openerId` BLOB NOT NULL, `closerId` BLOB NOT NULL, `selectedMusicId` BLOB, `templateDefaultSoundId` BLOB, `selectedLogoId` BLOB, `numberOfRenderedVideos` INTEGER NOT NULL, `audioOverlayEnabled` INTEGER NOT NULL, `audioOverlayVolume` INTEGER NOT NULL, `audioSceneVolume` INTEGER NOT NULL, `backgroundMusicVolume` INTEGER NOT NULL, `projectChangedSinceLastRendering` INTEGER NOT NULL, `orientation` INTEGER, `userId` TEXT NOT NULL, `lastProcessedVideoId` BLOB, `deleted` INTEGER NOT NULL, `newProject` INTEGER NOT NULL, `previousProjectDuration` INTEGER NOT NULL, `isSmartTemplate` INTEGER NOT NULL DEFAULT 0, `generatedThumbnail` BLOB, `width` INTEGER, `height` INTEGER, `disclaimerAttribute` TEXT, `disclaimerText` TEXT, `deviceId` TEXT, `username` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        // generatedThumbnail appears in neither column list, so every copied row gets NULL there.
        // The two lists pair up by position, so any mismatch would put values into the wrong
        // columns.
        db.execSQL("INSERT INTO `_new_DBProjectNew` (`id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language`) SELECT `id`,`companyId`,`templateName`,`name`,`projectDescription`,`createDate`,`lastModifiedDate`,`openerId`,`closerId`,`selectedMusicId`,`templateDefaultSoundId`,`selectedLogoId`,`numberOfRenderedVideos`,`audioOverlayEnabled`,`audioOverlayVolume`,`audioSceneVolume`,`backgroundMusicVolume`,`projectChangedSinceLastRendering`,`orientation`,`userId`,`lastProcessedVideoId`,`deleted`,`newProject`,`previousProjectDuration`,`isSmartTemplate`,`width`,`height`,`disclaimerAttribute`,`disclaimerText`,`deviceId`,`username`,`language` FROM `DBProjectNew`");
        // Dropping the old table also drops its indexes, which is why all of them are created
        // again after the rename.
        db.execSQL("DROP TABLE `DBProjectNew`");
        // The rename has to come before the index statements, because they refer to the table as
        // DBProjectNew.
        db.execSQL("ALTER TABLE `_new_DBProjectNew` RENAME TO `DBProjectNew`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateName` ON `DBProjectNew` (`templateName`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedMusicId` ON `DBProjectNew` (`selectedMusicId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_templateDefaultSoundId` ON `DBProjectNew` (`templateDefaultSoundId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_selectedLogoId` ON `DBProjectNew` (`selectedLogoId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_openerId` ON `DBProjectNew` (`openerId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_closerId` ON `DBProjectNew` (`closerId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_lastProcessedVideoId` ON `DBProjectNew` (`lastProcessedVideoId`)");
        // This is the only index not carried over from before, since it covers the column added at
        // this version.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBProjectNew_generatedThumbnail` ON `DBProjectNew` (`generatedThumbnail`)");
    }
}
