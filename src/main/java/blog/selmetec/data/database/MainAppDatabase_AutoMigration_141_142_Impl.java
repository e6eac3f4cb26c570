/*
 * Room migration from schema 141 to 142 that adds the isSmartTemplate flag to DBProjectNew. It
 * also creates DBSmartTemplate, which holds three project ids per template, with one index on each
 * id and on userId.
 */
package blog.selmetec.data.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class MainAppDatabase_AutoMigration_141_142_Impl extends Migration {
    public MainAppDatabase_AutoMigration_141_142_Impl() {
        super(141, 142);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite needs a default when a NOT NULL column is added to a table that may already hold
        // rows, so existing projects get isSmartTemplate = 0.
        db.execSQL("ALTER TABLE `DBProjectNew` ADD COLUMN `isSmartTemplate` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DBSmartTemplate` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `landscapeProjectId` BLOB NOT NULL, `portraitProjectId` BLOB NOT NULL, `squareProjectId` BLOB NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_landscapeProjectId` ON `DBSmartTemplate` (`landscapeProjectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_portraitProjectId` ON `DBSmartTemplate` (`portraitProjectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_squareProjectId` ON `DBSmartTemplate` (`squareProjectId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DBSmartTemplate_userId` ON `DBSmartTemplate` (`userId`)");
    }
}
