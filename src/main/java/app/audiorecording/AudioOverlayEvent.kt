package app.audiorecording

/**
 * Events for the audio overlay screen. Abstract, not sealed: its subclasses are Java classes, which
 * cannot extend a sealed class.
 */
abstract class AudioOverlayEvent
