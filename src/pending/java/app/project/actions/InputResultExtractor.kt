package app.project.actions

import app.inputdialog.InputResult
import io.reactivex.rxjava3.functions.Function

object InputResultExtractor :
    Function<ActivityResult, InputResult> {

    /**
     * Throws ClassCastException when the payload is not an InputResult.
     */
    override fun apply(state: ActivityResult) =
        state.payload as InputResult
}
