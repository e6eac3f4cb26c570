/*
 * Exposes CallRx's rxSingle extension as a companion function, so callers get a Single for an
 * AudioRequest without importing the extension.
 */
package app.calls.rx

import io.reactivex.rxjava3.core.Scheduler
import requests.AudioRequest

abstract class CallSingles {

    companion object {

        fun rxSingle(
            call: AudioRequest,
            scheduler: Scheduler
        ) =
            CallRx.run {
                call.rxSingle(scheduler)
            }
    }
}
