/*
 * Wraps topic subscribe and unsubscribe calls on the messaging service as RxJava Singles that emit
 * true on success and false on failure. Each call starts its task only when the Single is
 * subscribed. A task that takes longer than five seconds also yields false instead of an error.
 */
package messaging

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class TopicSubscriber {
    fun subscribe(topic: String): Single<Boolean> {
        return Single.create(SingleOnSubscribe<Boolean> { emitter ->
            subscribeTopic(topic, emitter)
        })
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturn(Function<Throwable, Boolean> { error ->
                if (error !is TimeoutException) {
                    // Any error other than a timeout is rethrown here, so it reaches the
                    // subscriber as an error rather than false.
                    throw error
                }

                false
            })
    }

    fun unsubscribe(topic: String): Single<Boolean> {
        return Single.create(SingleOnSubscribe<Boolean> { emitter ->
            unsubscribeTopic(topic, emitter)
        })
            .timeout(5, TimeUnit.SECONDS)
            .onErrorReturn(Function<Throwable, Boolean> { error ->
                if (error !is TimeoutException) {
                    throw error
                }

                false
            })
    }

    private fun subscribeTopic(topic: String, emitter: SingleEmitter<Boolean>) {
        // Failure is emitted as false, not an error, so onErrorReturn mostly sees the timeout.
        Firebase.messaging.subscribeToTopic(topic)
            .addOnFailureListener { emitter.onSuccess(false) }
            .addOnSuccessListener { emitter.onSuccess(true) }
    }

    private fun unsubscribeTopic(topic: String, emitter: SingleEmitter<Boolean>) {
        Firebase.messaging.unsubscribeFromTopic(topic)
            .addOnFailureListener { emitter.onSuccess(false) }
            .addOnSuccessListener { emitter.onSuccess(true) }
    }

}
