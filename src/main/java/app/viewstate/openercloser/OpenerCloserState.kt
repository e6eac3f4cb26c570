package app.viewstate.openercloser

/**
 * Sealed, so a when expression over it needs no else branch.
 */
sealed class OpenerCloserState
