/*
 * Requests a magic sign-in e-mail for an address; both public methods reach the same call, which
 * createObservable subscribes on the io scheduler.
 */
package app.factory

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Asks the server to e-mail a magic sign-in link: GET 1.2/auth/magic-token?loginName=.
 */
class MagicTokenDataSource : ApiRequest(singleConnection = false) {

    fun getMagicToken(email: String): Observable<Response<Any>> = execute(email)

    /**
     * Same request as getMagicToken under a second name; nothing else differs.
     */
    fun requestMagicLink(email: String): Observable<Response<Any>> = getMagicToken(email)

    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .getMagicToken(payload as String)
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
