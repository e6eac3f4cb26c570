package app.camera.verify

/**
 * Abstract, not sealed: its subclasses are Java classes, which cannot extend a sealed class.
 */
abstract class CameraEvent
