/*
 * Event carrying the audio overlay model that was deleted.
 */
package app.audiorecording

import app.timeline.model.AudioOverlayModel

class AudioOverlayDeleted(val audioOverlayModel: AudioOverlayModel) : AudioOverlayEvent()
