/*
 * Wraps the templates request in the ApiRequest pipeline. fetch hands its payload to the inherited
 * execute and casts the result back, while createObservable ignores the payload and builds the
 * request on the io scheduler.
 */
package app.di

import app.selmetec.request.ApiRequest
import blog.selmetec.data.entity.smarttemplates.SmartTemplatesEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/** Fetches the smart templates the user may use (GET 1.2/templates). */
class ApiClient : ApiRequest() {
    override fun createObservable(payload: Any) =
        retrofitClient.api().getAllTemplates(true).subscribeOn(Schedulers.io()).toObservable()

    @Suppress("UNCHECKED_CAST")
    fun fetch(payload: Unit): Observable<Response<SmartTemplatesEntity>> =
        execute(payload) as Observable<Response<SmartTemplatesEntity>>
}
