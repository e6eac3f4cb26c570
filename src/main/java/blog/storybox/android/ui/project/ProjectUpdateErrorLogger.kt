package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

import k.a.a

/**
 * Passes each project update error to a.c instead of dropping it.
 */
internal class ProjectUpdateErrorLogger : Consumer<Throwable> {
  override fun accept(error: Throwable?) {
      a.c(error)
  }
  companion object {
    val instance =
      ProjectUpdateErrorLogger()
  }
}
