package app.camera.verify

/**
 * Sealed, so a `when` over its subclasses can be exhaustive without else.
 */
sealed class CameraEvent
