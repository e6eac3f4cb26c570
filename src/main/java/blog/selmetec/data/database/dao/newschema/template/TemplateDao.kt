/*
 * Room access to plain templates, where each template is a project owned by a user. Templates are
 * read per user as TemplateNew results and written in one bulk call that stores the template, its
 * projects, scenes, overlays, contents and assets together. A separate query finds which remote
 * asset URLs already have rows, so those assets can be recognised as already stored. Deleting a
 * user's templates clears their template projects and template rows in one step.
 */
package blog.selmetec.data.database.dao.newschema.template

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew

import io.reactivex.rxjava3.core.Single

@Dao
interface TemplateDao {

    /**
     * Deferred in a Single; Room resolves the user and project relations of each row after reading
     * template_new.
     */
    @Query("SELECT * FROM template_new WHERE userId = :userId")
    fun getUserTemplates(userId: String): Single<List<TemplateNew>>

    /**
     * Returns a plain List synchronously, unlike the Single above, and only rows whose remote_url
     * is one of the given values.
     */
    @Query("SELECT * from asset where remote_url in (:urls)")
    fun getExistingAssetsByRemoteUrl(urls: List<String>): List<Asset>

    /**
     * Room inserts every list into the table of its element's entity type, all within one
     * transaction. A row whose primary key is already present replaces the stored one, so a
     * template can be re-saved with the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplates(
        templates: List<DBTemplateNew>,
        projects: List<DBProjectNew>,
        scenes: List<DBSceneNew>,
        imageOverlays: List<DBImageOverlayNew>,
        audioOverlays: List<DBAudioOverlayNew>,
        projectOwners: List<DBProjectOwnerNew>,
        projectAdmins: List<DBProjectAdminNew>,
        projectUsers: List<DBProjectUserNew>,
        sceneContent: List<DBSceneContent>,
        videoContent: List<DBVideoContentNew>,
        placeholderContent: List<DBPlaceholderContentNew>,
        sceneOverlays: List<DBSceneOverlayNew>,
        textOverlay: List<DBTextOverlay>,
        teldeDexOverlay: List<DBTeldeDexOverlay>,
        symbolOverlay: List<DBSymbolOverlay>,
        lutOverlay: List<DBLutOverlay>,
        assets: List<DBAsset>,
        assetMetadata: List<DBAssetMetadata>
    )

    @Query("DELETE FROM template_new WHERE userId = :userId")
    fun deleteTemplates(userId: String)

    /**
     * Removes the project_new rows tagged with this user in templateUserId, the projects that back
     * templates.
     */
    @Query("DELETE FROM project_new WHERE templateUserId = :userId")
    fun deleteTemplateProjects(userId: String)

    @Transaction
    fun deleteUserTemplates(userId: String) {
        deleteTemplateProjects(userId)
        deleteTemplates(userId)
    }

}
