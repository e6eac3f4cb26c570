package app.project.actions

/**
 * Open to the Java states of this package, which hand their payload (or null) up.
 */
abstract class ProjectEvent(val payload: Any? = null)
