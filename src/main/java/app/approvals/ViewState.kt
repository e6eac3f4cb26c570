package app.approvals

/**
 * Being sealed, it keeps its subclasses in this package and module, so a when over them can be
 * exhaustive.
 */
sealed class ViewState
