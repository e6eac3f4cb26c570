package app.preview2

/**
 * Sealed so the when in reduce covers every change without else.
 */
sealed class PreviewChange
