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
                    override fun onCreate(db: SupportSQLiteDatabase) = onCreate(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                        listOf(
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
            it.execSQL("CREATE TABLE `DBAudioOverlayNew` (`id` BLOB NOT NULL, `projectId` BLOB NOT NULL, `startMs` INTEGER NOT NULL, `isInvalid` INTEGER NOT NULL, `assetId` BLOB NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("CREATE TABLE `DBAsset` (`id` BLOB NOT NULL, `localPath` TEXT, PRIMARY KEY(`id`))")
            it.insert("DBAudioOverlayNew", 5, ContentValues().apply {
                put("id", convertUUIDToByte(overlayId))
                put("projectId", byteArrayOf(1))
                put("startMs", 1500)
                put("isInvalid", 0)
                put("assetId", byteArrayOf(2))
            })
            it.insert("DBAsset", 5, ContentValues().apply {
                put("id", byteArrayOf(2))
                put("localPath", audio.absolutePath)
            })
        }.close()

        val db = open(141) {}
        db.query("SELECT id, startMs, deleted FROM DBAudioOverlayNew").use {
            assertTrue(it.moveToFirst())
            assertEquals(overlayId.toString(), it.getString(0))
            assertEquals(1500, it.getInt(1))
            assertEquals(0, it.getInt(2))
        }
        db.query("SELECT localPath FROM DBAsset").use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0).endsWith("voice.aac"))
        }
        db.close()
        assertFalse(audio.exists())
        assertEquals("audio", File(context.filesDir, "voice.aac").readText())
    }
}
