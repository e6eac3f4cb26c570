/*
 * Discards the Boolean result of the audio overlay insert that buildSceneItems starts, through one
 * shared instance.
 */
package blog.storybox.android.ui.project

import io.reactivex.functions.Consumer

internal class BooleanResultIgnorer : Consumer<Boolean> {
  override fun accept(result: Boolean?) {
    // the result is ignored
  }
  companion object {
    val instance =
      BooleanResultIgnorer()
  }
}
