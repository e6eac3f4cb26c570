/*
 * Internal AudioOverlayEvent subtype whose only payload is one AudioOverlayModel.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel

internal class AudioOverlayChanged(
    val audioOverlayModel: AudioOverlayModel
): AudioOverlayEvent()
