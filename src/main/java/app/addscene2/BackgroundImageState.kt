package app.addscene2

/**
 * Sealed, so subclasses stay in this package and module, and a when over them can be exhaustive.
 */
sealed class BackgroundImageState
