/*
 * An input change that carries a failure; the throwable is stored as given, and null is allowed.
 */
package app.inputdialog

class InputDialogErrorState(throwable: Throwable?) : InputChange() {
    val error: Throwable? = throwable
}
