/*
 * Room access for background colors: read all rows, upsert rows by id, and prune rows whose ids
 * are no longer listed.
 */
package blog.selmetec.data.database.dao.backgroundcolors

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.rxjava3.core.Single

@Dao
interface BackgroundColorsDao {

    @Query("SELECT * FROM DBBackgroundColor")
    fun getBackgroundColors(): Single<List<DBBackgroundColor>>

    /**
     * Rows with existing ids are replaced; the Single carries the inserted row ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBackgroundColors(vararg colors: DBBackgroundColor): Single<List<Long>>

    @Query("DELETE FROM DBBackgroundColor WHERE id NOT IN (:ids)")
    fun deleteAllColorsExcept(vararg ids: String): Single<Int>
}
