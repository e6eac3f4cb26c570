/*
 * Converts a throwable into a VideoErrorState, as DeleteOrUploadPipeline's onErrorReturn fallback.
 */
package app.videos

import io.reactivex.rxjava3.functions.Function

class ItemErrorMapper(private val value: Any): Function<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return VideoErrorState(t)
    }
}
