package app.scene.backgroundvideo

/**
 * Sealed, so a when expression over it can cover every subclass without an else branch.
 */
sealed class BackgroundVideoState
