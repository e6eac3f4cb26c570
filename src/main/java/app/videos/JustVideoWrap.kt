/*
 * Casts the input to Video and re-emits it as a one-item Observable; a non-Video input throws
 * ClassCastException, which SyncPipeline's onErrorReturn then catches.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class JustVideoWrap: Function<Any, ObservableSource<Any>> {
    override fun apply(t: Any): ObservableSource<Any> {
        return Observable.just<Any>(t as Video)
    }
}
