/*
 * Checks that the app's schema migrations carry old stores forward. Each test opens a database
 * file at an old version, fills it through the onCreate lambda and closes it. It then reopens the
 * same file at a newer version, so the helper's onUpgrade runs the chosen migrations on it. Last,
 * it reads rows back to confirm the data survived, and the audio test also checks the files on
 * disk. The private open helper's callback is the only place where migrations are picked.
 */
package blog.selmetec.data.database

import android.content.ContentValues
import android.content.Context
import androidx.room.util.convertUUIDToByte
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainAppMigrationTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    /** Runs the app's one-step migrations between the versions, as Room chains them. */
    private fun open(version: Int, onCreate: (SupportSQLiteDatabase) -> Unit) =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("old.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    // Runs only when the file holds no database yet. On each test's second open
                    // the file already exists at the older version, so onUpgrade runs instead and
                    // the empty lambda passed there is never called.
                    override fun onCreate(db: SupportSQLiteDatabase) = onCreate(db)
                    // With oldVersion 137 and newVersion 141 the filter keeps 137_138 through
                    // 140_141 and drops 51_52 and 52_53. With 51 and 53 it keeps only those first
                    // two. The kept migrations run in list order, so the list must stay sorted by
                    // start version.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        listOf(
                            MainAppMigration.MIGRATION_51_52,
                            MainAppMigration.MIGRATION_52_53,
                            MainAppMigration.MIGRATION_137_138,
                            MainAppMigration.MIGRATION_138_139,
                            MainAppMigration.MIGRATION_139_140,
                            MainAppMigration.MIGRATION_140_141,
                        ).filter { it.startVersion >= oldVersion && it.endVersion <= newVersion }
                            .forEach { it.migrate(db) }
                    }
                }).build()
        ).writableDatabase

    @Test
    fun oldStoreMigratesAudioOverlaysAndRenamesRecordedAudio() {
        val overlayId = UUID.randomUUID()
        val audio = File(context.filesDir, "voice.3gp").apply { writeText("audio") }
        open(137) {
            // The tables are created in their version-137 shape, without the deleted column that
            // the check after migration reads.
            it.execSQL("CREATE TABLE `DBAudioOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `DBAsset` (`id` BLOB NOT NULL, `localPath` TEXT, PRIMARY KEY(`id`))")
            it.insert("DBAudioOverlayNew", 5, ContentValues().apply {
                // The id is written as Room's 16-byte UUID blob. After migration the test expects
                // getString to return the UUID's text form.
                put("id", convertUUIDToByte(overlayId))
                put("projectId", byteArrayOf(1))
                put("startMs", 1500)
                put("isInvalid", 0)
                // assetId holds the same bytes as the DBAsset row's id below, which ties this
                // overlay to the recorded file.
                put("assetId", byteArrayOf(2))
            })
            it.insert("DBAsset", 5, ContentValues().apply {
                put("id", byteArrayOf(2))
                // The asset points at the real .3gp file created above, so the migration has a
                // file on disk to rename.
                put("localPath", audio.absolutePath)
            })
        }.close()

        // Reopening at 141 upgrades from 137 through the four migrations from 137_138 to 140_141.
        val db = open(141) {}
        db.query("SELECT id, startMs, deleted FROM DBAudioOverlayNew").use {
            assertTrue(it.moveToFirst())
            assertEquals(overlayId.toString(), it.getString(0))
            assertEquals(1500, it.getInt(1))
            // Existing overlays must come out of the migration with deleted set to 0.
            assertEquals(0, it.getInt(2))
        }
        db.query("SELECT localPath FROM DBAsset").use {
            assertTrue(it.moveToFirst())
            // The stored path must now carry the .aac extension.
            assertTrue(it.getString(0).endsWith("voice.aac"))
        }
        db.close()
        // The old file must be gone and its contents must appear under the .aac name, so the
        // migration moves the file rather than copying it.
        assertFalse(audio.exists())
        assertEquals("audio", File(context.filesDir, "voice.aac").readText())
    }

    @Test
    fun oldScenesKeepTheirCollaborationIdAndTheirMediaStartWithTheUnknownSyncState() {
        open(51) {
            // DBScene is created with its version-51 columns, including collaborativeMongoId,
            // whose value must survive both steps.
            it.execSQL("CREATE TABLE `DBScene` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyLogoEnabled` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, " +
                "`videoLocation` TEXT, `originalVideoLocation` TEXT, `originalVideoUrl` TEXT, `name` TEXT, `title` TEXT, `description` TEXT, `duration` REAL NOT NULL, " +
                "`enableSound` INTEGER NOT NULL, `placeholderImage` TEXT, `sampleVideo` TEXT, `backgroundColor` INTEGER NOT NULL, `isAudioOverlay` INTEGER NOT NULL, " +
                "`isDynamic` INTEGER NOT NULL, `imageLocation` TEXT, `originalImageLocation` TEXT, `originalImageUrl` TEXT, `isConsentScene` INTEGER NOT NULL, " +
                "`position` INTEGER NOT NULL, `sceneType` INTEGER NOT NULL, `originalSourceId` TEXT, `transitionId` INTEGER, `isImage` INTEGER NOT NULL, " +
                "`isBackground` INTEGER NOT NULL, `collaborativeMongoId` TEXT)")
            // DBSceneMedia has no syncState column yet, so the upgrade has to add one.
            it.execSQL("CREATE TABLE `DBSceneMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sceneId` INTEGER NOT NULL)")
            // Only id, name and the NOT NULL columns are filled; every other column stays null.
            it.insert("DBScene", 5, ContentValues().apply {
                put("id", 1)
                put("companyLogoEnabled", 1)
                put("projectId", 1)
                put("name", "Intro")
                put("duration", 3.0)
                put("enableSound", 1)
                put("backgroundColor", 0)
                put("isAudioOverlay", 0)
                put("isDynamic", 0)
                put("isConsentScene", 0)
                put("position", 0)
                put("sceneType", 0)
                put("isImage", 0)
                put("isBackground", 0)
                put("collaborativeMongoId", "65a0c0ffee0000000000abcd")
            })
            // One media row points at scene 1, so there is an existing row for the new column to
            // be filled in.
            it.insert("DBSceneMedia", 5, ContentValues().apply { put("sceneId", 1) })
        }.close()

        // Upgrading from 51 to 53 applies MIGRATION_51_52 and then MIGRATION_52_53.
        val db = open(53) {}
        db.query("SELECT collaborativeMongoId FROM DBScene").use {
            assertTrue(it.moveToFirst())
            assertEquals("65a0c0ffee0000000000abcd", it.getString(0))
        }
        db.query("SELECT typeof(syncState), syncState FROM DBSceneMedia").use {
            assertTrue(it.moveToFirst())
            // typeof confirms the stored value is the integer -1, not the text '-1' or null.
            // Comparing a pair reports both parts when the check fails.
            assertEquals("integer" to "-1", it.getString(0) to it.getString(1))
        }
        db.close()
    }
}
