/*
 * Discards any Throwable it gets; its one shared instance handles errors of the project write in
 * reloadProject2.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

internal class ReloadErrorIgnorer : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    // errors are ignored
  }
  companion object {
    val instance =
      ReloadErrorIgnorer()
  }
}
