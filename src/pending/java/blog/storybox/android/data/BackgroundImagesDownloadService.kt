/*
 * Fetches background images that the asset manager lists but that are not yet stored locally.
 * createTask runs findMissingImages and then downloadImages inside a Single, so nothing happens
 * until it is subscribed. The first exception from either step stops the remaining downloads and
 * the Single emits false, but files already fetched stay on disk. hasMissingImages reuses the same
 * name comparison.
 */
package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.BackgroundImage
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class BackgroundImagesDownloadService : AssetDownloadService() {

  @Inject
  internal lateinit var assetsManager: AssetsManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadImages(images: List<BackgroundImage>) {
    for (backgroundImage in images) {
      // An existing file of nonzero length is kept. A zero-length file is fetched again.
      if (backgroundImage.localFile.exists() && backgroundImage.localFile.length() != 0L) continue
      download(backgroundImage.url, backgroundImage.localFile)
    }
  }

  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false
    try {
      downloadImages(findMissingImages())
      success = true
    } catch (ignored: Exception) {
    }
    success
  }

  override fun hasMissingImages(): Boolean {
    return findMissingImages().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingImages(): List<BackgroundImage> {
    val localImageNames = assetsManager.imageFiles.map { it.name }

    return assetsManager.getBackgroundImages(null).filterNot { backgroundImage ->
      localImageNames.contains(backgroundImage.localFile.name)
    }
  }
}
