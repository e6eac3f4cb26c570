/*
 * Maps any Project, such as the one at the end of ProjectActionHandler's delete chain, to a new
 * RetryState, ignoring the project's content.
 */
package app.project.actions

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.functions.Function

object EmptyResultFactory : Function<Project, RetryState> {

    override fun apply(o: Project): RetryState {
        return createEmptyResult(o)
    }

    private fun createEmptyResult(it: Project): RetryState {
        return RetryState()
    }
}
