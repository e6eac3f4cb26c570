package teldedex

/**
 * Sealed, so a when over dialog actions can be exhaustive without else.
 */
sealed class TeldeDexEditDialogAction
