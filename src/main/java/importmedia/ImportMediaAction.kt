package importmedia

/**
 * Sealed, so a when over import actions can be exhaustive without an else branch.
 */
sealed class ImportMediaAction
