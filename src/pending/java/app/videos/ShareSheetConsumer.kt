/*
 * For a VideosLoaded event, shows an in-app notification with the videoTitle of the presenter's
 * VideoFullViewState and VideoSourceFilter.ALL.
 */
package app.videos

import io.reactivex.rxjava3.functions.Consumer

internal class ShareSheetConsumer(private val presenter: VideoListPresenter) : Consumer<Any> {
  override fun accept(it: Any) {
    it as VideosLoaded
    presenter.inAppNotification.show((presenter.state as VideoFullViewState).videoTitle,
        VideoSourceFilter.ALL)
  }
}
