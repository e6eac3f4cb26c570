package app.newproject

/**
 * Sealed, so a when over it can be exhaustive across its subclasses.
 */
sealed class FullViewState
