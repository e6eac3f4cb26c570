/*
 * Moves the schema from version 95 to 96 by replacing the DBUser table with a new layout, then
 * clears user and token entries from the multiprocess preferences. The constructor's Context
 * serves only that preferences writer.
 */
package blog.selmetec.data.database

import android.content.Context

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import blog.selmetec.data.common.preferences.MultiprocessPreferences

class Migration95To96(private val context: Context) : Migration(95, 96) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Discards every stored user row along with the old table. Without IF EXISTS, this
        // statement throws when DBUser is absent.
        database.execSQL("DROP TABLE DBUser")

        database.execSQL("CREATE TABLE IF NOT EXISTS `DBUser` (`id` INTEGER NOT NULL, `userId` TEXT NOT NULL, `username` TEXT NOT NULL, `email` TEXT NOT NULL, `companyId` TEXT NOT NULL, `shareVideoPermission` INTEGER NOT NULL, `accessToken` TEXT, `refreshToken` TEXT, `collaborationToken` TEXT, PRIMARY KEY(`id`))")

        // Drop the credentials previously kept in preferences
        MultiprocessPreferences.PreferenceWriterFactory(context).newEditor()
            .putNull("mongo_token")
            .putNull("refresh_token")
            .putNull("api.token")
            .putNull("user.id")
            .putNull("api.user-info")
            .save()
    }
}
