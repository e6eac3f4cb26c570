/*
 * Discards any Throwable it gets; its one shared instance handles errors of addCloser's database
 * request.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

internal class AddCloserErrorIgnorer : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    // errors are ignored
  }
  companion object {
    val instance =
      AddCloserErrorIgnorer()
  }
}
