package app.addscene

/**
 * Sealed, so a when over view states can cover every subclass.
 */
sealed class ViewState
