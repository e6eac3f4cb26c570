/*
 * Fetches background videos that the asset manager lists but that are not yet stored locally,
 * following the same pattern as the image service. createTask scans with findMissingVideos and
 * downloads inside a Single, emitting true only when no exception occurs. A failure stops the loop
 * and emits false, leaving earlier downloads in place. hasMissingVideos runs the same scan.
 */
package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.BackgroundVideo
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class BackgroundVideoDownloadService : VideoDownloadService() {

  @Inject
  internal lateinit var assetsManager: AssetsManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadVideos(videos: List<BackgroundVideo>) {
    for (backgroundVideo in videos) {
      if (backgroundVideo.localFile.exists() && backgroundVideo.localFile.length() != 0L) continue
      download(backgroundVideo.url, backgroundVideo.localFile)
    }
  }

  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false
    try {
      downloadVideos(findMissingVideos())
      success = true
    } catch (ignored: Exception) {
    }

    success
  }

  override fun hasMissingVideos(): Boolean {
    return findMissingVideos().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingVideos(): List<BackgroundVideo> {
    val localImageNames = assetsManager.videoFiles.map { it.name }

    // Matching is by file name only, so a listed video counts as present whenever any local file
    // has the same name.
    return assetsManager.getBackgroundVideos(null).filterNot { backgroundImage -> localImageNames.contains(backgroundImage.localFile.name) }
  }
}
