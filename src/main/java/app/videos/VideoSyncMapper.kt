/*
 * Syncs one Video: its syncId goes to deleteVideoDataSource, then the result passes through
 * VideoMetadataMerger and SyncResultMapper.
 */
package app.videos

import blog.selmetec.data.cdm.video.Video
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class VideoSyncMapper(
  private val presenter: VideoListPresenter
) : Function<Any, ObservableSource<out Any>> {
  override fun apply(it: Any): ObservableSource<out Any> = it.let { item ->
    item as Video
    // A null syncId throws here, and VideoSyncWrapper's onErrorReturn turns that into an error
    // state.
    presenter.deleteVideoDataSource
      .execute(item.syncId!!)
      .flatMap(VideoMetadataMerger(presenter, item))
      .flatMap(SyncResultMapper(presenter))
  }
}
