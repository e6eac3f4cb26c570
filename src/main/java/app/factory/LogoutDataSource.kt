/*
 * Ends the server session: logout passes Unit to execute, and createObservable ignores that
 * payload and issues the logout call, subscribed on the io scheduler.
 */
package app.factory

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Ends the session on the server: DELETE 1.2/logout.
 */
class LogoutDataSource : ApiRequest() {

    fun logout(payload: Unit): Observable<Response<Any>> = execute(payload)

    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .logout()
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
