/*
 * Sets the logo flag of one scene on the server through a GraphQL mutation that also stamps the
 * change time. createObservable casts the payload to UpdateEnableLogoPayload and delegates to
 * updateLogoEnabled.
 */
package app.collaboration2

import app.collab.graphql.UpdateEnableLogoMutation
import app.collections.projectKey
import app.collections.toSingleOnIo
import blog.selmetec.data.entity.project.collaboration.UpdateEnableLogoPayload
import data.template.sync.RemoteDataSource
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class LogoEnabledUpdater: RemoteDataSource() {

  override fun createObservable(payload: Any?): Observable<*> = updateLogoEnabled(payload as UpdateEnableLogoPayload)

  protected fun updateLogoEnabled(payload: UpdateEnableLogoPayload): Observable<Unit> =
    apolloClient
      .apiClient()
      .mutation(
        mutation =
          UpdateEnableLogoMutation(
            partition = payload.project.projectKey(),
            sceneId = payload.sceneId.toBsonObjectId(),
            enableLogo = payload.enableLogo,
            updatedAt = Date(System.currentTimeMillis()),
          ),
      ).toSingleOnIo()
      .toObservable()
      .map(::ignoreResult)
      .retry(3)

  /**
   * Turns the response data into Unit, so the stream emits Unit once per successful call and
   * subscribers learn nothing from the reply.
   */
  private fun ignoreResult(it: UpdateEnableLogoMutation.Data) {
    // ignore result
  }
}
