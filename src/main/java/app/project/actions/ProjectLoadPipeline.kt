/*
 * Turns the constructor's input into a ProjectOpened for the project held in the view model's full
 * state, after passing that project through DownloadCompletionCheck. The value handed to apply is
 * ignored. Any error in the chain becomes a FailureState instead of ending the stream.
 */
package app.project.actions

import app.project.actions.ProjectEditorViewModel.DownloadCompletionCheck
import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProjectLoadPipeline
    (val input: Any, private val projectFragment: ProjectEditorViewModel) :
    Function<Any, ObservableSource<Any>> {

    override fun apply(mappedScene: Any): ObservableSource<Any> {
        return Observable.just(input)
            .flatMap {
               // input must be Unit, otherwise the cast fails and onErrorReturn maps the error to
               // a FailureState.
               val trigger = (it as Unit)
               // Requires a ProjectFullViewState with a non-null project, and the state is read
               // when the chain is subscribed.
               val project=
                (projectFragment.getState() as ProjectFullViewState).project!!
              val completionCheck = Observable.just(project).map(
                   DownloadCompletionCheck(projectFragment),
               )
             completionCheck
            }
            .map<Any> { ProjectOpened(it as Project) }
            .onErrorReturn {
                val trigger = (input as Unit)
                FailureState(it)
            }
    }
}
