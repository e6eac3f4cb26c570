package app.transition.select

/**
 * applyChange has no else branch, so every new subclass needs its own case there.
 */
sealed class PresenterChange
