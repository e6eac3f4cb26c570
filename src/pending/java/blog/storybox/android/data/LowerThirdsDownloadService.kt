/*
 * Fetches lower-thirds entries that lowerThirdsManager lists but that have no local file yet.
 * createTask scans with findMissingLowerThirds and downloads inside a Single, emitting false if
 * any exception occurs and true otherwise. A failure stops the loop. hasMissingLowerThirds runs
 * the same scan.
 */
package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.TeldeDex
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class LowerThirdsDownloadService : BaseLowerThirdsDownloadService() {

  @Inject
  internal lateinit var lowerThirdsManager: LowerThirdsManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadLowerThirds(lowerThirds: List<TeldeDex>) {
    for (teldeDex in lowerThirds) {
      // Computed once so that the existence check, the length check and the download all use the
      // same File.
      val teldeDexLocalFile = teldeDex.teldeDexLocalFile()
      if (teldeDexLocalFile.exists() && teldeDexLocalFile.length() != 0L) continue
      download(teldeDex.url, teldeDexLocalFile)
    }
  }

  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false
    try {
      downloadLowerThirds(findMissingLowerThirds())
      success = true
    } catch (ignored: Exception) {
    }
    success
  }

  override fun hasMissingLowerThirds(): Boolean {
    return findMissingLowerThirds().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingLowerThirds(): List<TeldeDex> {
    val localImageNames = lowerThirdsManager.teldeDexFiles
        .map { it.name }

    return lowerThirdsManager.lowerThirds
        .filterNot { localImageNames.contains(it.teldeDexLocalFile().name) }
  }
}
