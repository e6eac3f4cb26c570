package app.camera3

/**
 * Sealed, so subclasses stay in this package and module, and when can be exhaustive.
 */
sealed class SceneEventBase
