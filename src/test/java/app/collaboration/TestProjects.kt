package app.collaboration

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.cdm.project.scene.ProjectUser
import blog.selmetec.data.cdm.project.scene.Scene
import blog.selmetec.data.common.ObjectIdParcelable

/** A shared project as the collaboration screens read it: its owner, users, admins and scenes. */
fun testProject(id: ObjectIdParcelable, owner: String, users: List<String>, admins: List<String> = emptyList(), scenes: List<Scene> = emptyList()) = Project(
    id = id, companyId = null, projectOwner = ProjectUser(id, owner), users = users.map { ProjectUser(id, it) },
    admins = admins.map { ProjectUser(id, it) }, audioOverlays = emptyList(), templateName = "", name = "Launch",
    projectDescription = null, createDate = null, lastModifiedDate = 0, opener = Scene.createEmptyScene(id),
    closer = Scene.createEmptyScene(id), configuration = null, selectedMusic = null, templateDefaultMusic = null,
    scenes = scenes, logo = null, imageOverlays = emptyList(), numberOfRenderedVideos = 0,
    audioOverlayEnabled = false, audioOverlayVolume = 0, audioSceneVolume = 0, backgroundMusicVolume = 0,
    projectChangedSinceLastRendering = false, disclaimer = null, orientation = null, userId = owner, user = null,
    lastProcessedVideo = null, deleted = false, previousProjectDuration = 0, generatedThumbnail = null)
