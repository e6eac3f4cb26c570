/*
 * Builds the current user's project list. For each user the session emits, one query fetches
 * projects and permissions for the given partitions, and each project is paired with its
 * permission record into a Project. Failures are retried, then turned into an empty list.
 */
package app.collaboration2


import com.apollographql.apollo3.api.present
import app.collab.graphql.GetProjectsAndPermissionsQuery
import com.apollographql.apollo3.api.Optional
import app.collections.projectPermissionsKey
import app.collections.toSingleOnIo
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import blog.selmetec.data.cdm.project.Project
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable

class FetchProjectsUseCase(
    private val session: UserInfoRepository,
) : RemoteDataSource() {

    @Suppress("UNCHECKED_CAST")
    override fun createObservable(input: Any?): Observable<List<Project>> = run(input as List<String>)

    fun run(payload: List<String>): Observable<List<Project>> {
        // switchMap drops an in-flight query when the session emits a new user, so the list always
        // belongs to the latest user.
        return (session.get() as Observable<User>).switchMap { user ->
            apolloClient.apiClient().query(
                GetProjectsAndPermissionsQuery(
                    project_partitions = Optional.present(payload),
                    permission_partitions = Optional.present(payload.map { it.projectPermissionsKey() }),
                    Optional.absent(),
                )
            ).toSingleOnIo().toObservable()
                .map { queryResponse ->
                    val filteredArray = arrayListOf<Project>()
                    forEach@ for (collaborativeProject in queryResponse.collaborativeProjects) {
                        collaborativeProject ?: continue@forEach
                        val key = collaborativeProject.projectFragment._partition.projectPermissionsKey()
                        // A project with no matching permission record is dropped; with partitions
                        // ["a","b"] and a permission only for "a", one project is returned.
                        val permission = queryResponse.projectPermissions.firstOrNull {
                            it?.projectPermissionsFragment?._partition == key
                        } ?: continue@forEach
                        filteredArray.add(Project(collaborativeProject.projectFragment, permission.projectPermissionsFragment, user))
                    }
                    filteredArray.toList()
                }
        }.retry(3) // retry up to 3 times if a failure occurs
            .onErrorReturn { emptyList() }
    }

}
