/*
 * Stores and reads the current user's templates through the main database's DAOs. The user comes
 * from session.get(), which is cast to Observable<User> and must emit exactly one item. The read
 * methods fetch rows by user id and convert them through the two private mapper objects.
 * replaceTemplates deletes the user's templates, splits each template's project into per-table
 * rows, points asset references at assets already stored under the same remote URL, and inserts
 * everything in one DAO call. saveTemplateInfoAsync writes the template info row together with its
 * three assets.
 */
package template

import blog.selmetec.data.cdm.User
import io.reactivex.rxjava3.core.Observable
import app.asset.remap.remapImageOverlay
import app.asset.remap.remapPlaceholderContent
import app.asset.remap.remapProject
import app.asset.remap.remapScene
import app.asset.remap.remapVideoContent
import app.collections.toListOrEmpty
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.project.Template
import blog.selmetec.data.cdm.project.UserTemplateInfo
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.asset.DBAsset
import blog.selmetec.data.database.dao.asset.DBAssetMetadata
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBPlaceholderContentNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBVideoContentNew
import blog.selmetec.data.database.dao.newschema.template.DBTemplateNew
import blog.selmetec.data.database.dao.newschema.template.TemplateNew
import blog.selmetec.data.database.dao.usertemplate.DBUserTemplate
import blog.selmetec.data.database.dao.usertemplate.UserTemplate
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class UserTemplateRepository(
    private val database: IMainDatabaseDataSource,
    private val session: UserInfoRepository
): TemplatesRepository {

    /**
     * singleOrError fails the Single if the session emits nothing or more than one user. Unlike
     * the other public methods, no subscribeOn is applied, so the session lookup runs on the
     * subscribing thread.
     */
    override fun getUserTemplates2(): Single<List<Template>> {
        return (session.get() as Observable<User>)
            .singleOrError()
            .flatMap { userInfo ->
                database.newTemplateDao().getUserTemplates(userInfo.id)
            }
            .map(TemplateListMapper)
    }

    /**
     * All work runs in one map block on the io scheduler, and the delete comes first. If a later
     * step throws, the returned Single errors after the user's old rows are already gone.
     */
    override fun replaceTemplates(template: List<Template>): Single<Unit> {
        return (session.get() as Observable<User>)
            .singleOrError()
            .map { userInfo ->
                database.newTemplateDao().deleteUserTemplates(userInfo.id)

                // Get all unique assets from templates
                val allAssets = template.flatMap { it.project.getAllAssets() }.distinctBy { it.id }

                // Look up assets that already exist by remote URL
                val existingAssets = database.newTemplateDao().getExistingAssetsByRemoteUrl(
                    allAssets.mapNotNull { it.remoteUrl }
                )
                // Keeps only assets whose remote URL matches no stored asset. For example, with A
                // at u1 and B at u2, and u1 already stored, only B is created; A is reused through
                // the remap calls below.
                val assetsToCreate = allAssets.filter { asset ->
                    existingAssets.none { it.asset.remoteUrl == asset.remoteUrl }
                }

                // Produces one row per input template. This list is not deduplicated by id, unlike
                // the lists that follow.
                val dbTemplateList = template.map { template ->
                    DBTemplateNew(template)
                }
                // Each project is remapped against allAssets and existingAssets so that its asset
                // references match rows that exist after insertion. When two templates share a
                // project id, distinctBy keeps the first.
                val dbProjectList = template.map { template ->
                    DBProjectNew(template.project)
                }.map { dbProject ->
                    dbProject.remapProject(allAssets, existingAssets)
                }.distinctBy { it.id }
                // The opener and closer are appended after the scene list. Any scene that shows up
                // more than once collapses to its first occurrence by id, so no duplicate scene
                // rows are inserted.
                val dbSceneList = template.flatMap { template ->
                    template.project.getScenesWithOpenersAndClosers()
                        .map { DBSceneNew(it) } +
                    template.project.opener.toListOrEmpty()
                        .map { DBSceneNew(it) } +
                    template.project.closer.toListOrEmpty()
                        .map { DBSceneNew(it) }
                }.map { dbScene ->
                    dbScene.remapScene(allAssets, existingAssets)
                }.distinctBy { it.id }
                // Image overlays from every template's project get the same asset remap and id
                // deduplication as scenes.
                val dbImageOverlays = template.flatMap { template ->
                    template.project.imageOverlays.map {
                        DBImageOverlayNew(it)
                    }
                }.map { dbImageOverlay ->
                    dbImageOverlay.remapImageOverlay(allAssets, existingAssets)
                }.distinctBy { it.id }

                // Each entry of contentFromTemplate is destructured into its key (contentId) and
                // its value (content). The row is built from content.id, that key,
                // content.content.id and the owning scene's id.
                val dbVideoContentList = template.flatMap { template ->
                    template.project.getScenesWithOpenersAndClosers().flatMap { scene ->
                        scene.contentFromTemplate.map { (contentId, content) ->
                            DBVideoContentNew(content.id, contentId, content.content.id, scene.id)
                        }
                    }
                }.map { dbVideoContent ->
                    dbVideoContent.remapVideoContent(allAssets, existingAssets)
                }.distinctBy { it.id }

                // Mirrors the video content step above, but reads placeholdersFromTemplate and
                // builds placeholder rows.
                val dbPlaceholderContentList = template.flatMap { template ->
                    template.project.getScenesWithOpenersAndClosers().flatMap {  scene ->
                        scene.placeholdersFromTemplate.map { (contentId, content) ->
                            DBPlaceholderContentNew(content.id, contentId, content.content.id, scene.id)
                        }
                    }
                }.map { dbPlaceholderContent ->
                    dbPlaceholderContent.remapPlaceholderContent(allAssets, existingAssets)
                }.distinctBy { it.id }

                // Builds one overlay row per scene from its sceneOverlay. These rows are not
                // remapped against assets.
                val dbSceneOverlayList = template.flatMap { template ->
                    template.project.getScenesWithOpenersAndClosers().map { scene ->
                        DBSceneOverlayNew(scene.sceneOverlay.id, scene.id, scene.sceneOverlay.overlayType)
                    }
                }.distinctBy { it.id }

                // Convert assets to DB format
                val dbAssets = assetsToCreate.map { DBAsset(it) }.distinctBy { it.id }
                // Metadata rows are built only for assets being created, and assets without
                // metadata are skipped. Metadata of reused assets is therefore not written again.
                val allMetadata = assetsToCreate.mapNotNull {
                    it.metadata
                }.map { DBAssetMetadata(it) }.distinctBy { it.id }
                
                // Arguments are positional, so their order must match the DAO signature. Empty
                // lists stand for the tables this method fills with nothing. The call's result
                // becomes the Single's value.
                database.newTemplateDao().insertTemplates(
                    dbTemplateList,
                    dbProjectList,
                    dbSceneList,
                    dbImageOverlays,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    dbVideoContentList,
                    dbPlaceholderContentList,
                    dbSceneOverlayList,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    dbAssets,
                    allMetadata
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * fromCallable defers the write until subscription and turns any exception into an error of
     * the Single.
     */
    override fun saveTemplateInfoAsync(templateInfo: UserTemplateInfo): Single<Unit> {
        return Single.fromCallable { storeTemplateInfo(templateInfo) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the row for the user's id through getOrDefault, then converts it with
     * UserTemplateInfoMapper on the io scheduler.
     */
    override fun getUserTemplate(): Single<UserTemplateInfo> {
        return (session.get() as Observable<User>)
            .singleOrError()
            .flatMap { userInfo -> 
                Single.fromCallable { database.userTemplateDao().getOrDefault(userInfo.id) }
            }
            .map(UserTemplateInfoMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The template row and its zip, templatesStructure and profiles assets go to the DAO in one
     * call. Each Asset is built non-null, so the list always holds three entries. Each entry
     * carries metadata only when its asset has some.
     */
    private fun storeTemplateInfo(templateInfo: UserTemplateInfo) {
        val dao = database.userTemplateDao()
        dao.insertTemplates(
            DBUserTemplate(templateInfo),
            listOfNotNull(
                Asset(
                    asset = DBAsset(templateInfo.zip),
                    metadata = templateInfo.zip.metadata?.let { DBAssetMetadata(it) },
                    uploadRequests = emptyList()
                ),
                Asset(
                    asset = DBAsset(templateInfo.templatesStructure),
                    metadata = templateInfo.templatesStructure.metadata?.let { DBAssetMetadata(it) },
                    uploadRequests = emptyList()
                ),
                Asset(
                    asset = DBAsset(templateInfo.profiles),
                    metadata = templateInfo.profiles.metadata?.let { DBAssetMetadata(it) },
                    uploadRequests = emptyList()
                )
            )
        )
    }

    /**
     * Adapts the row-to-model conversion to RxJava's Function interface so it can be passed
     * straight to map. Each TemplateNew becomes one Template, in input order.
     */
    private object TemplateListMapper: Function<List<TemplateNew>, List<Template>> {
        fun toTemplates(templateList: List<TemplateNew>): List<Template> {
            return templateList.map { template ->
                Template(template)
            }
        }

        override fun apply(t: List<TemplateNew>): List<Template> {
            return toTemplates(t)
        }
    }

    /**
     * Adapts the UserTemplate-to-UserTemplateInfo conversion to RxJava's Function interface for
     * use in getUserTemplate's map step.
     */
    private object UserTemplateInfoMapper: Function<UserTemplate, UserTemplateInfo> {
        fun toUserTemplateInfo(userTemplate: UserTemplate): UserTemplateInfo {
            return UserTemplateInfo(userTemplate)
        }

        override fun apply(t: UserTemplate): UserTemplateInfo {
            return toUserTemplateInfo(t)
        }
    }
}
