package graphics

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.rxjava3.core.Observable

/**
 * Emits each time the view's animation ends; the listener is removed on dispose.
 */
fun observeAnimationCompleted(view: LottieAnimationView): Observable<Unit> = Observable.create { emitter ->
    val listener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            emitter.onNext(Unit)
        }
    }
    view.addAnimatorListener(listener)
    emitter.setCancellable { view.removeAnimatorListener(listener) }
}
