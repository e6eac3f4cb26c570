/*
 * Fetches the signed-in user's private realm, stores its sendbox access flag for the current user,
 * and emits the realm's project partition values. The input is ignored.
 */
package app.collaboration2

import app.collab.graphql.GetUserProjectsQuery
import app.collections.toSingleOnIo
import app.data.userinfo.UserInfoRepository
import blog.selmetec.data.cdm.User
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import userdata.UserContentResolver

class LoadPrivateRealmUseCase(
    private val userContentResolver: UserContentResolver,
    private val session: UserInfoRepository,
) : RemoteDataSource() {

    override fun createObservable(input: Any?): Observable<List<String>> = run(Unit)

    fun run(payload: Unit): Observable<List<String>> = apolloClient.apiClient()
        .query(GetUserProjectsQuery())
        .toSingleOnIo()
        .toObservable()
        .switchMap { privateRealm: GetUserProjectsQuery.Data ->
            (session.get() as Observable<User>).flatMap { user ->
                userContentResolver.updateSendboxPreference(
                    user.id,
                    privateRealm.userPrivateRealm?.allowSendboxAccess ?: false
                ).map { privateRealm }.toObservable()
            }
        }
        .map { privateRealm ->
            privateRealm.userPrivateRealm?.projects.orEmpty().filterNotNull().map { it.projectPartitionValue }
        }
        .retry(3) // retry up to 3 times if a failure occurs

}
