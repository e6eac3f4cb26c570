package app.invite

/**
 * Sealed, so a when over these changes can be exhaustive without an else branch.
 */
sealed class InviteChange
