/*
 * Parcelable template pairing a name and owner with one project, built from a database TemplateNew
 * record by wrapping its user and project in model classes.
 */
package blog.selmetec.data.cdm.project

import android.os.Parcelable
import blog.selmetec.data.cdm.User
import blog.selmetec.data.database.dao.newschema.template.TemplateNew
import kotlinx.parcelize.Parcelize

@Parcelize
data class Template(
    val name: String,
    val user: User,
    val project: Project
) : Parcelable {
    constructor(templateNew: TemplateNew) : this(
        name = templateNew.template.name,
        user = User(templateNew.user),
        project = Project(templateNew.project),
    )

    /**
     * Recomputed on each read as the sum of sceneDuration over all scenes, so an empty project
     * gives 0.
     */
    val duration: Long
        get() {
            var duration = 0L

            for (scene in project.scenes) {
                duration += scene.sceneDuration
            }

            return duration
        }


}
