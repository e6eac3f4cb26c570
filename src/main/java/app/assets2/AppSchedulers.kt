/*
 * Holds five RxJava schedulers, each backed by its own fixed thread pool, so different kinds of
 * work run on separate threads; the pools are created when the object is first used.
 */
package app.assets2

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

object AppSchedulers {
    val ioScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val networkScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(4))
    val computeScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(3))
    /**
     * This pool has a single thread, so at most one task scheduled here runs at a time.
     */
    val serialScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(1))
    val backgroundScheduler: Scheduler = Schedulers.from(Executors.newFixedThreadPool(1))
}
