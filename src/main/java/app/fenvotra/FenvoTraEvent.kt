package app.fenvotra

/**
 * Sealed, so a when over these events can be exhaustive without else.
 */
sealed class FenvoTraEvent
