/*
 * Sends a VideoLoaded video's share URL as plain text through an ACTION_SEND activity started from
 * the presenter's context, then logs the share.
 */
package app.videos

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_TEXT
import io.reactivex.rxjava3.functions.Consumer

internal class ShareLinkConsumer(private val presenter: VideoListPresenter) : Consumer<Any> {
  override fun accept(it: Any) {
    it as VideoLoaded
    presenter.context.startActivity(Intent(ACTION_SEND)
        .setType("text/plain")
        .putExtra(EXTRA_TEXT, it.video.shareUrl))
    presenter.eventLogger.logShare()
  }
}
