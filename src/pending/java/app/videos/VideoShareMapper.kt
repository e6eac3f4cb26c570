/*
 * Casts the input to Video and fails at once on any other type. It then flatMaps that Video
 * through VideoUploadMapper to produce the share stream.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class VideoShareMapper(
  private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<out Any>> {
  override fun apply(it: Any): ObservableSource<out Any> {
    return Observable.just(it as Video)
        .flatMap(VideoUploadMapper(presenter))
  }
}
