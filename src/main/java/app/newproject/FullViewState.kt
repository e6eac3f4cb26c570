package app.newproject

/**
 * The new-project dialog's changes; the Java ones pass no state up.
 */
abstract class FullViewState(state: Any? = null)
