/*
 * Serves as an RxJava error consumer that hands every received throwable to Logger.error.
 */
package blog.selmetec.android.service.collaboration

import logging.Logger
import io.reactivex.rxjava3.functions.Consumer

internal object JoinedProjectErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.error(throwable)
    }
}
