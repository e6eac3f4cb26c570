/*
 * Casts a result state's payload to InputResult; newProjectClicks checks the type first.
 */
package blog.storybox.android.features.main.projects

import app.state2.ItemState
import app.inputdialog.InputResult

object ResultToInputResult {
    fun toInputResult(it: ItemState) = it.payload as InputResult
}
