package blog.selmetec.data.database.dao.newschema.project

import blog.selmetec.data.database.dao.asset.Asset
import blog.selmetec.data.database.dao.newschema.audiooverlay.AudioOverlayNew
import blog.selmetec.data.database.dao.newschema.scene.SceneNew
import blog.selmetec.data.database.dao.user.User
import blog.selmetec.data.database.dao.video.Video

// Holder for a project row together with its related entities
class ProjectNew(
    val project: DBProjectNew,
    val scenes: List<SceneNew>,
    val selectedSound: Asset?,
    val templateDefaultSound: Asset?,
    val imageOverlays: List<ImageOverlayNew>,
    val audioOverlays: List<AudioOverlayNew>,
    val userProjects: List<DBProjectUserNew>,
    val projectOwner: DBProjectOwnerNew?,
    val projectAdmins: List<DBProjectAdminNew>,
    val selectedLogo: Asset?,
    val opener: SceneNew,
    val closer: SceneNew,
    val user: User?,
    val video: Video?,
    val generatedThumbnail: Asset?
)
