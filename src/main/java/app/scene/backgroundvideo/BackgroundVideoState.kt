package app.scene.backgroundvideo

/**
 * Open, so a when expression over it needs an else branch.
 */
abstract class BackgroundVideoState
