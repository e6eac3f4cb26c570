/*
 * Ignores its Unit input and returns the repository's Single for the captured project's id, so the
 * fetch is requested only when the preceding step emits.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlin.Unit

internal class FetchProjectStep(private val fragment: ProjectEditorViewModel, private val project: Project) : Function<Unit, SingleSource<*>> {
    override fun apply(it: Unit): SingleSource<*> {
        return fragment.projectRepository.getProjectById(project.id)
    }
}
