/*
 * Swallows every Throwable passed to it, so subscription errors produce no effect.
 */
package app.rx2

import io.reactivex.rxjava3.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Errors are ignored
    }
}
