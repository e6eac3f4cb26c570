/*
 * Shares the local file of a VideoLoaded event as a FileProvider content URI through an
 * ACTION_SEND activity typed video/mp4, then logs the share.
 */
package app.videos

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.functions.Consumer

internal class FileShareConsumer(private val presenter: VideoListPresenter) : Consumer<Any> {
  override fun accept(it: Any) {
    it as VideoLoaded
    // The authority is the package name; getUriForFile throws if no provider with that authority
    // covers the file.
    val videoUri = FileProvider.getUriForFile(presenter.context,
        presenter.context.packageName,
        it.video.asset.localFile)
    presenter.context.startActivity(Intent(ACTION_SEND)
        .setType("video/mp4")
        .putExtra(EXTRA_STREAM, videoUri)
        .setFlags(FLAG_GRANT_READ_URI_PERMISSION))
    presenter.eventLogger.logShare()
  }
}
