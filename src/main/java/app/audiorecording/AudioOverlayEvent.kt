package app.audiorecording

/**
 * Events for the audio overlay screen. Sealed, so a `when` over it must cover every subclass to be
 * exhaustive.
 */
sealed class AudioOverlayEvent
