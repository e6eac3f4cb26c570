/*
 * Pulls the payload out of an ItemState as an InputResult.
 */
package app.project.actions

import app.state2.ItemState
import app.inputdialog.InputResult
import io.reactivex.rxjava3.functions.Function

object InputResultExtractor :
    Function<ItemState, InputResult> {

    /**
     * A payload of another type, or null, makes the cast throw.
     */
    override fun apply(state: ItemState) =
        state.payload as InputResult
}
