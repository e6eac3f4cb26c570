/*
 * Deprecated Room database whose only exposed accessor is the cache DAO.
 */
package blog.storybox.android.data.sources.db;

import androidx.room.RoomDatabase;

@Deprecated
public abstract class AppDatabase extends RoomDatabase {

    public abstract AppDao getCacheDao();
}
