package blog.selmetec.data.database

import android.content.Context
import aj.Logger
import d3.Migration
import sqlite.SupportSQLiteDatabase

/**
 * Holds the schema steps for this database. Each MIGRATION_a_b moves a file from version a to
 * version b, so every version in the chain needs exactly one step into it.
 */
@Suppress("ClassName")
class MainAppMigration {

    companion object {
        /**
         * Reading any lateinit step before it has been assigned throws
         * UninitializedPropertyAccessException. The private setter means only this companion can
         * assign them.
         */
        lateinit var MIGRATION_30_31: Migration
            private set
        lateinit var MIGRATION_29_30: Migration
            private set

        val MIGRATION_31_32 = object : Migration(31, 32) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `dbvideo` ADD COLUMN `localPath` TEXT")
            }
        }

        lateinit var MIGRATION_32_33: Migration
            private set
        lateinit var MIGRATION_33_34: Migration
            private set
        lateinit var MIGRATION_34_35: Migration
            private set

        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `dbscene` ADD COLUMN `originalSourceId` TEXT")
            }
        }

        lateinit var MIGRATION_36_37: Migration
            private set
        lateinit var MIGRATION_37_38: Migration
            private set
        lateinit var MIGRATION_38_39: Migration
            private set
        lateinit var MIGRATION_39_40: Migration
            private set

        val MIGRATION_40_41 = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBSceneOverlay` ADD COLUMN `gravity` INTEGER")
            }
        }

        lateinit var MIGRATION_41_42: Migration
            private set
        lateinit var MIGRATION_42_43: Migration
            private set
        lateinit var MIGRATION_43_44: Migration
            private set
        lateinit var MIGRATION_44_45: Migration
            private set

        val MIGRATION_45_46 = object : Migration(45, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite refuses ADD COLUMN with NOT NULL unless a non-NULL default is given, so
                // existing projects get 0 here.
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `isCollaborativeProject` INTEGER NOT NULL DEFAULT 0")
            }
        }

        lateinit var MIGRATION_46_47: Migration
            private set
        lateinit var MIGRATION_47_48: Migration
            private set
        lateinit var MIGRATION_48_49: Migration
            private set

        val MIGRATION_49_50 = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBSceneMedia` ADD COLUMN `syncId` TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_50_51 = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBSceneMedia` ADD COLUMN `type` TEXT DEFAULT NULL")
            }
        }

        lateinit var MIGRATION_51_52: Migration
            private set
        lateinit var MIGRATION_52_53: Migration
            private set

        val MIGRATION_53_54 = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The empty-string default satisfies the NOT NULL rule for rows that already
                // exist.
                database.execSQL("ALTER TABLE DBUser ADD COLUMN `email` TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_54_55 = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBProject ADD COLUMN `companyId` TEXT DEFAULT NULL")
            }
        }

        val MIGRATION_55_56 = object : Migration(55, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBSceneMedia` ADD COLUMN `collaborativeId` TEXT DEFAULT NULL")
            }
        }

        lateinit var MIGRATION_56_57: Migration
            private set
        lateinit var MIGRATION_57_58: Migration
            private set

        val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DBScene ADD COLUMN `isRemoved` INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_59_60 = object : Migration(59, 60) {
            // There is no schema change here. Running it only advances the stored version from 59
            // to 60.
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        val MIGRATION_60_61 = object : Migration(60, 61) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBProject` ADD COLUMN `logoOriginalLocation` TEXT DEFAULT NULL")
            }
        }

        lateinit var MIGRATION_61_62: Migration
            private set
        lateinit var MIGRATION_62_63: Migration
            private set
        lateinit var MIGRATION_63_64: Migration
            private set
        lateinit var MIGRATION_64_65: Migration
            private set
        lateinit var MIGRATION_65_66: Migration
            private set

        val MIGRATION_66_67 = object : Migration(66, 67) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `DBAudioOverlay` ADD COLUMN `isInvalid` INTEGER NOT NULL DEFAULT 0")
            }
        }

        lateinit var MIGRATION_67_68: Migration
            private set
        lateinit var MIGRATION_68_69: Migration
            private set
        lateinit var MIGRATION_69_70: Migration
            private set
        lateinit var MIGRATION_70_71: Migration
            private set
        lateinit var MIGRATION_71_72: Migration
            private set
        lateinit var MIGRATION_72_73: Migration
            private set
        lateinit var MIGRATION_73_74: Migration
            private set
        lateinit var MIGRATION_74_75: Migration
            private set
        lateinit var MIGRATION_75_76: Migration
            private set
        lateinit var MIGRATION_76_77: Migration
            private set
        lateinit var MIGRATION_77_78: Migration
            private set

        val MIGRATION_78_79 = object : Migration(78, 79) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // DROP TABLE without IF EXISTS fails when DBPreset is absent. The failure is only
                // logged, and the step still completes so the upgrade can go on.
                try {
                    database.execSQL("DROP TABLE DBPreset")
                } catch (e: Throwable) {
                    Logger.logException(e)
                }
            }
        }

        lateinit var MIGRATION_79_80: Migration
            private set
        lateinit var MIGRATION_80_81: Migration
            private set
        lateinit var MIGRATION_81_82: Migration
            private set
        lateinit var MIGRATION_82_83: Migration
            private set
        lateinit var MIGRATION_83_84: Migration
            private set
        lateinit var MIGRATION_84_85: Migration
            private set
        lateinit var MIGRATION_85_86: Migration
            private set
        lateinit var MIGRATION_86_87: Migration
            private set
        lateinit var MIGRATION_87_88: Migration
            private set
        lateinit var MIGRATION_88_89: Migration
            private set
        lateinit var MIGRATION_89_90: Migration
            private set
        lateinit var MIGRATION_90_91: Migration
            private set
        lateinit var MIGRATION_91_92: Migration
            private set
        lateinit var MIGRATION_92_93: Migration
            private set
        lateinit var MIGRATION_93_94: Migration
            private set
        lateinit var MIGRATION_94_95: Migration
            private set


        /**
         * This is a function rather than a stored value because the step needs a Context. Each
         * call builds a new Migration95To96.
         */
        fun MIGRATION_95_96(context: Context): Migration = Migration95To96(context)

        lateinit var MIGRATION_96_97: Migration
            private set
        lateinit var MIGRATION_97_98: Migration
            private set
        lateinit var MIGRATION_98_99: Migration
            private set
        lateinit var MIGRATION_99_100: Migration
            private set
        lateinit var MIGRATION_100_101: Migration
            private set
        lateinit var MIGRATION_101_102: Migration
            private set
        lateinit var MIGRATION_102_103: Migration
            private set
        lateinit var MIGRATION_103_104: Migration
            private set
        lateinit var MIGRATION_104_105: Migration
            private set
        lateinit var MIGRATION_105_106: Migration
            private set
        lateinit var MIGRATION_106_107: Migration
            private set
        lateinit var MIGRATION_107_108: Migration
            private set
        lateinit var MIGRATION_108_109: Migration
            private set

        val MIGRATION_109_110: Migration = object : Migration(109, 110) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // REPLACE is case-sensitive, so only the all-lower and all-upper spellings are
                // fixed. For example, "sticher STICHER" becomes "stitcher STITCHER", while
                // "Sticher" stays unchanged.
                val sql = """Update DBTask 
                    SET text = REPLACE(REPLACE(text, "sticher", "stitcher"), "STICHER", "STITCHER")
                """.trimIndent()
                database.execSQL(sql)
            }
        }

        val MIGRATION_110_111: Migration = object : Migration(110, 111) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column must exist before the UPDATE below can set it. Every existing scene
                // starts at 0.
                val sql = """ALTER TABLE DBScene ADD COLUMN hasConverted INTEGER NOT NULL DEFAULT 0""".trimIndent()
                database.execSQL(sql)
                // Scenes whose transitionType is NULL stay 0, because != against NULL is never
                // true.
                val sqlUpdate = """UPDATE DBScene SET hasConverted = 1 WHERE transitionType != 'Cut-C'""".trimIndent()
                database.execSQL(sqlUpdate)
            }
        }

        lateinit var MIGRATION_111_112: Migration
            private set
        lateinit var MIGRATION_112_113: Migration
            private set
        val MIGRATION_113_114: Migration = object : Migration(113, 114) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Dropping first discards all stored metadata rows, so the CREATE below always
                // builds the table with exactly this schema.
                val sql = """DROP TABLE IF EXISTS DBVideoMetadata""".trimIndent()
                database.execSQL(sql)
                val sqlCre = """CREATE TABLE IF NOT EXISTS DBVideoMetadata(`uuid` TEXT NOT NULL, `fps` REAL NOT NULL,
                         PRIMARY KEY(`uuid`)
                )""".trimIndent()
                database.execSQL(sqlCre)
            }
        }

        val MIGRATION_114_115: Migration = object : Migration(114, 115) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sql = "ALTER TABLE `dbvoiceovertrack` ADD COLUMN `is_text_to_speech` TEXT DEFAULT NULL"
                database.execSQL(sql)
            }
        }

        lateinit var MIGRATION_115_116: Migration
            private set
        val MIGRATION_116_117: Migration = object : Migration(116, 117) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // In debug builds this step never creates the table. It throws
                // IllegalStateException when the join yields no row, otherwise it returns early.
                if (BuildConfig.DEBUG) {
                    // The join on 1 = 1 yields rows only when DBScene has at least one row and
                    // DBUpscale exists. An empty DBScene therefore counts as missing, too.
                    val isTableExist = "select m.name from DBScene inner join sqlite_master m on 1 = 1 where m.name = \"DBUpscale\""
                    val runSql = database.query(isTableExist)
                    if (runSql == null || runSql.count <= 0) {
                        error("Create table sentry")
                    } else {
                        return
                    }
                }
                // Reached only when BuildConfig.DEBUG is false. IF NOT EXISTS keeps an existing
                // DBUpscale and its rows.
                val sql = "CREATE TABLE IF NOT EXISTS `DBUpscale` (`uuid` TEXT NOT NULL, `quality` TEXT NOT NULL, PRIMARY KEY(`uuid`))"
                database.execSQL(sql)
            }
        }

        val MIGRATION_117_118: Migration = object : Migration(117, 118) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // All pending conversions are discarded, and the table is rebuilt with
                // conversionConfig nullable.
                val sql = """DROP TABLE IF EXISTS DBPendingVideoConversion""".trimIndent()
                database.execSQL(sql)
                val sqlCre = """CREATE TABLE IF NOT EXISTS DBPendingVideoConversion(`uuid` TEXT NOT NULL, `localPath` TEXT NOT NULL, `conversionConfig` TEXT,
                    PRIMARY KEY(`uuid`)
                    )""".trimIndent()
                database.execSQL(sqlCre)
            }
        }
        val MIGRATION_118_119: Migration = object : Migration(118, 119) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF EXISTS lets this succeed on databases where the index was never created.
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_localPath`")
            }
        }
        val MIGRATION_119_120: Migration = object : Migration(119, 120) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP INDEX IF EXISTS `index_DBAsset_remoteUrl`")
            }
        }

        val MIGRATION_120_121: Migration = object : Migration(120, 121) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only rows whose referenceUrl is exactly '' are removed. Rows with a NULL
                // referenceUrl are kept, because = with NULL is never true.
                database.execSQL("DELETE FROM DBMediaConversion where referenceUrl = ''")
            }
        }

        val MIGRATION_121_122: Migration = object : Migration(121, 122) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sqlCre = """
                    CREATE TABLE IF NOT EXISTS `DBImageScaling` (
                        `uuid` TEXT NOT NULL,
                        `scalingStrategy` TEXT NOT NULL,
                        `position` REAL NOT NULL,
                        PRIMARY KEY(`uuid`))""".trimIndent()
                database.execSQL(sqlCre)
            }
        }

        val MIGRATION_122_123: Migration = object : Migration(122, 123) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sqlCre = """
                    CREATE TABLE IF NOT EXISTS `DBVideoProjection`(
                        `uuid` TEXT NOT NULL,
                        `zoomSetting` REAL,
                        `offset` REAL,
                        PRIMARY KEY(`uuid`)
                        )""".trimIndent()
                database.execSQL(sqlCre)
            }
        }

        val MIGRATION_123_124: Migration = object : Migration(123, 124) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sqlCre = """
                    CREATE TABLE IF NOT EXISTS `DBPendingTextEffect` (
                        `textId` TEXT NOT NULL, 
                        `text` TEXT NOT NULL, 
                        `textStyle` TEXT NOT NULL, 
                        `timestamp` INTEGER NOT NULL,
                         PRIMARY KEY(`textId`)
                         )""".trimIndent()
                database.execSQL(sqlCre)
            }
        }
        val MIGRATION_124_125: Migration = object : Migration(124, 125) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds one column per ALTER statement, so start and end take two calls. The
                // backticks let `end` be used as a column name.
                database.execSQL("""ALTER TABLE DBCanvasTransitionEffect ADD COLUMN `start` INTEGER NOT NULL DEFAULT 0""")
                database.execSQL("""ALTER TABLE DBCanvasTransitionEffect ADD COLUMN `end` INTEGER NOT NULL DEFAULT 0""")
            }
        }
        val MIGRATION_125_126: Migration = object : Migration(125, 126) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only rows are removed. The three Lx tables keep their schema, and any Lx data
                // from the previous version is lost.
                database.execSQL("DELETE FROM DBLxScene")
                database.execSQL("DELETE FROM DBLxSceneHistory")
                database.execSQL("DELETE FROM DBLxAsset")
            }
        }

        val MIGRATION_126_127: Migration = object : Migration(126, 127) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This clears DBLxAsset again for files upgrading through this version, whatever
                // the earlier steps left there.
                database.execSQL("DELETE FROM DBLxAsset")
            }
        }

        val MIGRATION_127_128: Migration = object : Migration(127, 128) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM DBLxAsset")
            }
        }

        val MIGRATION_128_129: Migration = object : Migration(128, 129) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DELETE FROM DBLxScene")
                database.execSQL("DELETE FROM DBLxSceneHistory")
                database.execSQL("DELETE FROM DBLxAsset")
            }
        }

        val MIGRATION_129_130: Migration = object : Migration(129, 130) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Assets are cleared before the new table is created. Both run in this one step.
                database.execSQL("DELETE FROM DBLxAsset")
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `DBPendingTextVideo`(
                    `uuid` TEXT NOT NULL,
                    `localPath` TEXT NOT NULL,
                    `videoDuration` INTEGER NOT NULL,
                     PRIMARY KEY(`uuid`))""".trimIndent())
            }
        }

        val MIGRATION_130_131: Migration = object : Migration(130, 131) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable with no value, so existing pending conversions get
                // NULL position.
                database.execSQL("ALTER TABLE `DBPendingVideoConversion` ADD COLUMN `position` INTEGER DEFAULT NULL")
            }
        }

        val MIGRATION_131_132: Migration = object : Migration(131, 132) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val version = BuildConfig.VERSION_CODE
                // SUM counts sqlite_master rows named exactly 'dbuser'. The result is 0 when none
                // match.
                val sqlCheck = """SELECT  SUM(CASE WHEN name = 'dbuser' THEN 1 ELSE 0 END) AS has_user FROM sqlite_master"""
                database.query(sqlCheck)?.use { cursor ->
                    cursor.moveToFirst()
                    val hasDbUser = cursor.getInt(0)
                    // A missing table is only logged and reported. The step still creates
                    // DBItalicTagConfig below.
                    if (hasDbUser == 0) {
                        Logger.e("version: $version: Table dbuser is not exists")
                        Crashlytics.get()?.recordException(IllegalStateException("Table dbuser is not exists"))
                    }
                }
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `DBItalicTagConfig`(
                    `uuid` TEXT NOT NULL,
                    `fontId` TEXT,
                    PRIMARY KEY(`uuid`)
                    )
                """.trimIndent())
            }
        }

        val MIGRATION_132_133: Migration = object : Migration(132, 133) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // This rebuild discards every pending conversion again, including the position
                // values added by MIGRATION_130_131.
                val sql = """DROP TABLE IF EXISTS DBPendingVideoConversion""".trimIndent()
                database.execSQL(sql)
                // This table schema now declares position directly instead of relying on the
                // earlier ALTER.
                val sqlCre = """CREATE TABLE IF NOT EXISTS DBPendingVideoConversion(
                    `uuid` TEXT NOT NULL,
                    `localPath` TEXT NOT NULL,
                    `conversionConfig` TEXT,
                     `position` INTEGER,
                    PRIMARY KEY(`uuid`))""".trimIndent()
                database.execSQL(sqlCre)
            }
        }

        val MIGRATION_133_134: Migration = object : Migration(133, 134) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `DBPendingMediaTransition`(
                    `mediaUuid` TEXT NOT NULL,
                    `sceneUuid` TEXT NOT NULL,
                     PRIMARY KEY(`mediaUuid`))""".trimIndent())
            }
        }

        val MIGRATION_134_135: Migration = object : Migration(134, 135) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `DBSmartEditConverter`(
                    `uuid` TEXT NOT NULL,
                    `configs` TEXT,
                     `position` INTEGER NOT NULL,
                    PRIMARY KEY(`uuid`))""".trimIndent())
            }
        }

        val MIGRATION_135_136: Migration = object : Migration(135, 136) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""CREATE TABLE IF NOT EXISTS `DBInstantImage`(
                    `uuid` TEXT NOT NULL,
                    `assetUuid` TEXT NOT NULL,
                    PRIMARY KEY(`uuid`))""".trimIndent())
            }
        }

        val MIGRATION_136_137: Migration = object : Migration(136, 137) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""ALTER TABLE DBScene ADD COLUMN hasRemovedBackground INTEGER NOT NULL DEFAULT 0""")
            }
        }

        val MIGRATION_137_138: Migration = object : Migration(137, 138) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""ALTER TABLE DBUpscale ADD COLUMN converterMethod TMLV2""")
            }
        }

        val MIGRATION_138_139: Migration = object : Migration(138, 139) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""CREATE TABLE IF NOT EXISTS `DBAssetMetaData`(
                    `uuid` TEXT NOT NULL,
                    `uploadUrl` TEXT,
                    `uploadStatus` INTEGER,
                    `deleteStatus` INTEGER,
                    `hash` TEXT,
                    PRIMARY KEY(`uuid`))""".trimIndent())
            }
        }

        val MIGRATION_139_140: Migration = object : Migration(139, 140) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""CREATE TABLE IF NOT EXISTS `DBPendingSyncTransition`(
                    `fromSceneUuid` TEXT NOT NULL,
                    `toSceneUuid` TEXT NOT NULL,
                    PRIMARY KEY(`fromSceneUuid`))""".trimIndent())
            }
        }

        val MIGRATION_140_141: Migration = object : Migration(140, 141) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing scenes get NULL lastModifiedDate. The column stays nullable.
                database.execSQL("""ALTER TABLE `DBScene` ADD COLUMN `lastModifiedDate` INTEGER DEFAULT NULL""")
                // isEdited is nullable despite the default. Existing rows read 0, but later
                // inserts may still store NULL.
                database.execSQL("""ALTER TABLE `DBScene` ADD COLUMN `isEdited` INTEGER DEFAULT 0""")
            }
        }
    }
}
