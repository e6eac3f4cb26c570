/*
 * Fetches logos that logoManager lists but that have no local file yet. createTask runs
 * findMissingLogos and downloadLogos in a Single. It emits false if any exception occurs, which
 * stops the remaining downloads, and true otherwise. hasMissingLogos uses the same scan.
 */
package blog.storybox.android.data

import blog.storybox.android.domain.entities.api.Logo
import io.reactivex.Single
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class LogoDownloadService : BaseLogoDownloadService() {

  @Inject
  internal lateinit var logoManager: LogoManager

  @Throws(FileNotFoundException::class, MalformedURLException::class)
  private fun downloadLogos(logos: List<Logo>) {
    for (logo in logos) {
      if (logo.localLogoFile.exists() && logo.localLogoFile.length() != 0L) continue
      download(logo.uri, logo.localLogoFile)
    }
  }

  override fun createTask(): Single<Boolean> = Single.fromCallable {
    var success = false
    try {
      downloadLogos(findMissingLogos())
      success = true
    } catch (ignored: Exception) {
    }
    success
  }

  override fun hasMissingLogos(): Boolean {
    return findMissingLogos().isNotEmpty()
  }

  override fun onTaskFinished(b: Boolean) {

  }

  private fun findMissingLogos(): List<Logo> {
    val map = logoManager.logoFiles.map { it.name }

    // A logo counts as present when its provideReference equals a local file name, while
    // downloadLogos checks and writes localLogoFile instead.
    return logoManager.logos.filterNot { map.contains(it.provideReference) }
  }
}
