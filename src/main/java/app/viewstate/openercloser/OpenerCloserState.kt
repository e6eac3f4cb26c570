package app.viewstate.openercloser

/** The results ScenePickerPresenter folds into its view state. */
sealed class OpenerCloserState

class OpenerCloserFailure(val cause: Throwable) : OpenerCloserState()

/** Nothing changes (dismissed, or the scene was updated). */
object OpenerCloserIdle : OpenerCloserState()
