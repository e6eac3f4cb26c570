package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.OpenerCloser
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class ClosersDownloadService : CloserDownloadService() {

  @Inject
  internal lateinit var assetsManager: AssetsManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadClosers(closers: List<OpenerCloser>) {
    // A failure stops the loop, and finished files are skipped when the task runs again.
    for (closer in closers) {
      // Zero-length files are downloaded again.
      if (closer.closerFile.exists() && closer.closerFile.length() != 0L) continue
      download(closer.url, closer.closerFile)
    }
  }

  /**
   * Exceptions become a false result rather than an error.
   */
  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false

    try {
      downloadClosers(findMissingClosers())
      success = true
    } catch (ignored: Exception) {
    }
    success
  }

  override fun hasMissingClosers(): Boolean {
    return findMissingClosers().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingClosers(): List<OpenerCloser> {
    val map = assetsManager.closerFiles.map { it.name }

    return assetsManager.getClosers(null).filterNot { map.contains(it.openerFile.name) }
  }
}
