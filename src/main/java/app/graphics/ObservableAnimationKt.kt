/*
 * Wraps Lottie animation-end callbacks as a Unit Observable that never completes.
 */
package app.graphics

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

fun LottieAnimationView.observeAnimationCompleted(): Observable<Unit> {
    // Defer gives each subscriber its own listener slot, so disposing one subscription removes
    // only its own listener.
    return Observable.defer {
    var listener: Animator.AnimatorListener? = null
    Observable
        .create { emiter: ObservableEmitter<Unit> ->
            addAnimatorListener(AnimationEndListener(emiter).also { listener = it })
        }
        .doOnDispose {
            listener?.let { removeAnimatorListener(it) }
        }
    }
}
