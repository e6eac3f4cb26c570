package blog.selmetec.data.database

import aj.Logger
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.common.Converters
import blog.selmetec.data.database.dao.asset.AssetStatus
import blog.selmetec.data.database.dao.asset.AssetType
import blog.selmetec.data.database.dao.asset.SyncStatusType
import blog.selmetec.data.database.dao.asset.UrlType
import blog.selmetec.data.entity.approval.ApprovalProcessType
import d3.ErrorChange
import f3.UuidConverter
import sqlite.SqliteDatabase
import java.io.File
import java.util.UUID
import app.media.MediaUtils2
import ni.FileUtils
import app.storage.StorageFolders

/**
 * Steps form a chain from 115 to 135; each starts at the version the previous one ends with.
 */
class MainAppMigration {
    companion object {

        private val MIGRATION_115_116 = object : ErrorChange(115, 116) {
            override fun migrate(database: SqliteDatabase) {
                // Turned off before the drop and on again only after the new table and index
                // exist.
                database.execSQL("PRAGMA foreign_keys=off")
                // No IF EXISTS: the step throws if the table is missing. Existing permission rows
                // are discarded, not copied.
                database.execSQL("DROP TABLE DBScenePermissionNew")
                // Dropping the table already removes its index; this only guards against a
                // leftover one.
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

        private val MIGRATION_116_117 = object : ErrorChange(116, 117) {
            override fun migrate(database: SqliteDatabase) {
                // SQLite needs a default when adding a NOT NULL column; existing rows take 0.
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

        private val MIGRATION_117_118 = object : ErrorChange(117, 118) {
            override fun migrate(database: SqliteDatabase) {
                // Turned off before the rename and on again only after DBAsset_old is dropped;
                // keep the whole rebuild between the two.
                database.execSQL("PRAGMA foreign_keys=off")

                // Rebuilt by rename, copy and drop because remoteDetailsUrl and remoteUrl merge
                // into one remoteUrl column plus urlType.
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
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_metadataId`")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAsset_metadataId` " +
                        "ON `DBAsset` (`metadataId`)")
                // Created before the copy, so uniqueness is enforced while the old rows are
                // inserted.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBAsset_localPath` " +
                        "ON `DBAsset` (`localPath`)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DBAsset_remoteUrl` " +
                        "ON `DBAsset` (`remoteUrl`)")

                // Rows with remoteDetailsUrl are copied first as urlType 0. Because id is the
                // primary key, an asset that also has remoteUrl keeps this row and the next insert
                // ignores it.
                database.execSQL("INSERT OR IGNORE INTO DBAsset(id, type, status, downloadStatusType, " +
                        "uploadStatusType, downloadProgress, uploadProgress, localPath, remoteUrl, urlType, metadataId) " +
                        "SELECT id, type, status, downloadStatusType, uploadStatusType, downloadProgress, uploadProgress, " +
                        "localPath, remoteDetailsUrl, 0, metadataId FROM DBAsset_old WHERE remoteDetailsUrl IS NOT NULL")
                // Rows with neither URL set are never copied and are lost when DBAsset_old is
                // dropped. OR IGNORE also skips any row whose localPath or remoteUrl repeats one
                // already inserted, because of the unique indexes above.
                database.execSQL("INSERT OR IGNORE INTO DBAsset(id, type, status, downloadStatusType, " +
                        "uploadStatusType, downloadProgress, uploadProgress, localPath, remoteUrl, urlType, metadataId) " +
                        "SELECT id, type, status, downloadStatusType, uploadStatusType, downloadProgress, uploadProgress, " +
                        "localPath, remoteUrl, 1, metadataId FROM DBAsset_old WHERE remoteUrl IS NOT NULL")

                database.execSQL("DROP TABLE DBAsset_old")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        private val MIGRATION_118_119 = object : ErrorChange(118, 119) {
            override fun migrate(database: SqliteDatabase) {
                // From here localPath may repeat across assets.
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_localPath`")
            }
        }

        private val MIGRATION_119_120 = object : ErrorChange(119, 120) {
            override fun migrate(database: SqliteDatabase) {
                // From here remoteUrl may repeat across assets.
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_remoteUrl`")
            }
        }

        private val MIGRATION_120_121 = object : ErrorChange(120, 121) {
            override fun migrate(database: SqliteDatabase) {
                // User rows are split: identity and tokens stay in DBUser, per-user settings move
                // to DBUserPreference keyed by userId.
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

                // The same column list on both sides keeps insert and select positions aligned.
                database.execSQL("INSERT INTO DBUser ($columns) SELECT $columns FROM DBUser_old")

                // Plain INSERT: two old user rows with the same userId fail on the
                // DBUserPreference primary key and abort the migration.
                database.execSQL("INSERT INTO DBUserPreference (" +
                        "`userId`, `enablePushNotifications`, `enableAutomaticUpload`, `enableUploadOverMobileData`, " +
                        "`camera2SupportChecked`, `camera2Supported`) " +
                        "SELECT `userId`, `enablePushNotifications`, `enableAutomaticUpload`, `enableUploadOverMobileData`, " +
                        "`camera2SupportChecked`, `camera2Supported` FROM DBUser_old")

                database.execSQL("DROP TABLE DBUser_old")
            }
        }

        private val MIGRATION_121_122 = object : ErrorChange(121, 122) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // Pending upload parts are discarded; the new table keys parts by asset and part
                // number and cascades when the asset is deleted.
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

        private val MIGRATION_122_123 = object : ErrorChange(122, 123) {
            override fun migrate(database: SqliteDatabase) {
                // Only assets referenced from DBSymbol get status 0 and zero progress; all others
                // keep their values.
                database.execSQL("UPDATE DBAsset SET " +
                        "downloadStatusType = 0, " +
                        "downloadProgress = 0.0 " +
                        "WHERE id in (SELECT assetId FROM DBSymbol)")
            }
        }

        private val MIGRATION_123_124 = object : ErrorChange(123, 124) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBSceneOverlayNew ADD COLUMN overlayType INTEGER NOT NULL DEFAULT 0")

                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 0 WHERE " +
                        "EXISTS (SELECT 1 FROM DBTextOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
                // Applied in order text, lower third, symbol, so an overlay found in several child
                // tables ends with the last match (symbol 2 over lower third 1); one found in none
                // keeps the default 0.
                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 1 WHERE " +
                        "EXISTS (SELECT 1 FROM DBTeldeDexOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
                database.execSQL("UPDATE DBSceneOverlayNew SET overlayType = 2 WHERE " +
                        "EXISTS (SELECT 1 FROM DBSymbolOverlay WHERE sceneOverlayId = DBSceneOverlayNew.id) ")
            }
        }

        private val MIGRATION_124_125 = object : ErrorChange(124, 125) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBProjectNew ADD COLUMN newProject INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_125_126 = object : ErrorChange(125, 126) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBUser " +
                        "ADD COLUMN collaborationProtocol INTEGER NOT NULL DEFAULT 0")

                // Clears every stored user, tokens included; DBUserPreference rows are left in
                // place.
                database.execSQL("DELETE FROM DBUser")
            }
        }

        private val MIGRATION_126_127 = object : ErrorChange(126, 127) {
            override fun migrate(database: SqliteDatabase) {
                // Only media of non-template projects with no originalVideoLocation are copied.
                database
                    // Copy legacy scene media into assets and link them to their scenes
                    .rawQuery(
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
                            // Column indexes follow the SELECT order above; reordering the query
                            // breaks these reads.
                            val mediaLocation = if (cursor.isNull(0)) null else cursor.getString(0)
                            val projectLocation = if (cursor.isNull(1)) null else cursor.getString(1)
                            val collaborativeMongoId = if (cursor.isNull(2)) null else cursor.getString(2)
                            val contentType = if (cursor.isNull(3)) null else cursor.getString(3)
                            val isGdpr = if (cursor.isNull(4)) null else cursor.getInt(4)
                            val type = if (cursor.isNull(5)) null else cursor.getString(5)
                            // A null isGdpr counts as not consent.
                            val isConsent = isGdpr == 1

                            // Kotlin's nullable equals gives false for a null type, so a missing
                            // type becomes URL; the match ignores case.
                            val urlType = if (type.equals("object", true)) UrlType.OBJECT else UrlType.URL

                            // Rows missing media location, project location or mongo id are
                            // skipped with nothing written.
                            if (mediaLocation != null && projectLocation != null && collaborativeMongoId != null) {
                                val projectFolder = File(StorageFolders.projectsFolder(), projectLocation)
                                val localFile = File(File(projectFolder, "data"), mediaLocation)
                                // Case-sensitive: only exactly "image" gives an image asset; null
                                // or any other value becomes a video.
                                val asset = Asset.createEmptyAsset(if (contentType == "image") AssetType.IMAGE else AssetType.VIDEO)
                                try {
                                    // On copy failure the row is logged and skipped, so no asset
                                    // or scene content is written for it, and the migration goes
                                    // on.
                                    FileUtils.copyFile(localFile, asset.localFile)
                                } catch (t: Throwable) {
                                    Logger.logError(t)
                                    continue
                                }

                                val assetMetadataId = UUID.randomUUID()
                                //Add video metadata for legacy asset
                                if (asset.type == AssetType.VIDEO) {
                                    val videoMetadataValues = ContentValues()
                                    videoMetadataValues.put("id", UuidConverter.toBytes(assetMetadataId))
                                    videoMetadataValues.put(
                                        "duration",
                                        MediaUtils2.getFileDuration(asset.localFile, false).toLong()
                                    )
                                    database.insert("DBAssetMetadata", SQLiteDatabase.CONFLICT_REPLACE, videoMetadataValues)
                                }

                                val assetValues = ContentValues()
                                assetValues.put("id", UuidConverter.toBytes(asset.id))
                                // Stored as enum ordinals; reordering AssetType, AssetStatus,
                                // SyncStatusType or UrlType changes what these rows mean.
                                assetValues.put("type", asset.type.ordinal)
                                assetValues.put("status", AssetStatus.ACTIVE.ordinal)
                                assetValues.put("localPath", asset.localPath)
                                // The media is copied locally, so download shows as complete (100)
                                // and upload as not started (0).
                                assetValues.put("downloadProgress", 100.toDouble())
                                assetValues.put("uploadProgress", 0.toDouble())
                                assetValues.put("uploadStatusType", SyncStatusType.NONE.ordinal)
                                assetValues.put("downloadStatusType", SyncStatusType.COMPLETED.ordinal)
                                assetValues.put("urlType", urlType.ordinal)

                                if (asset.metadata != null) {
                                    assetValues.put("metadataId", UuidConverter.toBytes(asset.metadata.id))
                                }

                                database.insert(
                                    "DBAsset",
                                    SQLiteDatabase.CONFLICT_REPLACE,
                                    assetValues
                                )

                                val sceneAssetValues = ContentValues()
                                val mediaId = ObjectIdParcelable().hexString
                                sceneAssetValues.put("id", mediaId)
                                // The scene is referenced through the legacy scene's
                                // collaborativeMongoId, so the content links to the scene carrying
                                // that same object id.
                                sceneAssetValues.put("sceneId", Converters.convertObjectId(ObjectIdParcelable(collaborativeMongoId)))
                                sceneAssetValues.put("assetId", UuidConverter.toBytes(asset.id))

                                // Consent content stores only id, scene and asset; scene content
                                // also needs its timing columns, all zeroed.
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

        private val MIGRATION_127_128 = object : ErrorChange(127, 128) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBUserPreference " +
                        "ADD COLUMN allowSendboxAccess INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_128_129 = object : ErrorChange(128, 129) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBSceneContent ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE DBConsentContent ADD COLUMN deleted INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_129_130 = object : ErrorChange(129, 130) {
            override fun migrate(database: SqliteDatabase) {
                // Existing videos get a NULL approval status.
                database.execSQL("ALTER TABLE DBVideo ADD COLUMN approvalStatus INTEGER DEFAULT NULL")
            }
        }

        private val MIGRATION_130_131 = object : ErrorChange(130, 131) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBUser " +
                        "ADD COLUMN approvalProcessType INTEGER NOT NULL DEFAULT ${ApprovalProcessType.NONE.ordinal}")
            }
        }

        private val MIGRATION_131_132 = object : ErrorChange(131, 132) {
            override fun migrate(database: SqliteDatabase) {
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

        private val MIGRATION_132_133 = object : ErrorChange(132, 133) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBAsset ADD COLUMN lastModifiedDate TEXT DEFAULT NULL")

                database.execSQL("ALTER TABLE DBUserPreference " +
                        "ADD COLUMN showReArrangeScenesOption INTEGER NOT NULL DEFAULT 1")
            }
        }

        private val MIGRATION_133_134 = object : ErrorChange(133, 134) {
            override fun migrate(database: SqliteDatabase) {
                database.execSQL("ALTER TABLE DBProjectNew ADD COLUMN previousProjectDuration INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_134_135 = object : ErrorChange(134, 135) {
            override fun migrate(database: SqliteDatabase) {
                // No IF EXISTS: throws if DBTemplate is missing, and its rows are lost.
                database.execSQL("DROP TABLE DBTemplate")
            }
        }
    }
}
