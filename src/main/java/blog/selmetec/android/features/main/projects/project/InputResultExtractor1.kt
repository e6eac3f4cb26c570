/*
 * Returns the payload of an ItemState as InputResult by cast, and the cast throws, ending an
 * RxJava stream with an error, when the payload has another type.
 */
package blog.selmetec.android.features.main.projects.project

import app.inputdialog.InputResult
import app.state2.ItemState
import io.reactivex.rxjava3.functions.Function

internal object InputResultExtractor1 : Function<ItemState, InputResult> {
    override fun apply(state: ItemState): InputResult {
        return state.payload as InputResult
    }
}
