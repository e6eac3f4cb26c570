/*
 * Hands each Throwable to Timber.e, so failed updateProject requests get logged rather than
 * dropped; one shared instance.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

import timber.log.Timber

internal class ProjectUpdateErrorLogger : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
      Timber.e(error)
  }
  companion object {
    val instance =
      ProjectUpdateErrorLogger()
  }
}
