/*
 * Room access to smart templates: reading a user's templates with their relations, inserting rows,
 * and deleting everything a user owns.
 */
package blog.selmetec.data.database.dao.newschema.smarttemplate

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset

import io.reactivex.rxjava3.core.Single

@Dao
interface SmartTemplateDao {

    @Transaction
    @Query("SELECT * FROM smart_template WHERE userId = :userId")
    fun getUserTemplates(userId: String): Single<List<SmartTemplate>>

    @Query("SELECT * from asset where remote_url in (:urls)")
    fun getExistingAssetsByRemoteUrl(urls: List<String>): List<Asset>

    /**
     * REPLACE overwrites any row whose id already exists instead of failing.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplates(templates: List<DBSmartTemplate>)

    @Query("DELETE FROM smart_template WHERE userId = :userId")
    fun deleteTemplates(userId: String)

    @Query("DELETE FROM project WHERE templateUserId = :userId")
    fun deleteTemplateProjects(userId: String)

    /**
     * Project rows go first, then template rows, inside one transaction, so a failure rolls both
     * back.
     */
    @Transaction
    fun deleteUserTemplates(userId: String) {
        deleteTemplateProjects(userId)
        deleteTemplates(userId)
    }

}
