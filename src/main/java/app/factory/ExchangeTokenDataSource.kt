package app.factory

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Exchanges a one-time token (magic link or SSO return) for a session:
 * POST 1.2/auth/magic-token with the token as X-API-TOKEN.
 */
class ExchangeTokenDataSource(private val deviceId: String) : ApiRequest(singleConnection = false) {

    fun authenticate(token: String): Observable<Response<Any>> = execute(token)

    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .exchangeToken(payload as String, deviceId)
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
