/*
 * Fetches openers that assetsManager lists but that are not yet stored locally. createTask scans
 * with findMissingOpeners and downloads inside a Single, emitting false if any exception occurs
 * and true otherwise. A failure stops the loop. hasMissingOpeners runs the same scan.
 */
package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.OpenerCloser
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class OpenersDownloadService : OpenerDownloadService() {

  @Inject
  internal lateinit var assetsManager: AssetsManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadOpeners(list: List<OpenerCloser>) {
    for (opener in list) {
      // An opener listed as missing is still skipped if its openerFile exists with nonzero length.
      // A zero-length file is fetched again.
      if (opener.openerFile.exists() && opener.openerFile.length() != 0L) continue
      download(opener.url, opener.openerFile)
    }
  }

  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false
    try {
      downloadOpeners(findMissingOpeners())
      success = true
    } catch (ignored: Exception) {
    }
    success
  }

  override fun hasMissingOpeners(): Boolean {
    return findMissingOpeners().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingOpeners(): List<OpenerCloser> {
    val openerFiles = assetsManager.openerFiles.map { it.name }

    return assetsManager.getOpeners(null).filterNot { openerFiles.contains(it.openerFile.name) }
  }
}
