/*
 * Requests the reset-link e-mail: sendResetEmail hands the address to execute, and
 * createObservable builds the call, subscribed on the io scheduler.
 */
package app.factory

import app.selmetec.request.ApiRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Response

/**
 * Asks the server to e-mail a password-reset link: POST 1.2/password/forgot?username=.
 */
class ForgotPasswordRepository : ApiRequest(singleConnection = false) {

    fun sendResetEmail(email: String): Observable<Response<Any>> = execute(email)

    /**
     * The payload must be the String given to sendResetEmail; anything else throws
     * ClassCastException at this cast.
     */
    override fun createObservable(payload: Any): Observable<Response<Any>> =
        retrofitClient.api()
            .forgotPassword(payload as String)
            .subscribeOn(Schedulers.io())
            .toObservable() as Observable<Response<Any>>
}
