/*
 * Exposes onProjectsFromArgs as a stateless function value over any ProjectViewModel.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object ProjectsFromArgsFunction : (ProjectViewModel) -> Observable<Any> {

  override fun invoke(it: ProjectViewModel): Observable<Any> =
      it.onProjectsFromArgs()
}
