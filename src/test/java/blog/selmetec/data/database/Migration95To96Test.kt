/*
 * Tests Migration95To96 on a real SQLite file, and tests the MultiprocessPreferences provider. The
 * migration test seeds the default shared preferences and a version-95 DBUser table. It then
 * reopens at 96 so onUpgrade runs the migration, and checks both the table and the preferences.
 * The provider test reads a stored preference back through a content URI.
 */
package blog.selmetec.data.database

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import blog.selmetec.data.common.preferences.MultiprocessPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Migration95To96Test {
    private val context = RuntimeEnvironment.getApplication() as Context
    /**
     * A getter, so each use fetches the default preferences anew from the current context.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(context)

    @Before
    fun provider() {
        // Registered before each test so that URIs under this authority, spelled exactly as here,
        // reach MultiprocessPreferences. The URI in the provider test must use the same spelling.
        Robolectric.setupContentProvider(MultiprocessPreferences::class.java, "${context.packageName}.PREFFERENCE_AUTHORITY")
    }

    private fun open(version: Int, onCreate: (SupportSQLiteDatabase) -> Unit) =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name("store.db")
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = onCreate(db)
                    // Runs the migration on any upgrade, whatever the versions, since only the 95
                    // to 96 step is under test.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                        Migration95To96(context).migrate(db)
                }).build()
        ).writableDatabase

    @Test
    fun userTableIsRebuiltAndStoredCredentialsAreDropped() {
        // commit writes synchronously, so both keys are stored before the migration runs. Only
        // api.token is expected to disappear.
        prefs.edit().putString("api.token", "secret").putString("kept", "yes").commit()
        open(95) {
            it.execSQL("CREATE TABLE `DBUser` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            it.execSQL("INSERT INTO DBUser VALUES (1, 'u1')")
        }.close()

        val db = open(96) {}
        db.query("SELECT * FROM DBUser").use { cursor ->
            assertEquals(0, cursor.count)
            assertTrue(cursor.getColumnIndex("collaborationToken") >= 0)
        }
        db.close()
        assertFalse(prefs.contains("api.token"))
        assertEquals("yes", prefs.getString("kept", null))
    }

    @Test
    fun preferenceProviderAnswersAQueryForAStoredValue() {
        prefs.edit().putString("user.id", "u7").commit()
        // The path is the preference key followed by the value type.
        val uri = Uri.parse("content://${context.packageName}.PREFFERENCE_AUTHORITY/user.id/string")

        // The query must return a cursor, and the stored value is in its first column.
        context.contentResolver.query(uri, null, null, null, null)!!.use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("u7", cursor.getString(0))
        }
    }
}
