package app.project.actions

/**
 * Sealed, so a `when` over these events can be exhaustive without else.
 */
sealed class ProjectEvent
