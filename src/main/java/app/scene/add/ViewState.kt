package app.scene.add

/**
 * Sealed, so every subtype lives in this package and module, and a when over ViewState can be
 * exhaustive.
 */
sealed class ViewState
