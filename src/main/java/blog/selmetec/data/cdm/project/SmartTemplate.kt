/*
 * Parcelable template holding three versions of one design: landscape, portrait and square
 * projects. The secondary constructor converts a database template record, wrapping its user and
 * each of its three projects in the model classes.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcelable
import blog.selmetec.data.cdm.User
import blog.selmetec.data.common.ObjectIdParcelable
import blog.selmetec.data.database.dao.newschema.smarttemplate.SmartTemplate as SmartTemplateNew
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartTemplate(
    val id: ObjectIdParcelable,
    val name: String,
    val user: User,
    val landscapeProject: Project,
    val portraitProject: Project,
    val squareProject: Project,
) : Parcelable {
    constructor(templateNew: SmartTemplateNew) : this(
        id = templateNew.template.id,
        name = templateNew.template.name,
        user = User(templateNew.user),
        landscapeProject = Project(templateNew.landscapeProject),
        portraitProject = Project(templateNew.portraitProject),
        squareProject = Project(templateNew.squareProject),
    )

    /**
     * A new list is built on every read, always ordered landscape, portrait, square.
     */
    val templateProjects: List<Project>
        get() = listOf(landscapeProject, portraitProject, squareProject)

    /**
     * Only the landscape project's scenes are summed; for example, scenes of 3000 and 2000 give
     * 5000, and no scenes give 0.
     */
    val duration: Long
        get() {
            var duration = 0L

            for (scene in landscapeProject.scenes) {
                duration += scene.sceneDuration
            }

            return duration
        }
}
