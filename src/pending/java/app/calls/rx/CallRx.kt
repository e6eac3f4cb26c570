/*
 * Turns an AudioRequest's flow into RxJava types. rxFlowable collects it on the scheduler's
 * dispatcher, and rxSingle keeps only the first emission, failing with NoSuchElementException if
 * the flow completes empty.
 */
package app.calls.rx

import io.reactivex.rxjava3.core.Scheduler
import reactive.asDispatcher
import reactive.toFlowable
import requests.AudioRequest

object CallRx {

    fun AudioRequest.rxSingle(
        scheduler: Scheduler
    ) =
        rxFlowable(
            scheduler
        ).firstOrError()

    fun AudioRequest.rxFlowable(
        scheduler: Scheduler
    ) =
        toFlow().toFlowable(
            scheduler.asDispatcher()
        )
}
