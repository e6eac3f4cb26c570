/*
 * Copies project into Realm inside the caller's write transaction; UpdatePolicy.ALL updates a
 * stored object with the same primary key instead of failing.
 */
package app.projects.sync

import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.colaboration.models.CollaborativeProject
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy

internal class ProjectInsertWrite(
  private val project: Project,
) {

  fun insertProject(realm: MutableRealm) {
    realm.copyToRealm(CollaborativeProject(project), UpdatePolicy.ALL)
  }
}
