package app.preview

/**
 * Sealed, so a when over these states must cover every subclass.
 */
sealed class RenderPreviewState
