/*
 * Internal AudioOverlayEvent subtype carrying a single AudioOverlayModel, shaped the same as
 * AudioOverlayChanged.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel

internal class AudioOverlayLoaded(
    val audioOverlayModel: AudioOverlayModel
): AudioOverlayEvent()
