/*
 * Discards Unit results from subscribes where only failures matter.
 */
package blog.selmetec.android.data.workers.project.download.workers

import io.reactivex.rxjava3.functions.Consumer

object UnitConsumer : Consumer<Unit> {
    override fun accept(t: Unit) {}
}
