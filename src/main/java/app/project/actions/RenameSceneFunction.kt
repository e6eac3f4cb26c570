/*
 * Exposes onRenameSceneClick as a stateless function value over any ProjectViewModel.
 */
package app.project.actions

import io.reactivex.rxjava3.core.Observable

object RenameSceneFunction : (ProjectViewModel) -> Observable<Any> {

  override fun invoke(it: ProjectViewModel): Observable<Any> =
      it.onRenameSceneClick()
}
