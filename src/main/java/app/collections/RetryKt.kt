/*
 * Resubscribes the upstream after each error, waiting a fixed delay first, and gives up at attempt
 * maxAttempts. With the default of 3, errors 1 and 2 each wait delaySeconds before a retry, and
 * error 3 is re-emitted downstream.
 */
package app.collections

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.retryWithDelay(delaySeconds: Long, maxAttempts: Int = 3): Observable<T> {
    return this.retryWhen { attempts ->

        attempts
            .zipWith(Observable.range(1, maxAttempts + 1)) { error, i ->
                Pair(error, i)
            }
            .flatMap { (error, attempt) ->
                if (attempt < maxAttempts) {
                    Observable.timer(delaySeconds, TimeUnit.SECONDS)
                } else {
                    Observable.error(error)
                }
            }
    }
}
