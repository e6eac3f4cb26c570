/*
 * Loads and stores projects for the signed-in user through the main database's project DAO, with
 * each call wrapped in an RxJava Single. The three creation paths (blank, template and smart
 * template) first build a Project in memory. They fill it with the primary opener, closer and logo
 * for the orientation, read from their own DAOs, and then pass it to insertProject, which splits
 * it into one row list per table. Most single-field edits run inside
 * executeAndUpdateLastModifiedDate. The new-project flag, deletion, stored duration, collaborative
 * upserts and scene replacement do not. updateScenes reads a project back with getProjectById and
 * writes it again through insertProject.
 */
package app.project.data

import app.collections.toListOrEmpty
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.asset.Asset
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.AudioOverlay
import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.Disclaimer
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.SmartTemplate
import blog.selmetec.data.cdm.project.Template
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.cdm.project.scene.SceneContent
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.database.dao.newschema.audiooverlay.DBAudioOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBImageOverlayNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectAdminNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectOwnerNew
import blog.selmetec.data.database.dao.newschema.project.DBProjectUserNew
import blog.selmetec.data.database.dao.newschema.project.ProjectNew
import blog.selmetec.data.database.dao.newschema.scene.DBConsentContent
import blog.selmetec.data.database.dao.newschema.scene.DBTeldeDexOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBLutOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBSceneContent
import blog.selmetec.data.database.dao.newschema.scene.DBSceneNew
import blog.selmetec.data.database.dao.newschema.scene.DBSceneOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.DBSymbolOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBTextOverlay
import blog.selmetec.data.database.dao.newschema.scene.DBVirtualBackgroundOverlay
import blog.selmetec.data.database.dao.scene.SceneType
import blog.selmetec.data.entity.common.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID

/**
 * Every public method returns a Single that ends in subscribeOn(Schedulers.io()). Methods that need
 * the signed-in user start from session.get().firstOrError(), which takes only the first user
 * emitted and fails with NoSuchElementException if the session completes without emitting one.
 */
class ProjectRepositoryImpl(
    private val database: IMainDatabaseDataSource,
    private val session: UserInfoRepository,
) : ProjectRepository {

    override fun upsertAndDeleteCollaborativeProjects(collaborativeProjects: List<ObjectIdParcelable>): Single<Unit> {
        // The cast runs when this method is called, not at subscription, so a session that is not
        // an Observable<User> throws ClassCastException straight to the caller. The DAO gets both
        // the id list and the user, and does the upsert and the delete in one call.
        return (session.get() as Observable<User>).firstOrError()
            .map { currentUser ->
                database.newProjectDao().upsertAndDeleteCollaborativeProjects(collaborativeProjects, currentUser)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun upsertCollaborativeProjects(collaborativeProjects: List<Project>): Single<Unit> {
        // Follows the same user-first chain as upsertAndDeleteCollaborativeProjects, but passes
        // whole Project objects to the DAO.
        return (session.get() as Observable<User>).firstOrError()
            .map { currentUser ->
                database.newProjectDao().upsertCollaborativeProjects(collaborativeProjects, currentUser)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun updateNewProjectFlag(projectId: ObjectIdParcelable): Single<Unit> {
        // Writes only the flag and does not go through executeAndUpdateLastModifiedDate, unlike
        // the edits further down.
        return Single.fromCallable {
            database.newProjectDao().updateNewProjectFlag(projectId)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Every insert marks the project row newProject = true, and that includes the re-insert made
     * by updateScenes.
     */
    override fun insertProject(project: Project): Single<Unit> {
        // The row lists are built inside the callable, so an exception thrown during conversion
        // reaches the subscriber as the Single's error.
        return Single.fromCallable {
            // Each scene-derived list is built from its own getScenesWithOpenersAndClosers() call.
            // Takes are flattened with their scene id: three scenes with 2, 0 and 1 takes give
            // three DBSceneContent rows. There is one scene-overlay row per scene. LUT and
            // virtual-background rows appear only for scenes that have them. A null projectOwner
            // gives no owner row. Every user row passes true as its third argument. The video,
            // placeholder, asset and asset-metadata lists are always empty.
            database.newProjectDao().insertProject(
                project = DBProjectNew(project).copy(newProject = true),
                scenes = project.getScenesWithOpenersAndClosers().map { DBSceneNew(it) },
                imageOverlays = project.imageOverlays.map { DBImageOverlayNew(it) },
                audioOverlays = project.audioOverlays.map { DBAudioOverlayNew(it) },
                projectOwners = project.projectOwner.toListOrEmpty().map { DBProjectOwnerNew(it.projectId, it.user) },
                projectAdmins = project.admins.map { DBProjectAdminNew(it.projectId, it.user) },
                projectUsers = project.users.map { DBProjectUserNew(it.projectId, it.user, true) },
                sceneContent = project.getScenesWithOpenersAndClosers().map { scene ->
                    scene.takes.map { DBSceneContent(it, scene.id) }
                }.flatten(),
                consentContent = project.getScenesWithOpenersAndClosers().map { scene ->
                    scene.consents.map { DBConsentContent(it, scene.id) }
                }.flatten(),
                videoContent = emptyList(),
                placeholderContent = emptyList(),
                sceneOverlays = project.getScenesWithOpenersAndClosers().map { scene ->
                    DBSceneOverlayNew(scene.sceneOverlay.id, scene.id, scene.sceneOverlay.overlayType)
                },
                textOverlay = project.getScenesWithOpenersAndClosers().map { scene ->
                    scene.sceneOverlay.textOverlay.map { DBTextOverlay(it) }
                }.flatten(),
                teldeDexOverlay = project.getScenesWithOpenersAndClosers().map { scene ->
                    scene.sceneOverlay.teldeDex.map { DBTeldeDexOverlay(it) }
                }.flatten(),
                symbolOverlay = project.getScenesWithOpenersAndClosers().map { scene ->
                    scene.sceneOverlay.symbols.map { DBSymbolOverlay(it) }
                }.flatten(),
                lutOverlay = project.getScenesWithOpenersAndClosers().mapNotNull { scene ->
                    scene.lut?.let { DBLutOverlay(it, scene.id) }
                },
                virtualBackgroundOverlay = project.getScenesWithOpenersAndClosers().mapNotNull { scene ->
                    scene.virtualBackground?.let { DBVirtualBackgroundOverlay(it, scene.id) }
                },
                assets = emptyList(),
                assetMetadata = emptyList()
            )
        }.subscribeOn(Schedulers.io())
    }

    override fun deleteProject(id: ObjectIdParcelable): Single<Unit> {
        return Single.fromCallable {
            // Any effect on dependent scene or overlay rows is left to the DAO's deleteProject.
            database.newProjectDao().deleteProject(id)
        }.subscribeOn(Schedulers.io())
    }

    override fun updateAudioOverlayEnable(projectId: ObjectIdParcelable, enable: Boolean): Single<Unit> {
        return Single.fromCallable {
            // The edit runs as the lambda passed to executeAndUpdateLastModifiedDate together with
            // the project id. The same wrapping is used by every update method below except
            // updatePreviousProjectDuration.
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId = projectId) {
                database.newProjectDao().updateAudioOverlayEnable(projectId = projectId, enable = enable)
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun updateProjectConfiguration(id: ObjectIdParcelable, configuration: Configuration): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId = id) {
                // Only width and height are taken from the configuration; no other field of it is
                // written here.
                database.newProjectDao().updateProjectConfiguration(
                    id = id,
                    width = configuration.width,
                    height = configuration.height
                )
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun updateUserPermission(
        projectId: ObjectIdParcelable,
        sceneIds: List<ObjectIdParcelable>,
        email: String,
        isRequest: Boolean
    ): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId) {
                // The arguments reach the DAO unchanged, and the scene ids and email are not
                // checked here.
                database.newProjectDao().updateUserPermission(projectId, sceneIds, email, isRequest)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getProjectById(id: ObjectIdParcelable): Single<Project> {
        return Single.fromCallable {
            // The DAO result goes through the Project constructor, so each subscription reads from
            // the database again.
            Project(database.newProjectDao().getProjectById(id))
        }.subscribeOn(Schedulers.io())
    }

    override fun getProjectBySceneId(id: ObjectIdParcelable): Single<Project> {
        return Single.fromCallable {
            // !! turns a missing project into a NullPointerException, which fromCallable delivers
            // as the Single's error.
            Project(database.newProjectDao().getProjectBySceneId(id)!!)
        }.subscribeOn(Schedulers.io())
    }

    override fun getProjectNameBySceneId(sceneId: ObjectIdParcelable): Single<String> {
        return Single.fromCallable {
            // In RxJava 3, fromCallable signals a NullPointerException if the callable returns
            // null, so a missing name ends as an error, not an empty value.
            database.newProjectDao().getProjectNameBySceneId(sceneId)
        }.subscribeOn(Schedulers.io())
    }

    override fun createProjectFromTemplate(orientation: Orientation, template: Template): Single<Project> {
        return Single.fromCallable {
            // Building happens on the io scheduler. flatMap then inserts, and map { project }
            // swaps the insert's Unit for the built project. Subscribers therefore get the project
            // only after it has been stored, and an insert error fails the whole chain.
            createTemplateProject(template, orientation)
        }
            .subscribeOn(Schedulers.io())
            .flatMap { project ->
                insertProject(project).map { project }
            }
    }

    override fun createProjectFromSmartTemplate(orientation: Orientation, template: SmartTemplate): Single<Project> {
        return Single.fromCallable {
            // Uses the same build-then-insert chain as createProjectFromTemplate, but builds with
            // createSmartTemplateProject.
            createSmartTemplateProject(orientation, template)
        }
            .subscribeOn(Schedulers.io())
            .flatMap { project ->
                insertProject(project).map { project }
            }
    }

    override fun createProject(orientation: Orientation): Single<Project> {
        return (session.get() as Observable<User>).firstOrError()
            .map { currentUser ->
                val projectId = ObjectIdParcelable()
                // The id is made first so that the opener, closer and owner built below can all
                // refer to project.id.
                var project = Project(orientation, currentUser, projectId)
                // Any of the three primary lookups can return null. The opener and closer then
                // fall back to empty scenes, and the logo stays null.
                val primaryOpenerEntity = database.openersDao().getPrimaryOpenerSync(orientation)
                // Each opener or closer built this way gets a freshly generated take id.
                val primaryOpener = primaryOpenerEntity?.let { Scene(opener = it, projectId = project.id, takeId = ObjectIdParcelable().hexString) }
                val primaryCloserEntity = database.closersDao().getPrimaryCloserSync(orientation)
                val primaryCloser = primaryCloserEntity?.let { Scene(closer = it, projectId = project.id, takeId = ObjectIdParcelable().hexString) }
                val primaryLogoEntity = database.logoDao().getPrimaryLogoSync(orientation)
                // A logo is produced only when both the entity and its asset are non-null.
                val primaryLogo = primaryLogoEntity?.asset?.let { Asset(it) }
                val scenesFromTemplates = project.scenes.map { scene ->
                    val sceneContent = scene.contentFromTemplate[orientation] ?: scene.contentFromTemplate.values.firstOrNull()
                    // Content for the requested orientation wins, then the map's first value, then
                    // nothing. For example, with only a PORTRAIT entry and LANDSCAPE requested,
                    // the portrait content is used. Each item becomes a take with a new hex id,
                    // three zero numbers and false.
                    val sceneContentAsList = sceneContent.toListOrEmpty().map {
                        SceneContent(ObjectIdParcelable().hexString, it.content, 0L, 0L, 0L, false)
                    }
                    // The first take becomes the selected take, or null when the scene got no
                    // content.
                    val takeFromList = sceneContentAsList.firstOrNull()
                    // The placeholder uses the same orientation-then-first-value fallback as the
                    // content.
                    val placeholder = scene.placeholdersFromTemplate[orientation]?.content ?: scene.placeholdersFromTemplate.values.firstOrNull()?.content
                    // The template maps are cleared, so the stored scene keeps only the resolved
                    // takes and placeholder.
                    scene.copy(takes = sceneContentAsList, selectedTake = takeFromList, placeholderImage = placeholder, contentFromTemplate = mapOf(), placeholdersFromTemplate = mapOf())
                }
                // project.user!! throws if the constructor left user null, which fails the Single.
                // previousProjectDuration is reset to 0 here and computed only after every scene,
                // opener and closer is in place.
                project = project.copy(
                    lastModifiedDate = System.currentTimeMillis(),
                    configuration = Configuration.getDefaultConfiguration(orientation),
                    projectOwner = ProjectUser(projectId = project.id, user = project.user!!.email),
                    scenes = scenesFromTemplates,
                    opener = primaryOpener ?: Scene.createEmptyScene(projectId = project.id).copy(sceneType = SceneType.OPENER),
                    closer = primaryCloser ?: Scene.createEmptyScene(projectId = project.id).copy(sceneType = SceneType.CLOSER),
                    logo = primaryLogo,
                    previousProjectDuration = 0L
                )
                // Store the total duration computed from the assembled scenes
                project = project.copy(previousProjectDuration = project.getDurationIncludingBlankWithOverlay())
                project
            }
            .subscribeOn(Schedulers.io())
            .flatMap { project ->
                insertProject(project).map { project }
            }
    }

    override fun inviteUser(
        projectId: ObjectIdParcelable,
        sceneIds: List<ObjectIdParcelable>,
        email: String,
        isRequest: Boolean
    ): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId) {
                // Has the same shape as updateUserPermission but calls the DAO's inviteUser, with
                // the arguments forwarded unchanged.
                database.newProjectDao().inviteUser(projectId, sceneIds, email, isRequest)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getProjects(): Single<List<Project>> {
        // Projects are looked up by the current user's id, and each row is converted with the
        // Project constructor.
        return (session.get() as Observable<User>).firstOrError()
            .map { currentUser ->
                database.newProjectDao().getProjects(currentUser.id)
                    .map { Project(it) }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun saveAudioOverlays(projectId: ObjectIdParcelable, overlays: List<AudioOverlay>): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId) {
                // The whole overlay list goes to the DAO in one call, and the project id is used
                // both for the wrapper and for the save.
                database.newProjectDao().saveAudioOverlays(
                    projectId = projectId,
                    overlays = overlays
                )
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun renameProject(id: ObjectIdParcelable, text: String): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId = id) {
                // The new name is stored as given, with no trimming or empty check here.
                database.newProjectDao().renameProject(id = id, name = text)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun saveDisclaimer(projectId: ObjectIdParcelable, disclaimer: Disclaimer): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId) {
                // The Disclaimer object is passed whole; which of its fields are stored is decided
                // by the DAO.
                database.newProjectDao().saveDisclaimer(projectId, disclaimer)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun selectLogo(id: ObjectIdParcelable, logoId: UUID?): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(id) {
                // A null logoId is forwarded as it is, and the DAO decides what null does.
                database.newProjectDao().selectLogo(id, logoId)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun selectMusic(projectId: ObjectIdParcelable, musicId: UUID?): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId = projectId) {
                // The music id is passed to the DAO under the parameter name assetId.
                database.newProjectDao().selectMusic(projectId = projectId, assetId = musicId)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun updateAudioOverlayVolume(id: ObjectIdParcelable, level: Int): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(id) {
                // The level goes to the DAO as volume, with no range check on this side.
                database.newProjectDao().updateAudioOverlayVolume(
                    id = id,
                    volume = level
                )
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun updateBackgroundSoundVolume(id: ObjectIdParcelable, level: Int): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(id) {
                // Forwards the level in the same unchecked way as updateAudioOverlayVolume, but
                // for the background sound.
                database.newProjectDao().updateBackgroundSoundVolume(id = id, volume = level)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    override fun updatePreviousProjectDuration(projectId: ObjectIdParcelable, previousProjectDuration: Long): Single<Unit> {
        return Single.fromCallable {
            // Writes the stored duration directly without executeAndUpdateLastModifiedDate, so
            // saving a duration alone does not go through the last-modified wrapper.
            database.newProjectDao().updatePreviousProjectDuration(projectId = projectId, previousProjectDuration = previousProjectDuration)
        }
            .subscribeOn(Schedulers.io())
    }

    override fun updateProcessedVideo(projectId: ObjectIdParcelable, videoId: UUID): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(projectId) {
                // The processed video id is written inside the wrapper, like the other project
                // edits.
                database.newProjectDao().updateProcessedVideo(projectId, videoId)
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun updateSceneVolume(id: ObjectIdParcelable, level: Int): Single<Unit> {
        return Single.fromCallable {
            database.newProjectDao().executeAndUpdateLastModifiedDate(id) {
                // Forwards the level for the given id unchanged, inside the same wrapper.
                database.newProjectDao().updateSceneVolume(id = id, volume = level)
            }
        }
            .subscribeOn(Schedulers.io())
    }

    private fun createSmartTemplateProject(orientation: Orientation, smartTemplate: SmartTemplate): Project {
        // Each orientation has its own prepared project. Because this `when` is used as an
        // expression, it must cover every Orientation value.
        val selectedProject = when (orientation) {
            Orientation.LANDSCAPE -> smartTemplate.landscapeProject
            Orientation.PORTRAIT -> smartTemplate.portraitProject
            Orientation.SQUARE -> smartTemplate.squareProject
        }
        // All later edits work on the result of makeDeepCopy(), not on the template's own project
        // object.
        val deepCopyProject = selectedProject.makeDeepCopy()
        // The opener is replaced only when it has no selected take. It keeps the copy's own fields
        // and takes the name, title and deep-copied takes of the primary opener. With no primary
        // opener, the name and title become "", the takes list is empty and the selected take is
        // null.
        val opener = if (deepCopyProject.opener.selectedTake == null) {
            val primaryOpenerEntity = database.openersDao().getPrimaryOpenerSync(orientation)
            val primaryOpener = primaryOpenerEntity?.let { Scene(opener = it, projectId = deepCopyProject.id, takeId = ObjectIdParcelable().hexString) }
            val openerTakes = primaryOpener?.takes?.map { it.makeDeepCopy() }.orEmpty()
            deepCopyProject.opener.copy(name = primaryOpener?.name ?: "", title = primaryOpener?.title ?: "", takes = openerTakes, selectedTake = openerTakes.firstOrNull())
        } else {
            deepCopyProject.opener
        }
        // The closer follows the same rule as the opener: it is kept when a take is selected, and
        // otherwise filled from the primary closer or left blank.
        val closer = if (deepCopyProject.closer.selectedTake == null) {
            val primaryCloserEntity = database.closersDao().getPrimaryCloserSync(orientation)
            val primaryCloser = primaryCloserEntity?.let { Scene(closer = it, projectId = deepCopyProject.id, takeId = ObjectIdParcelable().hexString) }
            val closerTakes = primaryCloser?.takes?.map { it.makeDeepCopy() }.orEmpty()
            deepCopyProject.closer.copy(name = primaryCloser?.name ?: "", title = primaryCloser?.title ?: "", takes = closerTakes, selectedTake = closerTakes.firstOrNull())
        } else {
            deepCopyProject.closer
        }
        // The primary logo is always queried, but it is used only when the copied project has no
        // logo of its own.
        val logoEntity = database.logoDao().getPrimaryLogoSync(orientation)
        val primaryLogo = logoEntity?.asset?.let { Asset(it) }
        // Unlike createTemplateProject, the scenes are kept exactly as the smart template has
        // them, with no contentFromTemplate resolution.
        val scenes = deepCopyProject.scenes
        val projectLogo = deepCopyProject.logo ?: primaryLogo
        // The duration is computed on the finished copy inside let, so it reflects the chosen
        // opener, closer and scenes.
        return deepCopyProject.copy(
            lastModifiedDate = System.currentTimeMillis(),
            configuration = Configuration.getDefaultConfiguration(orientation),
            projectOwner = ProjectUser(projectId = deepCopyProject.id, user = deepCopyProject.user!!.email),
            scenes = scenes,
            opener = opener,
            closer = closer,
            logo = projectLogo,
            previousProjectDuration = 0L
        ).let { it.copy(previousProjectDuration = it.getDurationIncludingBlankWithOverlay()) }
    }

    private fun createTemplateProject(
        template: Template,
        orientation: Orientation,
    ): Project {

        // The orientation is set before makeDeepCopy, so the copy already carries the requested
        // orientation.
        val newProject = template.project
            .copy(orientation = orientation)
            .makeDeepCopy()
        // The template's own opener, closer and logo are always replaced by the primary ones or by
        // empty defaults. The logo can therefore become null even when the template had one.
        val primaryOpenerEntity = database.openersDao().getPrimaryOpenerSync(orientation)
        val primaryOpener = primaryOpenerEntity?.let { Scene(opener = it, projectId = newProject.id, takeId = ObjectIdParcelable().hexString) }
        val primaryCloserEntity = database.closersDao().getPrimaryCloserSync(orientation)
        val primaryCloser = primaryCloserEntity?.let { Scene(closer = it, projectId = newProject.id, takeId = ObjectIdParcelable().hexString) }
        val primaryLogoEntity = database.logoDao().getPrimaryLogoSync(orientation)
        val primaryLogo = primaryLogoEntity?.asset?.let { Asset(it) }
        // Scenes are resolved with the same orientation fallback as createProject: content becomes
        // fresh takes, the first take is selected and the template maps are cleared.
        val scenesFromTemplates = newProject.scenes.map { scene ->
            val sceneContent = scene.contentFromTemplate[orientation] ?: scene.contentFromTemplate.values.firstOrNull()
            val sceneContentAsList = sceneContent.toListOrEmpty().map {
                SceneContent(ObjectIdParcelable().hexString, it.content, 0L, 0L, 0L, false)
            }
            val takeFromList = sceneContentAsList.firstOrNull()
            val placeholder = scene.placeholdersFromTemplate[orientation]?.content ?: scene.placeholdersFromTemplate.values.firstOrNull()?.content
            scene.copy(takes = sceneContentAsList, selectedTake = takeFromList, placeholderImage = placeholder, contentFromTemplate = mapOf(), placeholdersFromTemplate = mapOf())
        }
        // The duration is recomputed after the copy, just as in createSmartTemplateProject.
        return newProject.copy(
            lastModifiedDate = System.currentTimeMillis(),
            configuration = Configuration.getDefaultConfiguration(orientation),
            projectOwner = ProjectUser(projectId = newProject.id, user = newProject.user!!.email),
            scenes = scenesFromTemplates,
            opener = primaryOpener ?: Scene.createEmptyScene(projectId = newProject.id).copy(sceneType = SceneType.OPENER),
            closer = primaryCloser ?: Scene.createEmptyScene(projectId = newProject.id).copy(sceneType = SceneType.CLOSER),
            logo = primaryLogo,
            previousProjectDuration = 0L
        ).let { it.copy(previousProjectDuration = it.getDurationIncludingBlankWithOverlay()) }
    }


    /**
     * Stores the project again with these scenes (the project screen's reorder and delete); written
     * from its callers.
     */
    override fun updateScenes(projectId: ObjectIdParcelable, scenes: List<Scene>): Single<Unit> {
        // Loads the stored project, replaces its scene list and writes everything again through
        // insertProject. The project is marked newProject again, the video, placeholder and asset
        // lists are passed empty, and the last-modified date is the one the loaded project
        // carried. A failed load ends the chain before any write.
        return getProjectById(projectId).flatMap { project -> insertProject(project.copy(scenes = scenes)) }
    }
}
