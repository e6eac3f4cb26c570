/*
 * Fetches SSO company matches through the ApiRequest pipeline with singleConnection set to false.
 * getPredictions passes the search text to the inherited execute and casts the result back.
 * createObservable casts the payload to String, so any other payload throws ClassCastException,
 * and it issues the request on the io scheduler.
 */
package app.factory

import app.selmetec.request.ApiRequest
import blog.selmetec.data.entity.company.SsoCompanyEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Companies whose SSO sign-in matches the search text: GET 1.2/sso/{searchKey}.
 */
class CompanyPredictionsDataSource : ApiRequest(singleConnection = false) {

    fun getPredictions(searchKey: String): Observable<Response<List<SsoCompanyEntity>>> =
        execute(searchKey) as Observable<Response<List<SsoCompanyEntity>>>

    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .getCompanyPredictions(payload as String)
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
