/*
 * Forwards animation-end callbacks to an Rx emitter as Unit, leaving the start, repeat and cancel
 * callbacks empty.
 */
package app.graphics

import android.animation.Animator
import io.reactivex.rxjava3.core.ObservableEmitter

class AnimationEndListener(private val emitter: ObservableEmitter<Unit>) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        emitter.onNext(Unit)
    }

    /**
     * Android follows a cancel with onAnimationEnd, so a cancelled animation still emits.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
