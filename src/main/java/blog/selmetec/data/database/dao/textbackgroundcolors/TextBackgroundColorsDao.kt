/*
 * Room access to the text background colors table, with each call returning an RxJava Single. It
 * reads all rows, upserts rows by id and removes rows whose ids fall outside a given set.
 */
package blog.selmetec.data.database.dao.textbackgroundcolors

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

@Dao
interface TextBackgroundColorsDao {

    @Query("SELECT * FROM ${Table.TEXT_BACKGROUND_COLORS};")
    fun getTextBackgroundColors(): Single<List<DBTextBackgroundColor>>

    /**
     * REPLACE overwrites any row with the same id, and the Single emits the row ids of the written
     * rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextBackgroundColors(vararg colors: DBTextBackgroundColor): Single<List<Long>>

    @Query("DELETE FROM ${Table.TEXT_BACKGROUND_COLORS} WHERE ${Columns.ID} NOT IN (:ids);")
    fun deleteAllTextBackgroundColorsExcept(vararg ids: String): Single<Int>
}
