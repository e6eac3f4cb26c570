/*
 * ResourceStore_Impl takes the place of Room's generated class. Room finds the implementation of
 * ResourceStore by appending _Impl to its name, so the in-memory builder creates this one. Its
 * open helper creates the resource tables from TABLES at version 1. Its invalidation tracker
 * watches those same tables, so DAO writes and queries can notify and register observers.
 */
package blog.selmetec.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Test store: a Room database holding only the resource tables, created with the statements of
 * MainAppDatabase_Impl, so the DAO _Impl classes run against the app's own schema.
 */
abstract class ResourceStore : RoomDatabase()

/**
 * The class name and package must stay as they are, or Room cannot find this implementation.
 */
class ResourceStore_Impl : ResourceStore() {
    /**
     * Builds the helper from the factory and name in Room's configuration, so an in-memory builder
     * still yields an in-memory database.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        TABLES.forEach { db.execSQL(it) }
                    }

                    // The schema version is fixed at 1, so there is no upgrade path to run.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build()
        )

    /**
     * These names must match the tables in TABLES, since the tracker only knows the tables listed
     * here.
     */
    override fun createInvalidationTracker() =
        InvalidationTracker(this, "DBAsset", "DBAssetMetadata", "DBUploadRequest", "DBTextBackgroundColor", "DBDisclaimer", "DBFont")

    /**
     * Left empty because each test starts from its own freshly created database.
     */
    override fun clearAllTables() = Unit

    companion object {
        /**
         * The statements run in list order. DBDisclaimer's key is companyId with language, so a
         * company holds one text per language. DBUploadRequest rows reference DBAsset and are
         * declared to cascade on delete.
         */
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `DBFont` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `assetId` BLOB, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DBDisclaimer` (`companyId` TEXT NOT NULL, `confirmationAttribute` TEXT NOT NULL, `language` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedDate` TEXT NOT NULL, PRIMARY KEY(`companyId`, `language`))",
            "CREATE TABLE IF NOT EXISTS `DBTextBackgroundColor` (`color` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DBAsset` (`id` BLOB NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `downloadStatusType` INTEGER NOT NULL, `uploadStatusType` INTEGER NOT NULL, `downloadProgress` REAL NOT NULL, `uploadProgress` REAL NOT NULL, `localPath` TEXT, `remoteUrl` TEXT, `urlType` INTEGER NOT NULL, `metadataId` BLOB, `lastModifiedDate` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DBAssetMetadata` (`id` BLOB NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `DBUploadRequest` (`url` TEXT NOT NULL, `partNumber` INTEGER NOT NULL, `assetId` BLOB NOT NULL, `eTag` TEXT, PRIMARY KEY(`assetId`, `partNumber`), FOREIGN KEY(`assetId`) REFERENCES `DBAsset`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        )
    }
}
