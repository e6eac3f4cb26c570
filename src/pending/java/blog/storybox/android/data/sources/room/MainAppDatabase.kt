/*
 * Keeps one shared Room database for the whole process, built lazily on the first getDatabase
 * call. The build registers eleven migrations from RoomMigrations.instance and allows destructive
 * recreation only on a downgrade. The abstract accessors are implemented by Room and hand out the
 * DAOs that read and write this database.
 */
package blog.storybox.android.data.sources.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import blog.storybox.android.data.sources.room.dao.account.AccountDao
import blog.storybox.android.data.sources.room.dao.category.CategoryDao
import blog.storybox.android.data.sources.room.dao.device.DeviceDao
import blog.storybox.android.data.sources.room.dao.cache.CacheDao
import blog.storybox.android.data.sources.room.dao.sync.SyncDao
import blog.storybox.android.data.sources.room.dao.tag.TagDao
import blog.storybox.android.data.sources.room.dao.review.ReviewDao
import blog.storybox.android.data.sources.room.dao.profile.ProfileDao
import blog.storybox.android.data.sources.room.dao.schedule.ScheduleDao
import blog.storybox.android.data.sources.room.dao.playlist.PlaylistDao
import blog.storybox.android.data.sources.room.dao.settings.SettingsDao
import blog.storybox.android.data.sources.room.dao.media.MediaDao
import blog.storybox.android.data.sources.room.dao.upload.UploadDao
import blog.storybox.android.data.sources.room.dao.subscription.SubscriptionDao
import blog.storybox.android.data.sources.room.dao.comment.CommentDao
import blog.storybox.android.data.sources.room.dao.label.LabelDao
import blog.storybox.android.data.sources.room.dao.template.TemplateDao
import blog.storybox.android.data.sources.room.dao.thumbnail.ThumbnailDao

abstract class MainAppDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var INSTANCE: MainAppDatabase? = null

        /**
         * Double-checked locking: the outer check skips the lock once the database exists. The
         * inner check under the companion's lock stops two threads that both saw null from each
         * building a database. Only the context from the first successful call is used; contexts
         * passed later are ignored.
         */
        fun getDatabase(context: Context): MainAppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }
            // The only assignment to INSTANCE in this class stores a non-null result, so `!!` only
            // asserts what the branch above established.
            return INSTANCE!!
        }

        private fun buildDatabase(context: Context): MainAppDatabase {
            // Every instance opens the same database file, "main_app_database".
            val builder = Room.databaseBuilder(
                    context,
                    MainAppDatabase::class.java,
                    "main_app_database"
            )
            // Room chains these migrations by their start and end versions to move an older schema
            // forward. An upgrade with no matching path makes Room throw when the database opens,
            // because destructive fallback covers only downgrades. A downgrade drops the tables
            // and recreates them, so their data is lost.
            builder.addMigrations(
                    RoomMigrations.instance.migration1(), RoomMigrations.instance.migration2(), RoomMigrations.instance.migration3(),
                    RoomMigrations.instance.migration4(), RoomMigrations.instance.migration5(), RoomMigrations.instance.migration6(),
                    RoomMigrations.instance.migration7(), RoomMigrations.instance.migration8(), RoomMigrations.instance.migration9(),
                    RoomMigrations.instance.migration10(), RoomMigrations.instance.migration11()
            )
                    .fallbackToDestructiveMigrationOnDowngrade()
            return builder.build()
        }
    }

    /**
     * Room generates each of these accessors, and each returns a DAO bound to this database
     * instance.
     */
    abstract fun syncDao(): SyncDao

    abstract fun tagDao(): TagDao

    abstract fun reviewDao(): ReviewDao

    abstract fun profileDao(): ProfileDao

    abstract fun scheduleDao(): ScheduleDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun settingsDao(): SettingsDao

    abstract fun mediaDao(): MediaDao

    abstract fun uploadDao(): UploadDao

    abstract fun subscriptionDao(): SubscriptionDao

    abstract fun commentDao(): CommentDao

    abstract fun labelDao(): LabelDao

    abstract fun templateDao(): TemplateDao

    abstract fun thumbnailDao(): ThumbnailDao

    abstract fun categoryDao(): CategoryDao

    abstract fun accountDao(): AccountDao

    abstract fun deviceDao(): DeviceDao

    abstract fun cacheDao(): CacheDao
}
