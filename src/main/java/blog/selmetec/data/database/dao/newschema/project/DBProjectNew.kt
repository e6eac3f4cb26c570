/*
 * Flattens a project into a storage record that keeps related objects only as ids. The secondary
 * constructor reads a Project and copies plain values as they are. It reduces opener, closer,
 * music, logo, last processed video and thumbnail to their ids, and rebuilds the nested disclaimer
 * as a DBProjectDisclaimer.
 */
package blog.selmetec.data.database.dao.newschema.project

import blog.selmetec.data.cdm.project.Configuration
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.entity.common.Orientation
import java.util.UUID

/**
 * As a data class, equality and copy cover every constructor field. isSmartTemplate defaults to
 * false and generatedThumbnail to null when a caller of the primary constructor omits them.
 */
data class DBProjectNew(
        val id: ObjectIdParcelable,
        val companyId: String?,
        val templateName: String,
        val name: String,
        val projectDescription: String?,
        val createDate: String?,
        val lastModifiedDate: Long,
        val openerId: ObjectIdParcelable,
        val closerId: ObjectIdParcelable,
        val configuration: Configuration?,
        val selectedMusicId: UUID?,
        val templateDefaultSoundId: UUID?,
        val selectedLogoId: UUID?,
        val numberOfRenderedVideos: Int,
        val audioOverlayEnabled: Boolean,
        val audioOverlayVolume: Int,
        val audioSceneVolume: Int,
        val backgroundMusicVolume: Int,
        val projectChangedSinceLastRendering: Boolean,
        val disclaimer: DBProjectDisclaimer?,
        val orientation: Orientation?,
        val userId: String,
        val lastProcessedVideoId: UUID?,
        val deleted: Boolean,
        val newProject: Boolean,
        val previousProjectDuration: Long,
        val isSmartTemplate: Boolean = false,
        val generatedThumbnail: UUID? = null
) {
    /**
     * Opener and closer are read without safe calls, so their ids are always present. Other
     * related objects go through ?.id, so a missing one stores null: a project with no selected
     * music gets selectedMusicId = null. templateDefaultMusic is stored under
     * templateDefaultSoundId. newProject is always false here, whatever the source project holds.
     */
    constructor(project: Project) : this(
            id = project.id,
            companyId = project.companyId,
            templateName = project.templateName,
            name = project.name,
            projectDescription = project.projectDescription,
            createDate = project.createDate,
            lastModifiedDate = project.lastModifiedDate,
            openerId = project.opener.id,
            closerId = project.closer.id,
            configuration = project.configuration,
            selectedMusicId = project.selectedMusic?.id,
            templateDefaultSoundId = project.templateDefaultMusic?.id,
            selectedLogoId = project.logo?.id,
            numberOfRenderedVideos = project.numberOfRenderedVideos,
            audioOverlayEnabled = project.audioOverlayEnabled,
            audioOverlayVolume = project.audioOverlayVolume,
            audioSceneVolume = project.audioSceneVolume,
            backgroundMusicVolume = project.backgroundMusicVolume,
            projectChangedSinceLastRendering = project.projectChangedSinceLastRendering,
            disclaimer = project.disclaimer?.let {
                // Arguments are passed by position, so their order must match
                // DBProjectDisclaimer's parameter order. A null project disclaimer skips this call
                // and stores null.
                DBProjectDisclaimer(
                        it.disclaimerAttribute,
                        it.disclaimerText,
                        it.deviceId,
                        it.username,
                        it.language
                )
            },
            orientation = project.orientation,
            userId = project.userId,
            lastProcessedVideoId = project.lastProcessedVideo?.id,
            deleted = project.deleted,
            newProject = false,
            previousProjectDuration = project.previousProjectDuration,
            isSmartTemplate = project.isSmartTemplate,
            generatedThumbnail = project.generatedThumbnail?.id
    )
}
