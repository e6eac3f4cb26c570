/*
 * Turns a Realm into a Single that writes the held project inside one Realm write transaction
 * through ProjectInsertWrite; apply simply delegates to saveProject.
 */
package app.projects.sync

import blog.selmetec.data.cdm.project.Project
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.realm.kotlin.Realm
import kotlinx.coroutines.rx3.rxSingle

internal class ProjectSaveMapper(
  private val project: Project
) : Function<Realm, SingleSource<Unit>> {

  /**
   * rxSingle is cold, so each subscription runs a new write transaction, and a failure inside it
   * reaches subscribers as onError.
   */
  fun saveProject(realm: Realm): SingleSource<Unit> =
    rxSingle<Unit> { realm.write { ProjectInsertWrite(project).insertProject(this) } }

  override fun apply(realm: Realm): SingleSource<Unit> = saveProject(realm)
}
