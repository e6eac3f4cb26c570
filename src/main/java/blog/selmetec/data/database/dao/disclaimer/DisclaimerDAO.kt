/*
 * Room access for DBDisclaimer rows, each operation returned as an RxJava Single so the caller
 * chooses the thread that runs it.
 */
package blog.selmetec.data.database.dao.disclaimer

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Single

@Dao
interface DisclaimerDAO {

    /**
     * REPLACE overwrites a row with the same companyId and language, so re-inserting a disclaimer
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDisclaimers(vararg dbDisclaimer: DBDisclaimer): Single<Unit>

    /**
     * LIKE treats % and _ in companyId as wildcards and ignores ASCII case; Room fails the Single
     * when no row matches.
     */
    @Query("SELECT * FROM DBDisclaimer WHERE language = :language AND companyId like :companyId")
    @Transaction
    fun getDisclaimerByLanguageAndCompanyId(
        language: String, companyId: String,
    ): Single<DBDisclaimer>

    /**
     * Removes every language of the matched company in one statement.
     */
    @Query("DELETE FROM DBDisclaimer WHERE companyId like :companyId")
    fun deleteDisclaimers(companyId: String): Single<Unit>
}
