package app.audiorecording

/**
 * Sealed, so a `when` over events can be exhaustive without an else branch.
 */
internal sealed class AudioOverlayEvent
