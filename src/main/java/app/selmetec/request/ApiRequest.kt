/*
 * Base for single Retrofit calls: a subclass builds the request observable from an untyped
 * payload, and execute sends it through a retry step that passes every non-401 response through as
 * it is.
 */
package app.selmetec.request

import app.download.auth.ConnectivityObserver
import network.RetrofitClient
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response

abstract class ApiRequest(private val singleConnection: Boolean = true) {
    /**
     * Both lateinit fields must be set before execute is called; reading either one while unset
     * throws.
     */
    lateinit var retrofitClient: RetrofitClient
    lateinit var refreshSession: ConnectivityObserver

    protected abstract fun createObservable(payload: Any): Observable<out Response<*>>

    fun execute(payload: Any): Observable<Response<Any>> {
        return executeWithRetry(payload)
    }

    // on 401 the session is refreshed and the request is sent again
    fun executeWithRetry(payload: Any): Observable<Response<Any>> {
        return (createObservable(payload) as Observable<Response<Any>>)
            .flatMap { response ->
                when {
                    // With singleConnection false, a 401 goes back to the caller like any other
                    // response.
                    singleConnection && response.code() == 401 -> {
                        (refreshSession.connectivity as Observable<*>).flatMap {
                            executeWithRetry(payload)
                        }
                    }
                    else -> Observable.just(response)
                }
            }
    }
}
