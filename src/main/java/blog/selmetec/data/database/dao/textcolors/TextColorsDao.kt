/*
 * Room DAO for text_color_table whose queries return RxJava Singles: read every color, upsert
 * colors, and prune the rows that are missing from a given id set.
 */
package blog.selmetec.data.database.dao.textcolors

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

@Dao
interface TextColorsDao {
    @Query("SELECT * FROM text_color_table")
    fun getTextColors(): Single<List<DBTextColor>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextColors(vararg colors: DBTextColor): Single<List<Long>>

    /**
     * Keeps only the rows whose id is among the passed ids and emits how many rows were deleted.
     */
    @Query("DELETE FROM text_color_table WHERE id NOT IN (:ids)")
    fun deleteAllTextColorsExcept(vararg ids: String?): Single<Int>
}
