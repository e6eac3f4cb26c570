package app.lut

/**
 * Sealed, so a when over its subclasses can be exhaustive without an else branch.
 */
sealed class LutViewState
