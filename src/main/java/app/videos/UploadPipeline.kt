/*
 * Emits the stored value as a VideoLoaded result via UploadVideoWrap, or a VideoErrorState if the
 * cast or mapping fails.
 */
package app.videos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class UploadPipeline(private val value: Any): Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just(value).flatMap(UploadVideoWrap()).map(VideoResultMapper()).onErrorReturn(ErrorMapper(value))
    }
}
