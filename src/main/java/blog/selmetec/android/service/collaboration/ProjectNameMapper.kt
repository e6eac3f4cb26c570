/*
 * Maps a Project to its name as a CharSequence, for example when joining names.
 */
package blog.selmetec.android.service.collaboration

import blog.selmetec.data.cdm.project.Project

internal object ProjectNameMapper : (Project) -> CharSequence {
    override fun invoke(project: Project) = project.name
}
