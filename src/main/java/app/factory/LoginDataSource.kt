package app.factory

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Password sign-in: POST 1.2/auth with the Basic credentials. A 401 is the answer itself
 * (wrong credentials), so it is not retried through the session refresh.
 */
class LoginDataSource(private val deviceId: String) : ApiRequest(singleConnection = false) {

    fun authenticate(basicAuth: String): Observable<Response<Any>> = execute(basicAuth)

    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .login(deviceId, payload as String)
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
