package app.camera3

/**
 * Abstract, not sealed: its subclasses are Java classes, which cannot extend a sealed class.
 */
abstract class SceneEventBase
