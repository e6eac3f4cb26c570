/*
 * Runs the presenter's uploadVideoPipeline for one Video and turns its result into an Observable
 * for flatMap; a non-Video input fails the cast.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class PauseUploadMapper(
  private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<out Any>> {

  override fun apply(it: Any): ObservableSource<out Any> {
    return it.let { videos ->
      videos as Video
      presenter.uploadVideoPipeline.execute(videos).toObservable()
    }
  }
}
