/*
 * Discards any Throwable it gets; its one shared instance handles errors of the video lookup in
 * showSyncStatus.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

internal class SyncStatusErrorIgnorer : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
    // errors are ignored
  }
  companion object {
    val instance =
      SyncStatusErrorIgnorer()
  }
}
