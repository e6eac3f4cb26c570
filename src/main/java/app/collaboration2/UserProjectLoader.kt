/*
 * Loads a project with its scenes and permissions and pairs it with the current user as a Project.
 * Each user emitted by the session repository triggers one GraphQL query keyed by the project and
 * permission partitions. Incomplete replies are filtered out.
 */
package app.collaboration2

import app.collab.graphql.GetProjectWithScenesAndPermissionsQuery
import app.collections.projectKey
import app.collections.projectPermissionsKey
import app.collections.toSingleOnIo
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import blog.selmetec.data.common.ObjectIdParcelable
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class UserProjectLoader(
  private val session: UserInfoRepository,
): RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = loadUserProject(payload as ObjectIdParcelable)

  /**
   * switchMap cancels an in-flight query whenever the session emits a new user. Because retry(3)
   * sits inside it, only the query is resubscribed on error, not the session stream. A reply
   * lacking project or permissions emits nothing for that user.
   */
  protected fun loadUserProject(payload: ObjectIdParcelable): Observable<Project> =
    (session.get() as Observable<User>)
      .switchMap { user ->
        apolloClient
          .apiClient()
          .query(
            query =
              GetProjectWithScenesAndPermissionsQuery(
                project_partition = payload.projectKey(),
                permission_partition = payload.projectPermissionsKey(),
              ),
          ).toSingleOnIo()
          .toObservable()
          .filter(isComplete)
          .map(ProjectMapper(user))
          .retry(3)
      }

  /**
   * Passes a reply only when both collaborativeProject and projectPermission are non-null. Running
   * this filter before the map is what keeps the !! in ProjectMapper from throwing.
   */
  private object isComplete: Predicate<GetProjectWithScenesAndPermissionsQuery.Data> {

    override fun test(it: GetProjectWithScenesAndPermissionsQuery.Data): Boolean = it.collaborativeProject != null && it.projectPermission != null
  }

  /**
   * Holds the user captured at switchMap time, so every Project it builds carries the user whose
   * emission started that query.
   */
  private class ProjectMapper(private val user: User): Function<GetProjectWithScenesAndPermissionsQuery.Data, Project> {

    override fun apply(it: GetProjectWithScenesAndPermissionsQuery.Data): Project =
      Project(
        project = it.collaborativeProject!!.projectFragment,
        projectPermissions = it.projectPermission!!.projectPermissionsFragment,
        user = user,
      )
  }
}
