package app.main.nav

/**
 * Sealed, so a when over MainEvent can be exhaustive across its subclasses.
 */
sealed class MainEvent
