/*
 * Discards any Throwable it gets; its one shared instance handles errors of removeCloser's
 * database request.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

internal class RemoveCloserErrorIgnorer : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    // errors are ignored
  }
  companion object {
    val instance =
      RemoveCloserErrorIgnorer()
  }
}
